package com.selvalin.pages

import com.selvalin.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

@Composable
private fun RowScope.submit() {
    Text("提交")
}

@Composable
private fun RowScope.viewExample() {
    // The colour is ARGB: alpha 0xFF (opaque), red 0x00, green 0x80 (128), blue 0xFF (255).
    Text(
        text = "查看示例",
        color = Color(0xFF0080FF)
    )
}

@Composable
private fun realNameDialog() {
    // This is the Material 2 Text, so the font comes from R.font.pingfangziti1 here rather than
    // from a Material 3 text style.
    MaterialText(
        text = "请先实名认证？",
        fontFamily = FontFamily(Font(R.font.pingfangziti1))
    )
}

@Composable
private fun RowScope.viewExampleAlt() {
    // This has the same text and colour as viewExample, so a change to one does not reach the
    // other.
    Text(
        text = "查看示例",
        color = Color(0xFF0080FF)
    )
}

@Composable
private fun tipDialog() {
    MaterialText(
        text = "提示",
        fontFamily = FontFamily(Font(R.font.pingfangziti1))
    )
}

@Composable
private fun RowScope.nextStep() {
    Text("下一步")
}

@Composable
private fun RowScope.confirm() {
    MaterialText(
        text = "确定",
        fontFamily = FontFamily(Font(R.font.pingfangziti1))
    )
}

@Composable
private fun RowScope.cancel() {
    MaterialText(
        text = "取消",
        fontFamily = FontFamily(Font(R.font.pingfangziti1))
    )
}
