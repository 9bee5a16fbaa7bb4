/*
 * Jumps the given lazy list to its first item without animation.
 */
package com.selvalin.pages

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollListToStart(listState: LazyListState) {
    listState.scrollToItem(index = 0)
}
