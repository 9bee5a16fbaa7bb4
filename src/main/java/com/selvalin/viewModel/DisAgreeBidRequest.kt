/*
 * Sends a decline for the bid with the given id and passes the response to the caller. On a
 * non-200 code it toasts the server message, or a default text when that message is empty; a
 * failed request also toasts the default text.
 */
package com.selvalin.viewModel

import android.widget.Toast
import com.selvalin.MyApplication
import com.selvalin.api.ApiClient
import com.selvalin.components.BaseRes

internal suspend fun MsgViewModel.disAgreeBidRequest(
    id:String,
    callback: (BaseRes<String>) -> Unit,
) {
    try {
        val res = ApiClient.api.disAgreeBid(id)
        try {
            // If callback throws, the toast is skipped and the exception is only printed.
            callback(res)
            if(res.code != 200){
                //拒绝失败
                Toast.makeText(MyApplication.Companion.getInstance(), if(res.msg.isNotEmpty()) res.msg else "拒绝失败", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(MyApplication.Companion.getInstance(), "拒绝失败", Toast.LENGTH_SHORT).show()
    }
}
