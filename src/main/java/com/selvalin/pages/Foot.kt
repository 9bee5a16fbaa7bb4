/*
 * Supplies two full-width lazy list items for the end of a list: a centred black 12 sp empty-state
 * text and a default centred spinner, both with 16 dp padding.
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

/**
 * Both members extend LazyItemScope, so they can only be called from inside a lazy list item
 * block.
 */
object Foot {
    @Composable
    fun LazyItemScope.renderEmptyStateItem() {
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(text = "暂无数据", fontFamily = FontFamily(Font(R.font.pingfangziti)), color = Color.Black, fontSize = 12.sp)
        }
    }

    @Composable
    fun LazyItemScope.renderFootPlaceholderItem() {
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
}
