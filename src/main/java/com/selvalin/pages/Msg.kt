package com.selvalin.pages

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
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
 * The LazyItemScope receiver means this can only be called inside a lazy list item block.
 */
@Composable
private fun LazyItemScope.emptyDataItem() {
    Box(Modifier.fillMaxWidth(1f).padding(16.dp), contentAlignment = Alignment.Center) {
        Text(text = "暂无数据", color = Color.Black, fontSize = 12.sp, fontFamily = FontFamily(Font(R.font.pingfangziti)))
    }
}

/**
 * No progress value is passed, so the spinner runs indefinitely until the item is removed.
 */
@Composable
private fun LazyItemScope.loadingItem() {
    Box(Modifier.fillMaxWidth(1f).padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/**
 * The RowScope receiver allows calls only from inside a Row.
 */
@Composable
private fun RowScope.reconnectButton() {
    Text("重新链接", Modifier.padding(horizontal = 0.dp), color = Color.White, fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.pingfangziti)))
}
