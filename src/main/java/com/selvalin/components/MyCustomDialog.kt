package com.selvalin.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import c2.w_2

@Composable
fun RowScope.confirmButtonContent() {
    Text("确认")
}

/** 关闭按钮文字，默认样式 */
@Composable
fun RowScope.closeButtonContent() {
    Text("关闭")
}

/** 关闭按钮文字，带指定文字颜色 */
@Composable
fun RowScope.dismissButtonContent() {
    // Same text as closeButtonContent; only the explicit color w_2.c differs.
    Text("关闭", color = w_2.c)
}
