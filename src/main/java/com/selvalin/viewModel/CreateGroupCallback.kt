/*
 * Holds a bargain's data until a Rong group-info change reports back. Only onSuccess continues the
 * flow, by handing every captured value to model.sendMsg, so the message follows a successful
 * group change. onError only logs.
 */
package com.selvalin.viewModel

import android.util.Log
import com.selvalin.components.GoodType
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum

class CreateGroupCallback (
    private val model: BargainingViewModel,
    private val groupId: String,
    private val groupName: String,
    private val item: GoodType,
    private val value: Double,
    private val goodPrice: Double,
    private val sn: String,
    private val checkOp: String,
    private val setLoading: (Boolean) -> Unit,
    private val routerToConversation: (targetId: String, title: String?) -> Unit
): IRongCoreCallback.ExamineOperationCallback{
    // 修改群组资料成功回调
    override fun onSuccess() {
        Log.e("RongIM", "修改群组资料成功")
        // setLoading and routerToConversation pass through unchanged, so sendMsg decides when
        // loading ends and when navigation happens.
        model.sendMsg(
            groupId, groupName, item, value, goodPrice, sn, checkOp,
            setLoading,
            routerToConversation
        )
    }
    // 修改群组资料失败回调
    override fun onError(coreErrorCode: IRongCoreEnum.CoreErrorCode?, errorKeys: MutableList<String>?) {
        // Nothing here resets setLoading, so the loading state stays as the caller left it.
        Log.e("RongIM", "修改群组资料失败 $coreErrorCode")
    }
}
