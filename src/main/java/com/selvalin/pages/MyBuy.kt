/*
 * Private lazy-list row builders, callable only inside a LazyItemScope: a centered "no data" text,
 * a centered progress spinner, and an index-taking header that emits nothing.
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

@Composable
private fun LazyItemScope.emptyDataItem() {
    // Full width plus 16dp padding gives the row height and centers its text across the list.
    Box(Modifier.fillMaxWidth(1f).padding(16.dp), contentAlignment = Alignment.Center) {
        Text(text = "暂无数据", color = Color.Black, fontSize = 12.sp, fontFamily = FontFamily(Font(R.font.pingfangziti)))
    }
}

@Composable
private fun LazyItemScope.stickyHeaderPlaceholder(index:Int){

}

@Composable
private fun LazyItemScope.loadingItem() {
    // Same box as the empty row, so loading and empty states occupy matching space.
    Box(Modifier.fillMaxWidth(1f).padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
