/*
 * Accepts a bid with a counter-offer through ApiClient and reports failures as a short Toast on
 * the application context.
 */
package com.selvalin.viewModel

import android.widget.Toast
import com.selvalin.MyApplication
import com.selvalin.api.ApiClient
import com.selvalin.components.BaseRes

/**
 * Returns the server's answer; an exception shows 同意失败 and gives null.
 */
suspend fun agreeBid(counterOffer:Int,id:String): BaseRes<String>? {
    try {
        val res = ApiClient.api.agreeBid(counterOffer,id)
        // A non-200 answer shows the server's msg, or 同意失败 when msg is null, and is still returned
        // to the caller.
        if (res.code !=200){
            Toast.makeText(
                MyApplication.instance,
                res.msg ?: "同意失败",
                Toast.LENGTH_SHORT
            ).show()
        }
        return res
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(MyApplication.instance, "同意失败", Toast.LENGTH_SHORT).show()
    }
    return null
}
