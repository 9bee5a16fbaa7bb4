package com.selvalin.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The ColumnScope receiver means this icon can only be placed directly inside a Column.
 */
@Composable
private fun ColumnScope.verifyIcon(tint: Color) {
    // A null content description keeps screen readers from announcing the icon.
    Icon(Icons.Default.CheckCircle, null, modifier = Modifier.size(30.dp, 30.dp), tint = tint)
}

@Composable
private fun RowScope.submitButton() = CustomText("提交", color = Color.Black)

@Composable
private fun RowScope.sendLaterButton() = Text("稍后再发")

@Composable
private fun RowScope.startDrawingButton() = Text("开始作图")

@Composable
private fun RowScope.dismissButton() = Text("取消")

@Composable
private fun RowScope.submitText() = CustomText("提交", color = Color.Black)

@Composable
private fun RowScope.cancelButton() = Text("取消")

@Composable
private fun closeButton() {
    // Unlike the check icon, this one has a content description, so screen readers announce it.
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "关闭",
        modifier = Modifier.size(20.dp),
        tint = Color.Black
    )
}

@Composable
private fun verifyStatusContent() {
    val starColor = Color(0xFF0FBD54)

                // fillMaxWidth lets CenterHorizontally centre the icon and text across the full
                // width.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    verifyIcon(starColor)

                    // Adds to the text's own 8dp top padding, giving 16dp between the icon and the
                    // text.
                    Spacer(Modifier.height(8.dp))
                    Text(
                        buildAnnotatedString {
                            append("验证成功，正在作图，大约需要30~60分钟，")
                            // Only the second sentence is white. The first keeps the Text's
                            // default color.
                            withStyle(SpanStyle(color = Color.White)) {
                                append("期间请不要上号，以免影响作图效果")
                            }
                        },
                        modifier = Modifier.padding(top = 8.dp),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
}
