/*
 * Captures a WebViewViewModel, a url string and a Context. When invoked with a WebView, it passes
 * all four to MyWebviewKt.loadAuthorizedImageUrl$lambda7 for variant 0, or to
 * MyWebviewKt.RenderWebView$lambda4 otherwise, and returns that result.
 */
package com.selvalin.components;

import android.content.Context;
import android.webkit.WebView;

import yd.l_2;

public final class WebViewUrlLambda implements l_2 {
    // Selects which web view update this instance runs.
    public final int variant;
    public final WebViewViewModel webViewViewModel;
    public final String url;
    public final Context context;

    public WebViewUrlLambda(WebViewViewModel webViewViewModel, String url, Context context, int variant) {
        this.variant = variant;
        this.webViewViewModel = webViewViewModel;
        this.url = url;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                Context context = this.context;
                // The argument is cast to WebView, so any other type throws ClassCastException.
                // The captured context is passed on, not one taken from the view.
                WebView webView = (WebView) obj;
                return MyWebviewKt.loadAuthorizedImageUrl$lambda7(this.webViewViewModel, this.url, context, webView);
            default:
                Context context2 = this.context;
                WebView webView2 = (WebView) obj;
                return MyWebviewKt.RenderWebView$lambda4(this.webViewViewModel, this.url, context2, webView2);
        }
    }
}
