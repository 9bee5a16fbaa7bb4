package com.selvalin.components

import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable

/**
 * Placeholder hint with the same wording, color and size as searchBarHint.
 */
@Composable
fun searchHint() {
    // 搜索框占位提示
    Text(
        "请输入游戏名称或商品编号",
        color = Color.DarkGray,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )
}
