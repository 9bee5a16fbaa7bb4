/*
 * Callable action whose invocation sets the view model's expandedQuoted flag to false.
 */
package com.selvalin.components

import com.selvalin.viewModel.MsgViewModel

internal class ClearExpandedQuotedAction(private val viewModel: MsgViewModel) : () -> Unit {
    override fun invoke() {
        // 设置 expandedQuoted 为 false
        viewModel.expandedQuoted = false
    }
}
