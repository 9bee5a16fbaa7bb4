/*
 * Shows a list of drawable resources in a horizontal carousel that advances by itself on a timer,
 * with no user swiping. A carousel state sized from the list is shared by a looping effect, which
 * drives the scrolling, and by the layout, which reads it to draw the current item.
 */
package com.selvalin.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.carousel.HorizontalUncontainedCarousel
import androidx.compose.material3.carousel.rememberCarouselState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AutoScrollCarousel(
    items: List<Int>,
    intervalMs: Long = 5000L
) {
    val state = rememberCarouselState { items.size }
    val scope = rememberCoroutineScope()
    // Advances to the next item every intervalMs, wrapping around at the end
    LaunchedEffect(items.size) {
        // The first item stays for one full interval before the first advance.
        delay(intervalMs)
        while (true) {
            // For example, with three items, currentItem 2 gives (2 + 1) % 3 = 0, so the carousel
            // jumps back to the first item.
            val next = (state.currentItem + 1) % items.size
            // The animation runs in its own coroutine, so the next delay starts at once and the
            // interval is counted from when each scroll begins.
            scope.launch {
                state.animateScrollToItem(next)
            }
            delay(intervalMs)
        }
    }
    Column(Modifier.padding(top = 2.dp).fillMaxWidth()) {
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            // Each item is as wide as the available space, so one image fills the view at a time,
            // and only the timer can move it.
            HorizontalUncontainedCarousel(
                state = state,
                itemWidth = maxWidth,
                itemSpacing = 12.dp,
                userScrollEnabled = false
            ) { index ->
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each entry in items is used as a drawable resource id, and Crop fills the
                    // given width, trimming overflow.
                    Image(
                        painter = painterResource(items[index]),
                        contentDescription = "logo",
                        modifier = Modifier
                            .width(this@BoxWithConstraints.maxWidth)
                            .wrapContentHeight()
                            .clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    }
}
