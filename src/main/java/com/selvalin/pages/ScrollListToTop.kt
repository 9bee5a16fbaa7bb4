/*
 * Animates a lazy list back to its first item at zero offset.
 */
package com.selvalin.pages

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollListToTop(listState: LazyListState) {
   listState.animateScrollToItem(0, 0) //前下标，后像素
}
