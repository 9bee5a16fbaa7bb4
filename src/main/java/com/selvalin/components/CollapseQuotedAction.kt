/*
 * Callable action that, when invoked, sets the view model's expandedQuoted flag to false.
 */
package com.selvalin.components

import com.selvalin.viewModel.MsgViewModel

private class CollapseQuotedAction(
    private val viewModel: MsgViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.expandedQuoted = false
    }
}
