/*
 * Scrolls the list to a fixed anchor for tab 0 or 1 and then clears the click flag, which happens
 * even for other indexes.
 */
package com.selvalin.pages

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

//重置点击状态
suspend fun resetClickAfterScroll(index: Int, listState: LazyListState,imgList: List<String> , isClick: MutableState<Boolean>) {
    if (index == 1) {
        // With 4 images the target is 3 + 4 + 1 = 8, offset -110 px.
        listState.animateScrollToItem(3 + imgList.size + 1, -110)
    }
    if (index == 0) {
        listState.animateScrollToItem(3, -110)
    }
    isClick.value = false
}
