package com.selvalin.viewModel

/**
 * Declares a suspending MsgViewModel extension that takes no arguments.
 */
suspend fun MsgViewModel.getGroupInfos() {
}
