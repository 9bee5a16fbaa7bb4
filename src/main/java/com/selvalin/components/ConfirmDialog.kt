/*
 * Shows a confirm dialog with a confirm button and a cancel button, but only while visible is
 * true. Confirming calls onConfirm. Cancelling, or dismissing the dialog any other way, calls
 * onDismiss. The dialog never hides itself, so the caller must set visible to false from those
 * callbacks.
 */
package com.selvalin.components

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.selvalin.R

@Composable
fun ConfirmDialog(
    visible: Boolean,
    title: String? = "你确定要继续吗？",
    text: String? = "确认操作",
    confirmText: String? = "确认",
    onDismiss: ()->Unit,
    onConfirm: ()-> Unit
) {
    // When visible is false nothing is composed, so this composable can stay in the tree and be
    // toggled by its caller.
    if (visible) {
        // onDismissRequest fires on a back press or a tap outside the dialog, and routes to the
        // same onDismiss as the cancel button.
        AlertDialog(
            onDismissRequest = { onDismiss() },
            confirmButton = {
                Button(
                    onClick = { onConfirm() },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFFFFBB00),
                        contentColor = Color.Black
                    )
                ) {
                    // confirmText must not be null here, because the !! throws if it is; the
                    // default value satisfies this.
                    MaterialText(text = confirmText!!, fontFamily = FontFamily(Font(R.font.pingfangziti1)))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = { onDismiss() },
                    colors = ButtonDefaults.textButtonColors(contentColor = Color(0xFF000000))
                ) {
                    // The cancel label is fixed and cannot be changed through the parameters.
                    MaterialText(text = "取消")
                }
            },
            // The second parameter is shown as the dialog title, the first as its body
            title = { Text(text = text!!, fontFamily = FontFamily(Font(R.font.pingfangziti))) },
            text = { Text(text = title!!, fontFamily = FontFamily(Font(R.font.pingfangziti))) },
        )
    }
}
