/*
 * Pointer-input handler for the message screen. On any tap it clears keyboard focus and hides both
 * the bottom panel and the emoji picker.
 */
package com.selvalin.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler

private fun tapHandler(
    focusManager: FocusManager,
    showBottom: MutableState<Boolean>,
    showEmojiPicker: MutableState<Boolean>,
): PointerInputEventHandler = PointerInputEventHandler { detectTapGestures(onTap = { dismissPanels(focusManager, showBottom, showEmojiPicker, it) }) }

private fun dismissPanels(
    focusManager: FocusManager,
    showBottom: MutableState<Boolean>,
    showEmojiPicker: MutableState<Boolean>,
    offset: Offset,
) {
    // With force set to false, a focused element that refuses to give up focus keeps it, but both
    // panels are still hidden.
    focusManager.clearFocus(force = false)
    showBottom.value = false
    showEmojiPicker.value = false
}
