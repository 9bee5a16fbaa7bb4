/*
 * Repeats the option and close labels passed to s4_2.b; suffixed names keep these top-level
 * functions distinct within the shared package.
 */
package com.selvalin.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import x0.s4_2

/**
 * 选项一内容
 */
@Composable
fun optionOneContentV2() {
    s4_2.b("选项一")
}

/**
 * 选项二内容
 */
@Composable
fun optionTwoContentV2() {
    s4_2.b("选项二")
}

/**
 * 关闭按钮内容
 */
@Composable
fun RowScope.closeButtonContent2() {
    s4_2.b("关闭")
}
