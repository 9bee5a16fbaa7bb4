package com.selvalin.pages

import androidx.compose.foundation.lazy.LazyListState

/**
 * Snaps the list to item zero at offset zero, without animating.
 */
suspend fun scrollToTopEffectC(listState: LazyListState) {
    listState.scrollToItem(0, 0)
}
