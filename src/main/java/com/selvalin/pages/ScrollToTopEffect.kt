package com.selvalin.pages

import androidx.compose.foundation.lazy.LazyListState

/**
 * Jumps the list straight to its first item, without animation.
 */
suspend fun scrollToTopEffect(listState: LazyListState) {
    listState.scrollToItem(0, 0)
}
