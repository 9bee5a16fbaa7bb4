/*
 * Defines one row-scoped composable that draws the fixed 立即使用 label at 12 sp in Color.c.
 */
package com.selvalin.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

object CouponList{
    @Composable
    fun RowScope.renderUseNowButton() {
        Text(text = "立即使用",color = Color.c,fontSize=12.sp)
    }
}
