package com.selvalin.pages

import androidx.compose.foundation.lazy.LazyListState

/**
 * Moves the list instantly to its first item, with no animated scroll.
 */
suspend fun scrollToTopEffectB(listState: LazyListState) {
    listState.scrollToItem(0, 0)
}
