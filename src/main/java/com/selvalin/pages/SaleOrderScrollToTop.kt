/*
 * Jumps the list without animation to item 0 at offset 0; it must run in a coroutine.
 */
package com.selvalin.pages

import androidx.compose.foundation.lazy.LazyListState

class SaleOrderScrollToTop(private val listState: LazyListState) {
    suspend operator fun invoke() {
        listState.scrollToItem(0, 0)
    }
}
