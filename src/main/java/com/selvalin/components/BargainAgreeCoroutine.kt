/*
 * Runs the agree-to-price step of a bargain. bargainAgreeCoroutine calls agreeBid with the
 * customer price. onAgreeBidResult handles the server reply by marking the group and sending a
 * BargainMessage, and onSendResult handles the result of that send. A failure in either request is
 * shown through the shared showConfirmDialog state, which clearConfirmDialog resets when the
 * dialog's button is pressed.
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

/**
 * Setting the state to null hides the dialog; each error dialog below passes this as its button
 * callback.
 */
private fun clearConfirmDialog(
    showConfirmDialog: MutableState<ConfirmDialogState?>,
) {
    showConfirmDialog.value = null
}

private fun onSendResult(
    viewModel: MsgViewModel,
    item: Message,
    content: BargainMessageType,
    viewModelBargainingMessage: BargainingMessageViewModel,
    result: SendResult?,
) {
    // Either 0 or 200 counts as success; a null result has a null code and so counts as failure.
    val ok = (result?.code == 0) || (result?.code == 200);
    if (ok) {
        // Only on success is the answered message's content rewritten locally as JSON with
        // bargainAction 3.
        viewModel.rccm(
            item.senderUserId, item.targetId, item.uId,
            """{"content": ${Gson().toJson(content.copy(bargainAction = 3))}}"""
        )
        viewModelBargainingMessage.status = 3
    }
    // The agreement text is sent whether or not the bargain message send succeeded.
    val textMessage: TextMessage = TextMessage.obtain("同意此价格成交")
    viewModel.sendMessage(textMessage)
}

private fun onAgreeBidResult(
    message: Message,
    viewModel: MsgViewModel,
    content: BargainMessageType,
    viewModelBargainingMessage: BargainingMessageViewModel,
    showConfirmDialog: MutableState<ConfirmDialogState?>,
    respone: BaseRes,
) {
    // Only code 200 proceeds; any other code shows the server's msg, or a default text, in the
    // dialog.
    if (respone.code == 200) {
        val groupInfo = GroupInfo()
        groupInfo.groupId = message.targetId
        // The group's extension profile marks the bargaining status as "1" before the bargain
        // message goes out.
        groupInfo.extProfile = mapOf("ext_bargainingStatus" to "1")
        viewModel.updateGroupInfo(groupInfo)

        var toSendContent = content.copy(
            customerPrice = content.customerPrice!!,
            bargainAction = 3,
            selected = "server"
        )
        val item = toSendContent
        viewModel.sendMessage(
            BargainMessage.obtain(item)
        ) { p0 ->
            onSendResult(viewModel, message, content, viewModelBargainingMessage, p0)
        }
    } else {
        showConfirmDialog.value =
            ConfirmDialogState("错误",
                respone.msg ?: "修改订单信息失败了",
                "确认",
                {
                    clearConfirmDialog(showConfirmDialog)
                }
            )
    }
}

internal fun bargainAgreeCoroutine(
    content: BargainMessageType,
    viewModel: MsgViewModel,
    item: Message,
    viewModelBargainingMessage: BargainingMessageViewModel,
    showConfirmDialog: MutableState<ConfirmDialogState?>,
    loading: MutableState<Boolean>
) {
    try {
        // A null price skips the request and shows no dialog, but loading is still cleared in
        // finally.
        val sure = content.customerPrice
        if (null != sure) {
            viewModel.agreeBid(
                sure.toInt(),
                content.sn.toString()
            ) { respone ->
                onAgreeBidResult(item, viewModel, content, viewModelBargainingMessage, showConfirmDialog, respone)
            }
        }
    } catch (e: Exception) {

        val errorMsg = e.localizedMessage ?: "发生错误"
        showConfirmDialog.value =
            ConfirmDialogState(
                "错误",
                errorMsg,
                "确认",
                {
                    clearConfirmDialog(
                        showConfirmDialog
                    )
                }
            )
    } finally {
        // Loading resets as soon as agreeBid returns, which may be before its callback has run.
        loading.value = false
    }
}
