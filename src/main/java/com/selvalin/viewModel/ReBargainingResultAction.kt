/*
 * Captures a re-quote reply together with everything needed to act on it, so the handling can run
 * later from a coroutine. invokeAction passes every field unchanged to handleReBargainResponse.
 */
package com.selvalin.viewModel

import com.selvalin.components.BaseRes
import com.selvalin.components.GoodType
import com.selvalin.components.model.CreateBargainRes
import io.rong.imlib.model.MessageContent

/**
 * Handles the re-quote reply on the main thread, see handleReBargainResponse.
 */
class ReBargainingResultAction(
    private val res: BaseRes<CreateBargainRes>,
    private val item: GoodType,
    private val model: BargainingViewModel,
    private val sellerId: String,
    private val value: Double,
    private val price: Double,
    private val checkOp: String,
    private val setLoading: (Boolean) -> Unit,
    private val setShowMyGoods: (Boolean) -> Unit,
    private val sendMsgApi: suspend (String, MessageContent) -> Unit,
    private val setGroupInfo: () -> Unit
) {
    /**
     * Declared suspend, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun invokeAction() {
        // Fields go in constructor order. Here checkOp is already non-null, unlike in
        // ReBargainingJob.
        handleReBargainResponse(res, item, model, sellerId, value, price, checkOp, setLoading, setShowMyGoods, sendMsgApi, setGroupInfo)
    }
}
