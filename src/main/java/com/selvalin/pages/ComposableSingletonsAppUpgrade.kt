/*
 * Keeps the two button labels of an upgrade prompt, "稍后再说" (later) and "立即升级" (upgrade now), as
 * shared RowScope lambdas created when the object loads.
 */
package com.selvalin.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("UnusedReceiverParameter")
internal object `ComposableSingletons$AppUpgradeKt` {
    var `lambda$_2143607377`: @Composable RowScope.() -> Unit = @Composable {
        Text("稍后再说")
    }
    var `lambda$_1865650131`: @Composable RowScope.() -> Unit = @Composable {
        Text("立即升级")
    }
}
