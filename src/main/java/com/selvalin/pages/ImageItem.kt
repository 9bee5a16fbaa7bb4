/*
 * Draws one image row inside a lazy list. The row reads its URL from the shared list by index and
 * hands it to an ImagePreviewClick. That handler writes into the two MutableState holders the
 * caller passes in, so a tap opens the preview somewhere outside this composable.
 */
package com.selvalin.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.ImageItem(
    index: Int,
    items: List<String>,
    showPreview: MutableState<Boolean>,
    imageUrl: MutableState<String>
) {
    // The index must be within items, or this lookup throws.
    val url = items[index]
    // The handler is remembered per URL, so it is rebuilt only when the item at this index points
    // to a different image.
    val onClick= remember(url){
        ImagePreviewClick(url,showPreview,imageUrl)
    }
    // Clickable sits between the two paddings, so the tap area covers the rounded white card but
    // not the outer 12 dp horizontal margin.
    Box(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 0.dp)
            .background(
                Color.White, RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 8.dp,
                    bottomStart = 8.dp
                )
            )
            .clickable(onClick = onClick)
            .padding(12.dp), contentAlignment = Alignment.TopStart
    ) {
        ResizedAsyncImageSimple(url)
    }
}
