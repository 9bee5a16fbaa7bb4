/*
 * Bundles the arguments of one sendMsgIsRe call as a suspend (CoroutineScope) -> Unit. Each invoke
 * builds a new SendMsgIsReWork from them and runs it.
 */
package com.selvalin.viewModel

import com.selvalin.components.GoodType
import com.selvalin.components.UserInfoType
import io.rong.imlib.model.MessageContent
import kotlinx.coroutines.CoroutineScope

/**
 * The body of BargainingViewModel.sendMsgIsRe, see SendMsgIsReWork.
 */
class SendMsgIsReJob(
    private val item: GoodType,
    private val price: Double,
    private val value: Double,
    private val userInfo: UserInfoType?,
    private val sn: String,
    private val sendMsgApi: suspend (id: String, bargainAmount: MessageContent) -> Unit,
    private val targetId: String,
    private val checkOp: String?,
    private val setShowMyGoods: (Boolean) -> Unit,
    private val setLoading: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // checkOp is passed on as it is, null included. LaunchBargainingJob and ReBargainingJob
        // instead turn a null checkOp into "".
        SendMsgIsReWork(item, price, value, userInfo, sn, sendMsgApi, targetId, checkOp, setShowMyGoods, setLoading).run()
    }
}
