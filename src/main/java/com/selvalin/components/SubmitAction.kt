/*
 * Submits a price offer or edit for a bargain message. It builds a copy of the content whose
 * status, distributor and price field depend on type, sends it, and on a successful send updates
 * rccm, the message view model's status and, for "server" only, the group's bargaining status.
 * Unless type is "server", the selected tip text is sent afterward as a plain text message. This
 * happens in finally, so it goes out even when the offer send threw. Errors from the send or its
 * result are shown in a confirm dialog, and all four visibility and loading flags are reset last.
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
import io.rong.message.TextMessage

internal class SubmitAction(
    private val type: String,
    private val content: BargainMessageType,
    private val parsedPrice: Double,
    private val viewModel: MsgViewModel,
    private val item: Message,
    private val viewModelBargainingMessage: BargainingMessageViewModel,
    private val showConfirmDialog: MutableState<ConfirmDialogState?>,
    private val selectedTip: MutableState<String>,
    private val loading: MutableState<Boolean>,
    private val visibleMyOffer: MutableState<Boolean>,
    private val visibleMyCounter: MutableState<Boolean>,
    private val visibleEdit: MutableState<Boolean>,
) {
    fun execute() {
        try {
            try {
                // 发送业务消息
                val _type = if (type == "customerEdit") "customer" else type
                // "customerEdit" maps to distributor "customer" with status -1; every other type
                // keeps its own name as distributor and gets status 1.
                val _status = if (type == "customerEdit") -1 else 1
                var content2 = content.copy(status = _status, distributor = _type)
                // The price is truncated by toInt, e.g. type "customerEdit" with 120.7 gives
                // customerPrice 120, while "server" with 99.9 gives buyerPrice 99.
                content2 = if (type == "customer" || type == "customerEdit") {
                    content2.copy(customerPrice = parsedPrice.toInt())
                } else {
                    content2.copy(buyerPrice = parsedPrice.toInt())
                }
                val bargainMessage = BargainMessage.obtain(content2)
                viewModel.sendMessage(
                    message = bargainMessage,
                    completion = {
                        onSubmitResult(type, item, viewModel, content, viewModelBargainingMessage, showConfirmDialog, it)
                    }
                )
            } catch (e: Exception) {
                // Only errors thrown while building or sending reach here; a failed delivery is
                // reported by onSubmitResult instead.
                showConfirmDialog.value = ConfirmDialogState(
                    title = "错误",
                    message = e.localizedMessage ?: "发生错误",
                    confirmText = "确认",
                    onConfirm = { showConfirmDialog.value = null }
                )
            }
        } finally {
            // Runs even if the offer send threw, so the tip text is still sent for non-server
            // types.
            if (type != "server") {
                // Sent with no completion, so a failed tip send is not reported.
                val textMassageObtain = TextMessage.obtain(selectedTip.value)
                viewModel.sendMessage(
                    message = textMassageObtain
                )
            }
            // Reset when the send call returns, not when its completion runs.
            loading.value = false
            visibleMyOffer.value = false
            visibleMyCounter.value = false
            visibleEdit.value = false
        }
    }

    private companion object {
        // Updates the bargaining status once the offer message was delivered, else shows the error
        fun onSubmitResult(it: String, item: Message, viewModel: MsgViewModel, content: BargainMessageType, viewModelBargainingMessage: BargainingMessageViewModel, showConfirmDialog: MutableState<ConfirmDialogState?>, it2: SendResult?) {
            // Codes 0 and 200 both count as delivered; anything else, including a null result,
            // shows the error dialog.
            if (it2 != null && (it2.code == 0 || it2.code == 200)) {
                // Only the "server" type writes ext_bargainingStatus "1" to the group.
                if (it == "server") {
                    val groupInfo = GroupInfo()
                    groupInfo.groupId = item.targetId
                    val extProfile = mapOf("ext_bargainingStatus" to "1")
                    groupInfo.extProfile = extProfile
                    viewModel.updateGroupInfo(groupInfo)
                }
                // Uses the original content with only status replaced, so the new price and
                // distributor set before sending are not in this payload.
                viewModel.rccm(
                    item.senderUserId,
                    item.targetId,
                    item.uId,
                    "{\"content\": " + Gson().toJson(
                        content.copy(
                            status = if (it == "customerEdit") -1 else 1
                        )
                    ) + "}"
                )
                // Matches the status of the sent message: -1 for "customerEdit", 1 otherwise.
                viewModelBargainingMessage.status =
                    if (it == "customerEdit") -1 else 1
            } else {
                // A null result falls back to the default failure text.
                showConfirmDialog.value = ConfirmDialogState(
                    title = "错误",
                    message = it2?.msg ?: "发送失败",
                    confirmText = "确认",
                    onConfirm = { showConfirmDialog.value = null }
                )
            }
        }
    }
}
