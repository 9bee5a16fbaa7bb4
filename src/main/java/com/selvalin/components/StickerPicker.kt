/*
 * Supplies the text label for an emoji button, composed inside the button's RowScope content.
 */
package com.selvalin.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Emoji 入口按钮文字。
 */
@Composable
fun RowScope.emojiButtonContent() {
    Text("😀 Emoji")
}
