package com.selvalin.viewModel

import android.widget.Toast
import com.selvalin.MyApplication
import com.selvalin.api.ApiClient

/**
 * Exceptions are only printed, so the caller is never told whether the bid was agreed.
 */
suspend fun agreeBid(counterOffer:Int,id:String) {
    try {
        val res = ApiClient.api.agreeBid(counterOffer,id)
        // Only a non-200 code reaches the user, with the server message or a fallback when null.
        if (res.code !=200){
            Toast.makeText(
                MyApplication.instance,
                res.msg ?: "同意失败",
                Toast.LENGTH_SHORT
            ).show()
            return;
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
