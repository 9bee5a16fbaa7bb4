/*
 * Copies a payment method's moneyReceiving value to the clipboard as plain text, then shows a
 * short success toast.
 */
package com.selvalin.pages

import android.content.ClipData
import android.content.Context
import android.widget.Toast
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.ClipboardManager as Clipboard
import com.selvalin.components.msgComp.PaymentMethodMessage

suspend fun CopyMoneyReceiving(clipboard: Clipboard, goodMsg: PaymentMethodMessage, context: Context) {
    // A missing content or value still copies, as an empty string.
    val text = goodMsg.content?.moneyReceiving ?: ""
    val clip = ClipData.newPlainText("label", text)
    clipboard.setClip(ClipEntry(clip))
    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show()
}
