package com.selvalin.viewModel

import com.selvalin.components.GoodType
import com.selvalin.viewModel.createBargainApi as createBargainApiFlow
import kotlinx.coroutines.CoroutineScope

/**
 * The body of BargainingViewModel.createBargainApi, see CreateBargainFlow.kt. The flow is
 * imported under another name because the view model's own createBargainApi has the same name.
 */
class CreateBargainApiJob(
    private val model: BargainingViewModel,
    private val isRe: Boolean,
    private val productId: String,
    private val bargainAmount: Double,
    private val item: GoodType,
    private val sellerId: String,
    private val sendMsg: suspend (id: String, bargainAmount: Any?) -> Unit,
    private val checkOp: String,
    private val callback: (targetId: String, goodId: String) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.createBargainApiFlow(isRe, productId, bargainAmount, item, sellerId, sendMsg, checkOp, callback)
    }
}
