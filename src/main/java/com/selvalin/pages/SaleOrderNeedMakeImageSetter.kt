/*
 * Copies its argument into needMakeImage, just as SaleOrderNeedMakeImageCallback does.
 */
package com.selvalin.pages

import androidx.compose.runtime.MutableState

class SaleOrderNeedMakeImageSetter(
    private val needMakeImage: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        needMakeImage.value = value
    }
}
