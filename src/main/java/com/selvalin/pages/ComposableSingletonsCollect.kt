/*
 * Supplies two full-width rows for a lazy list: a centred "暂无数据" (no data) message and a centred
 * spinner. Their LazyItemScope receiver matches an item slot, so a caller can emit either one as a
 * single item in place of real entries.
 */
package com.selvalin.pages

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvalin.R

@Suppress("UnusedReceiverParameter")
internal object `ComposableSingletons$CollectKt` {
    // Empty-list placeholder row
    var `lambda$217271247`: @Composable LazyItemScope.() -> Unit = @Composable {
        // fillMaxWidth comes before padding, so the 16 dp inset sits inside the full row width and
        // the text centres across the whole list.
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center
        ) { Text(
            text = "暂无数据",
            fontFamily = FontFamily(Font(R.font.pingfangziti)),
            fontSize = 12.sp,
            color = Color.Black
        ) }
    }
    // Loading row
    var `lambda$_1966915386`: @Composable LazyItemScope.() -> Unit = @Composable {
        // No progress value is passed, so the indicator is indeterminate and keeps spinning while
        // the row is shown.
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center
        ) { CircularProgressIndicator() }
    }
}
