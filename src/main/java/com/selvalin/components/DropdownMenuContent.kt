package com.selvalin.components

import c0.v_2
import com.selvalin.viewModel.MsgViewModel
import e1.s_2
import i1.g_2

internal class DropdownMenuContent(private val viewModel: MsgViewModel) {

    /**
     * Both entries run the same click action, so expandedQuoted is false after either choice,
     * whichever option is picked.
     */
    @g_2
    operator fun invoke(dropdownMenu: v_2) {
        // Mục menu thứ nhất, bấm vào thì đặt expandedQuoted = false
        s_2.b(
            { optionOneContent() },
            { viewModel.expandedQuoted = false },
            null,
            false,
            null,
            null
        )
        // Mục menu thứ hai, bấm vào thì đặt expandedQuoted = false
        s_2.b(
            { optionTwoContent() },
            { viewModel.expandedQuoted = false },
            null,
            false,
            null,
            null
        )
    }
}
