package com.selvalin.pages

import com.selvalin.R

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
private fun searchHint() {
    // W500 is a medium weight. Because the size is in sp, it follows the user's font scale
    // setting, unlike a dp size.
    Text(
        text = "请输入关键词",
        color = Color.DarkGray,
        fontSize = 12.sp,
        fontWeight = FontWeight.W500,
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
}
