/*
 * Holds the same two LazyItemScope row bodies as ComposableSingletons$GoodsKt, listed in reverse
 * order: a gray 12 sp "no data yet" label in pingfangziti, then a loading spinner. Each is wrapped
 * in a full-width Box padded by 16 dp. As object vals, both are created once and shared by every
 * use. They hold no state.
 */
package com.selvalin.pages

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvalin.R

internal object `ComposableSingletons$KanMsgKt` {
    internal val `lambda$1975213198`: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth()
            .padding(16.dp)
        ) {
            // With no contentAlignment on the Box, the message starts at the top-left of the
            // padded area instead of being centered.
            Text(text = "暂无数据", color = Color.Gray, fontSize =
                12.sp, fontFamily = FontFamily(Font(R.font.pingfangziti)))
        }
    }

    internal val `lambda$-1952857339`: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth()
            .padding(16.dp)
        ) {
            // The indicator is indeterminate because no progress argument is given, so it keeps
            // spinning until the caller stops showing this row.
            CircularProgressIndicator()
        }
    }
}
