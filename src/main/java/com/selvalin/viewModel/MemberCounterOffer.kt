package com.selvalin.viewModel

import android.widget.Toast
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
        // A non-200 code shows the server message, or a default text when it is empty, and the
        // callback still gets the response.
        if (res.code != 200) {
            Toast.makeText(MyApplication.instance,res.msg.ifEmpty { "还价失败" }, Toast.LENGTH_SHORT).show()
        }
        callback(res)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


suspend fun MsgViewModel.memberCounterOffer(counterOffer: Int, id: String, callback: (BaseRes<List<QuickMessageListType>>) -> Unit) {
    try {
        val api = ApiClient.api
        val result = api.memberCounterOffer(MemberCounterOfferReq(counterOffer, id))
        // A non-200 code still reaches the callback. The toast shows the server message, or a
        // default text when that is empty.
        if (result.code != 200) {
            Toast.makeText(MyApplication.instance, result.msg.ifEmpty { "还价失败" }, Toast.LENGTH_SHORT).show()
        }
        callback(result)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
