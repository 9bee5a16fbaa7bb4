/*
 * Provides the search field's placeholder text, styled by values taken from imported style
 * objects.
 */
package com.selvalin.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import c2.w_2
import k3.f0_2
import units.isp

/**
 * 搜索框占位文字
 * fontSize: 12.isp
 */
@Composable
fun searchHintContent() {
    Text(
        "请输入游戏名称或商品编号",
        color      = w_2.d,
        fontSize   = 12.isp,
        fontWeight = f0_2.g
    )
}
