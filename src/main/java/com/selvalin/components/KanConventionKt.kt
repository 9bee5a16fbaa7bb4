/*
 * Supplies a close icon, tinted with c2.w_2.c, for use as content.
 */
package com.selvalin.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

/**
 * 关闭图标内容
 */
@Composable
fun closeButtonContent() {
    Icon(imageVector = z0.f_2.a(), contentDescription = "关闭", tint = c2.w_2.c)
}
