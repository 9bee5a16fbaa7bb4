/*
 * Puts the product code of a GoodType on the clipboard as plain text and then shows a short
 * success toast.
 */
package com.selvalin.pages

import android.content.ClipData
import android.content.Context
import android.widget.Toast
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.ClipboardManager as Clipboard
import com.selvalin.components.GoodType

//复制商品代码
suspend fun copyProductCode(
    clipboard: Clipboard,
    data: GoodType,
    context: Context
) {
    val clipData = ClipData.newPlainText("label", data.productCode)
    clipboard.setClip(
        clipEntry = ClipEntry(clipData)
    )
    // The toast is shown once setClip returns.
    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show()
}
