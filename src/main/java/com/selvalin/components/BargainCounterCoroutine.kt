/*
 * Submits a counter-offer. bargainCounterCoroutine parses the typed price and calls
 * memberCounterOffer. onMemberCounterOfferResult then either passes all the shared UI state on to
 * submitAction with the "server" marker or shows an error dialog.
 */
package com.selvalin.components

import androidx.compose.runtime.MutableState
import com.selvalin.components.msgComp.BargainMessageType
import com.selvalin.viewModel.BargainingMessageViewModel
import com.selvalin.viewModel.MsgViewModel
import io.rong.imlib.model.Message
import kotlinx.coroutines.CoroutineScope

/**
 * This is a private top-level function, so it is visible only in this file and does not clash with
 * the same-named function in BargainAgreeCoroutine.kt.
 */
private fun clearConfirmDialog(
    showConfirmDialog: MutableState<ConfirmDialogState?>,
) {
    showConfirmDialog.value = null
}

private fun onMemberCounterOfferResult(
    scope: CoroutineScope,
    message: Message,
    viewModelBargainingMessage: BargainingMessageViewModel,
    viewModel: MsgViewModel,
    content: BargainMessageType,
    priceInput: MutableState<String>,
    showConfirmDialog: MutableState<ConfirmDialogState?>,
    loading: MutableState<Boolean>,
    selectedTip: MutableState<String>,
    visibleMyOffer: MutableState<Boolean>,
    visibleMyCounter: MutableState<Boolean>,
    visibleEdit: MutableState<Boolean>,
    res: BaseRes,
) {
    // On 200, submitAction receives the same scope and state holders plus "server" as its last
    // argument; any other code shows the response msg or a default text.
    if (res.code == 200) {
        submitAction(
            scope, message, viewModelBargainingMessage, viewModel,
            content, showConfirmDialog, priceInput, loading,
            selectedTip, visibleMyOffer, visibleMyCounter, visibleEdit,
            "server"
        )
    } else {
        showConfirmDialog.value =
            ConfirmDialogState("错误",
                res.msg ?: "修改订单信息失败了",
                "确认",
                {
                    clearConfirmDialog(showConfirmDialog)
                }
            )
    }
}

internal fun bargainCounterCoroutine(
    viewModel: MsgViewModel,
    content: BargainMessageType,
    priceInput: MutableState<String>,
    scope: CoroutineScope,
    message: Message,
    viewModelBargainingMessage: BargainingMessageViewModel,
    showConfirmDialog: MutableState<ConfirmDialogState?>,
    loading: MutableState<Boolean>,
    selectedTip: MutableState<String>,
    visibleMyOffer: MutableState<Boolean>,
    visibleMyCounter: MutableState<Boolean>,
    visibleEdit: MutableState<Boolean>
) {


    try {
        // toInt throws NumberFormatException for an empty field or text such as "12.5" or "abc";
        // the catch below shows that error in the dialog.
        val price = priceInput.value
        viewModel.memberCounterOffer(price.toInt(), content.sn.toString()) { respone ->
            onMemberCounterOfferResult(
                scope, message, viewModelBargainingMessage, viewModel,
                content, priceInput, showConfirmDialog, loading,
                selectedTip, visibleMyOffer, visibleMyCounter, visibleEdit,
                respone
            )
        }
    } catch (e: Exception) {
        // localizedMessage can be null, in which case a generic error text is shown.
        val errorMsg = e.localizedMessage ?: "发生错误"
        showConfirmDialog.value = ConfirmDialogState("错误", errorMsg, "确认", {
            clearConfirmDialog(showConfirmDialog)
        })
    } finally {
        // Loading resets once memberCounterOffer returns, which may be before the response
        // callback runs.
        loading.value = false
    }
}
