package com.selvalin.viewModel

import com.selvalin.components.GoodType
import kotlinx.coroutines.CoroutineScope

/**
 * The body of BargainingViewModel.showPop: looks up the user's bargain orders for the item, see
 * showPopCoroutine.
 */
class ShowPopJob(
    private val item: GoodType,
    private val showPopFn: () -> Unit,
    private val model: BargainingViewModel,
    private val sellerId: String,
    private val value: String,
    private val checkOp: String,
    private val onNavigateToConversation: (targetId: String, goodId: String) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.showPopCoroutine(item, showPopFn, sellerId, value, checkOp, onNavigateToConversation)
    }
}
