/*
 * Captures a WebView and, when invoked with a Context, passes both to
 * MyWebviewKt.createImageWebView for variant 0, or to MyWebviewKt.createWebView for any other
 * variant. It returns that result, and a non-Context argument throws ClassCastException.
 */
package com.selvalin.components;

import android.content.Context;
import android.webkit.WebView;

import yd.l_2;

public final class WebViewContextLambda implements l_2 {
    // Selects which web view factory this instance runs.
    public final int variant;
    public final WebView webView;

    public WebViewContextLambda(WebView webView, int variant) {
        this.variant = variant;
        this.webView = webView;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return MyWebviewKt.createImageWebView(this.webView, (Context) obj);
            default:
                return MyWebviewKt.createWebView(this.webView, (Context) obj);
        }
    }
}
