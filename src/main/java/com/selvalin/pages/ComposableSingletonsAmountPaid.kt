/*
 * Holds one reusable composable lambda: a 14 sp "立即支付" (pay now) label whose RowScope receiver
 * fits the content slot of a Material button.
 */
package com.selvalin.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Suppress("UnusedReceiverParameter")
internal object `ComposableSingletons$AmountPaidKt` {
    var `lambda$_1291020429`: @Composable RowScope.() -> Unit = @Composable {
        Text(fontSize = 14.sp, text = "立即支付")
    }
}
