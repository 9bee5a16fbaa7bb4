/*
 * Writes the given Boolean straight into the shared needMakeImage state, whether true or false.
 */
package com.selvalin.pages

import androidx.compose.runtime.MutableState

class SaleOrderNeedMakeImageCallback(
    private val needMakeImage: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        needMakeImage.value = value
    }
}
