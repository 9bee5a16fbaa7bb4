package com.selvalin.components

import a2.j_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import i1.r1_2
import p2.j0_2
import y.b2_2

/**
 * Pointer handler whose only work is passing its three constructor values to hideInputPanels when
 * input arrives.
 */
internal class HideInputPanelsHandler(
    private val focusManager: j_2,
    private val showBottom: r1_2<Boolean>,
    private val showEmojiPicker: r1_2<Boolean>
) : PointerInputEventHandler {
    override suspend fun j0_2.invoke() {
        // Xử lý chạm để ẩn các panel nhập liệu
        b2_2.d(
            this,
            null,
            { _ ->
                hideInputPanels(focusManager, showBottom, showEmojiPicker)
            }
        )
    }
    companion object {
        // Phương thức hỗ trợ ẩn các panel nhập liệu
        private fun hideInputPanels(
            focusManager: j_2,
            showBottom: r1_2<Boolean>,
            showEmojiPicker: r1_2<Boolean>
        ) {
            //清除焦点，加号，表情面板
            //Bỏ focus, bàn phím sẽ tự động đóng
            focusManager.u(false)
            // Ẩn panel dưới cùng
            setShowBottom(showBottom, false)
            // Ẩn panel表情
            setShowEmojiPicker(showEmojiPicker, false)
        }
    }

}
