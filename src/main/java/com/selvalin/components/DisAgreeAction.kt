/*
 * Runs the disagree flow for one bargain message. It asks the view model to disagree on the bid by
 * sn, and if that returns code 200 it sends a copy of the bargain content marked status 2 with
 * distributor "server". When that send reports success, the companion helper tags the group with
 * ext_bargainingStatus "2", passes the updated content as JSON to rccm and sets the message view
 * model's status to 2. Errors from the disagree call are shown in a confirm dialog whose button
 * clears it, and the loading and panel flags are reset in finally.
 */
package com.selvalin.components

import androidx.compose.runtime.MutableState
import com.google.gson.Gson
import com.selvalin.components.msgComp.BargainMessage
import com.selvalin.components.msgComp.BargainMessageType
import com.selvalin.viewModel.BargainingMessageViewModel
import com.selvalin.viewModel.MsgViewModel
import io.rong.imlib.model.GroupInfo
import io.rong.imlib.model.Message

internal class DisAgreeAction(
    private val viewModel: MsgViewModel,
    private val content: BargainMessageType,
    private val item: Message,
    private val viewModelBargainingMessage: BargainingMessageViewModel,
    private val showConfirmDialog: MutableState<ConfirmDialogState?>,
    private val loading: MutableState<Boolean>,
    private val visibleMyOffer: MutableState<Boolean>,
    private val visibleMyCounter: MutableState<Boolean>,
) {
    /**
     * Assumes content.sn is set; a null sn is passed on as the text "null" by toString.
     */
    fun execute() {
        try {
            viewModel.disAgreeBid(
                sn = content.sn.toString(),
                callback = { res ->
                    if (res.code == 200) {
                        // A non-200 code takes the else branch instead, so no message is sent and
                        // the group status is left unchanged.
                        val content2 = content.copy(status = 2, distributor = "server")
                        viewModel.sendMessage(
                            message = BargainMessage.obtain(content2),
                            completion = {
                                onDisAgreeResult(viewModel, item, content, viewModelBargainingMessage, it)
                            }
                        )
                    } else {
                        showConfirmDialog.value = ConfirmDialogState(
                            title = "错误",
                            message = res.msg ?: "修改订单信息失败了",
                            confirmText = "确认",
                            onConfirm = { showConfirmDialog.value = null }
                        )
                    }
                }
            )
        } catch (e: Exception) {
            // Catches only what is thrown while disAgreeBid runs; an exception inside the callback
            // is caught here only if the callback runs before disAgreeBid returns.
            showConfirmDialog.value = ConfirmDialogState(
                title = "错误",
                message = e.localizedMessage ?: "发生错误",
                confirmText = "确认",
                onConfirm = { showConfirmDialog.value = null }
            )
        } finally {
            // These flags reset as soon as disAgreeBid returns, whether it succeeded or threw,
            // which can be before the callback has run.
            loading.value = false
            visibleMyOffer.value = false
            visibleMyCounter.value = false
        }
    }

    private companion object {
        // Marks the bargaining as disagreed (status 2) once the message was delivered
        fun onDisAgreeResult(viewModel: MsgViewModel, item: Message, content: BargainMessageType, viewModelBargainingMessage: BargainingMessageViewModel, it: SendResult?) {
            // A null result, or any code other than 0 or 200, is ignored without a dialog.
            if (it != null) {
                if (it.code == 0 || it.code == 200) {
                    val groupInfo = GroupInfo()
                    groupInfo.groupId = item.targetId
                    val extProfile = mapOf("ext_bargainingStatus" to "2")
                    groupInfo.extProfile = extProfile
                    viewModel.updateGroupInfo(groupInfo)
                    // The payload wraps the original content, with only status changed to 2, under
                    // a "content" key, e.g. {"content": {...,"status":2}}; the "server"
                    // distributor used in the sent message is not included.
                    viewModel.rccm(
                        item.senderUserId,
                        item.targetId,
                        item.uId,
                        "{\"content\": " + Gson().toJson(
                            content.copy(status = 2)
                        ) + "}"
                    )
                    viewModelBargainingMessage.status = 2
                }
            }
        }
    }
}
