/*
 * Provides two black RowScope button labels, "已认证" (verified) and "立即认证" (verify now); each is a
 * var, so assigning one swaps that label for every later read.
 */
package com.selvalin.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Suppress("UnusedReceiverParameter")
internal object `ComposableSingletons$AuthnameKt` {
    var `lambda$_516378440`: @Composable RowScope.() -> Unit = @Composable {
        Text("已认证", color = Color.Black)
    }
    var `lambda$752005231`: @Composable RowScope.() -> Unit = @Composable {
        Text("立即认证", color = Color.Black)
    }
}
