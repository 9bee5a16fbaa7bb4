/*
 * Sends an agree-bid request with the counter offer and id, hands the response to the caller, and
 * shows a short toast when the code is not 200 or the request throws.
 */
package com.selvalin.viewModel

import android.widget.Toast
import com.selvalin.MyApplication
import com.selvalin.api.ApiClient
import com.selvalin.components.BaseRes

internal suspend fun MsgViewModel.agreeBidRequest(
    counterOffer: Int,
    id:String,
    callback: (BaseRes<String>) -> Unit,
) {
    try {
        val res = ApiClient.api.agreeBid(counterOffer, id)
        try {
            // The callback runs before the code check, so an exception it throws skips the toast
            // and is only printed.
            callback(res)
            if(res.code != 200){
                Toast.makeText(MyApplication.Companion.getInstance(), res.msg?:"同意失败", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(MyApplication.Companion.getInstance(), "同意失败", Toast.LENGTH_SHORT).show()
    }
}
