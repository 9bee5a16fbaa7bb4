package com.selvalin.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Account placeholder styled like the search hints. Only the text differs.
 */
@Composable
fun accountHint() {
    // 账号输入占位提示
    Text(
        "请输入账号",
        color = Color.DarkGray,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )
}
