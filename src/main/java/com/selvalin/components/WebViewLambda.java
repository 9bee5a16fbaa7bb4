/*
 * Captures a WebView and a NavController, and on a no-argument invoke passes both to
 * MyWebviewKt.renderWebView$lambda6 for variant 0, or to MyWebviewKt.RenderWebView$lambda5
 * otherwise, returning that result. The constructor does not check the variant, so every value
 * except 0 selects the second target.
 */
package com.selvalin.components;

import android.webkit.WebView;

import androidx.navigation.NavController;

public final class WebViewLambda implements yd.a_2 {
    // Selects which web view callback this instance runs.
    public final int variant;
    public final WebView webView;
    public final NavController navController;

    public WebViewLambda(WebView webView, NavController navController, int variant) {
        this.variant = variant;
        this.webView = webView;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return MyWebviewKt.renderWebView$lambda6(this.webView, this.navController);
            default:
                return MyWebviewKt.RenderWebView$lambda5(this.webView, this.navController);
        }
    }
}
