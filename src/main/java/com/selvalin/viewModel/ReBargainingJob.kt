/*
 * Holds the arguments of one reBargaining call as a suspend (CoroutineScope) -> Unit. Each invoke
 * builds a new ReBargainingWork from them and runs it, so invoking twice runs the work twice.
 */
package com.selvalin.viewModel

import com.selvalin.components.GoodType
import io.rong.imlib.model.MessageContent
import kotlinx.coroutines.CoroutineScope

/**
 * The body of BargainingViewModel.reBargaining, see ReBargainingWork.
 */
class ReBargainingJob(
    private val item: GoodType,
    private val value: Double,
    private val model: BargainingViewModel,
    private val sellerId: String,
    private val price: Double,
    private val checkOp: String?,
    private val setLoading: (Boolean) -> Unit,
    private val setShowMyGoods: (Boolean) -> Unit,
    private val sendMsgApi: suspend (targetId: String, content: MessageContent) -> Unit,
    private val setGroupInfo: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // checkOp is the only argument changed on the way: null becomes "".
        ReBargainingWork(item, value, model, sellerId, price, checkOp ?: "", setLoading, setShowMyGoods, sendMsgApi, setGroupInfo).run()
    }
}
