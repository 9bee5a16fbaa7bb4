/*
 * Supplies content for form items: an add-logo image button body, a text button body for choosing
 * an image, and a composable that emits nothing for empty slots.
 */
package com.selvalin.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.selvalin.R

/**
 * 添加Logo按钮内容
 */
@Composable
fun RowScope.addLogoContent() {
    Image(
        painter = painterResource(R.drawable.add),
        contentDescription = "logo",
        modifier = Modifier.size(28.dp),
        contentScale = t2.g_2.a_2.c
    )
}

/**
 * 空内容
 */
@Composable
fun emptyContent() {}

/**
 * 选择图片按钮内容
 */
@Composable
fun RowScope.selectImageButtonContent() {
    // No font, size or color is set here, so the text takes the surrounding default style.
    Text(text = "选择图片")
}
