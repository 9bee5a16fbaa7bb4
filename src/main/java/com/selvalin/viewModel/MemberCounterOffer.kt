/*
 * Two suspend functions send a member's counter-offer for an id to the API and pass the response
 * to a callback. A non-200 code shows the server's message as a toast, or a default failure text
 * when that message is empty, and the callback still runs. A thrown exception skips the callback
 * and shows the default toast.
 */
package com.selvalin.viewModel

import android.widget.Toast
import kotlin.coroutines.cancellation.CancellationException
import com.selvalin.MyApplication
import com.selvalin.api.ApiClient
import com.selvalin.components.BaseRes
import com.selvalin.components.model.MemberCounterOfferReq

suspend fun memberCounterOffer(counterOffer: Int, id:String,callback: (BaseRes<List<QuickMessageListType>>) -> Unit) {
    try {
        val req = MemberCounterOfferReq(
            counterOffer,
            id,
        )

        val res = ApiClient.api.memberCounterOffer(req)
        if (res.code != 200) {
            Toast.makeText(MyApplication.instance,res.msg.ifEmpty { "还价失败" }, Toast.LENGTH_SHORT).show()
        }
        callback(res)
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine still stops instead of showing a failure
        // toast.
        if (e is CancellationException) throw e
        e.printStackTrace()
        Toast.makeText(MyApplication.instance, "还价失败", Toast.LENGTH_SHORT).show()
    }
}


suspend fun MsgViewModel.memberCounterOffer(counterOffer: Int, id: String, callback: (BaseRes<List<QuickMessageListType>>) -> Unit) {
    try {
        val api = ApiClient.api
        val result = api.memberCounterOffer(MemberCounterOfferReq(counterOffer, id))
        if (result.code != 200) {
            Toast.makeText(MyApplication.instance, result.msg.ifEmpty { "还价失败" }, Toast.LENGTH_SHORT).show()
        }
        callback(result)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        e.printStackTrace()
        Toast.makeText(MyApplication.instance, "还价失败", Toast.LENGTH_SHORT).show()
    }
}
