/*
 * Lets the view model's sendMessage be called like a function: sender and message content are
 * passed straight through with an empty completion, so the caller gets no notice of the result.
 */
package com.selvalin.components

import com.selvalin.viewModel.BargainingViewModel
import io.rong.imlib.model.MessageContent

internal class BargainingSendAction(private val viewModel: BargainingViewModel) {
    operator fun invoke(sender: String, type: MessageContent) {
        val completion = { }
        viewModel.sendMessage(
            sender,
            type,
            completion
        )
    }
}
