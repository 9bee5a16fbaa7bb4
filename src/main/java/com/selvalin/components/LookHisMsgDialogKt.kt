/*
 * Supplies two option labels and a close label, each passing a fixed Chinese string to s4_2.b.
 */
package com.selvalin.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import x0.s4_2

/**
 * 选项一内容
 */
@Composable
fun optionOneContent() {
    s4_2.b("选项一")
}

/**
 * 选项二内容
 */
@Composable
fun optionTwoContent() {
    s4_2.b("选项二")
}

/**
 * 关闭按钮内容
 */
@Composable
fun RowScope.closeButtonContent1() {
    s4_2.b("关闭")
}
