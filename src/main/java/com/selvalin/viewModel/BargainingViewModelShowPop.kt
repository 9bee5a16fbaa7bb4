/*
 * Starts a bargain for a good by fetching the bargain orders listed for the item's id. When any
 * exist, it builds a RongCloud group id and name and passes them, with the response, to
 * ShowPopGroupsCallback through getGroupsInfo; otherwise it runs showPopFn. The view model's
 * loading flag is cleared however the function exits.
 */
package com.selvalin.viewModel

import android.util.Log
import android.widget.Toast
import com.selvalin.MyApplication
import com.selvalin.api.ApiClient
import com.selvalin.components.GoodType
import com.selvalin.components.md5Hex
import com.selvalin.components.model.BargainOrderMyListReq
import io.rong.imlib.RongCoreClient

// 发起砍价：已有砍价单时查询融云群组信息，否则调用 showPopFn
internal suspend fun BargainingViewModel.showPopCoroutine(
    item: GoodType?,
    showPopFn: () -> Unit,
    sellerId: String,
    value: String,
    checkOp: String,
    onNavigateToConversation: (formGroupId: String, formGroupName: String) -> Unit
) {
    try {
        val res = ApiClient.api.bargainOrderMyList(
            BargainOrderMyListReq(item?.id.toString())
        )
        // A non-200 code toasts the server message, or a fallback text when that is null, and
        // returns without calling showPopFn.
        if (res.code != 200) {
            Toast.makeText(MyApplication.instance, res.msg ?: "错误", Toast.LENGTH_SHORT).show()
            return
        }
        if (res.data != null && res.data.isNotEmpty()) {
            var memberId = ""
            if (item!!.memberId != null) {
                // The suffix is added only when the item has a memberId, but it hashes
                // productCode; e.g. buyer 7 and seller "42" give "KAN_7_<hash>_42", or "KAN_7_42"
                // without memberId.
                memberId = "_" + md5Hex(item.productCode)
            }
            val buyerId = useInfoState.value?.getOrNull()?.id
            val formGroupId = "KAN_${buyerId}" + memberId + "_" + sellerId
            val formGroupName = "发起砍价(${item?.productCode}-￥$value)"
            Log.d("TAG", "RONYUN formGroupId $formGroupId formGroupName $formGroupName")
            RongCoreClient.getInstance().getGroupsInfo(
                listOf(formGroupId),
                ShowPopGroupsCallback(
                    model = this,
                    formGroupId = formGroupId,
                    formGroupName = formGroupName,
                    item = item,
                    sellerId = sellerId,
                    value = value,
                    res = res,
                    checkOp = checkOp,
                    onNavigateToConversation = onNavigateToConversation
                )
            )
        } else {
            showPopFn()
        }
    } finally {
        // Also runs on the early return and when the request throws, since exceptions are not
        // caught here.
        loading = false
    }
}
