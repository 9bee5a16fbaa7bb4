package com.selvalin.components

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModel
import com.selvalin.MyApplication

/**
 * Keeps one WebView per page entry, so its history survives recomposition and system back can
 * step through it.
 */
class WebViewViewModel : ViewModel() {
    private var webView: WebView? = null
    private var loadedUrl: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    fun getWebView(): WebView {
        return webView ?: WebView(MyApplication.instance).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Links open inside this WebView instead of an outside browser.
            webViewClient = WebViewClient()
        }.also { webView = it }
    }

    /**
     * AndroidView's update calls this on every recomposition; the page is loaded only when the
     * url differs from the one already loaded, so the history is kept.
     */
    fun loadUrl(url: String) {
        if (url == loadedUrl) return
        loadedUrl = url
        getWebView().loadUrl(url)
    }

    override fun onCleared() {
        webView?.destroy()
        webView = null
        super.onCleared()
    }
}
