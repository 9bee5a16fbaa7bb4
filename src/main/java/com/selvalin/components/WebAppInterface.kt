/*
 * Exposes showToast to a WebView's JavaScript, which displays the given message as a short Android
 * toast.
 */
package com.selvalin.components

import android.content.Context
import android.webkit.JavascriptInterface
import android.widget.Toast

/**
 * WebView JS桥：供网页调用以显示Toast
 */
class WebAppInterface(private val context: Context) {
    
    @JavascriptInterface
    fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

}
