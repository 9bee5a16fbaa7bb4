/*
 * Supplies fixed Chinese labels for a sale-order card: send, off-shelf, edit-price and on-shelf
 * button bodies, plus a price field placeholder. Each builds a single Text in the pingfangziti
 * font, and none takes parameters or holds state.
 */
package com.selvalin.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.selvalin.R

/**
 * 发送按钮内容
 */
@Composable
fun RowScope.sendButtonContent() {
    Text(text = "发送", fontSize = 11.sp, fontFamily = FontFamily(Font(R.font.pingfangziti)))
}

/**
 * 价格输入框占位符内容
 */
@Composable
fun priceInputPlaceholderContent() {
    // Unlike the button labels, this is not a RowScope extension, so it fits a plain composable
    // slot; it also sets its own color and weight rather than inheriting them.
    Text(
        text = "请输入价格",
        color = c2.w_2.d,
        fontSize = 12.sp,
        fontWeight = k3.f0_2.g,
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
}

/**
 * 下架按钮内容
 */
@Composable
fun RowScope.offShelfButtonContent() {
    Text(
        text = "下架",
        fontSize = 11.sp,
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
}

/**
 * 编辑价格按钮内容
 */
@Composable
fun RowScope.editPriceButtonContent() {
    Text(
        text = "编辑价格",
        fontSize = 11.sp,
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
}

/**
 * 上架按钮内容
 */
@Composable
fun RowScope.onShelfButtonContent() {
    Text(text = "上架", fontSize = 11.sp, fontFamily = FontFamily(Font(R.font.pingfangziti)))
}
