/*
 * Provides two fixed lazy-list row bodies: a loading spinner and a gray "no data yet" message.
 * Each sits in a full-width Box padded by 16 dp. Both are object vals, so each lambda is built
 * once and the same instance is reused. Neither reads state, so they can be used in any order.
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

internal object `ComposableSingletons$GoodsKt` {
    internal val `lambda$-451454855`: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth()
            .padding(16.dp)
        ) {
            // No progress value is passed, so the indicator spins indefinitely for as long as this
            // row stays composed.
            CircularProgressIndicator()
        }
    }

    internal val `lambda$-1974040510`: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth()
            .padding(16.dp)
        ) {
            // The text reads "no data yet" in 12 sp gray pingfangziti. Box aligns content
            // top-start by default, so the text sits at the left edge of the padding.
            Text(text = "暂无数据", color = Color.Gray, fontSize =
                12.sp, fontFamily = FontFamily(Font(R.font.pingfangziti)))
        }
    }
}
