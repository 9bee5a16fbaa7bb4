/*
 * Rejects a bid through ApiClient and returns the server's answer, or null after an exception,
 * with a Toast on failure.
 */
package com.selvalin.viewModel

import android.widget.Toast
import com.selvalin.MyApplication
import com.selvalin.api.ApiClient
import com.selvalin.components.BaseRes

suspend fun disAgreeBid(id:String): BaseRes<String>? {
    try {
        val res = ApiClient.api.disAgreeBid(id)
        if (res.code !=200){
            // An empty server message also falls back to the default text.
            Toast.makeText(
                MyApplication.instance,
                if (res.msg.isNotEmpty()) res.msg else "拒绝失败",
                Toast.LENGTH_SHORT
            ).show()
        }
        return res
    } catch (e: Exception) {
        e.printStackTrace()
        // After an exception the Toast shows 拒绝失败 and the function falls through to return null.
        Toast.makeText(MyApplication.instance, "拒绝失败", Toast.LENGTH_SHORT).show()
    }
    return null
}
