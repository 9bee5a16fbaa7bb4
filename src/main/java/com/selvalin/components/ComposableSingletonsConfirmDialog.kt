/*
 * Holds one fixed composable for the confirm dialog, the cancel button's text, created once in an
 * object and shared. It uses the material Text rather than material3, with the pingfangziti1 font.
 */
package com.selvalin.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.selvalin.R

object `ComposableSingletons$ConfirmDialogKt` {
    // Content of the cancel button.
    internal val `lambda$_923799303`: @Composable RowScope.() -> Unit = {
        Text(
            text = "取消",
            fontFamily = FontFamily(Font(R.font.pingfangziti1))
        )
    }
}
