/*
 * Two screens host one WebView taken from a WebViewViewModel, under a CouponListHeader whose back
 * action calls navigateUp. Each screen builds its page URL by appending the token from
 * TokenManager, then loads it through the view model. The system back key steps back through the
 * web history first and pops the navigation stack only when no history remains.
 */
package com.selvalin.components

import android.content.Context
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.selvalin.api.TokenManager

@Composable
fun ImagViewWebView(
    url: String,
    navController: NavController,
    webViewModel: WebViewViewModel = viewModel(),
) {
    val context = LocalContext.current
    // remember keeps the WebView from getWebView across recompositions, and the factory returns
    // that same instance, so the page and its history stay with the view model.
    val webView = remember { webViewModel.getWebView() }

    // In a Box the header and the AndroidView overlap, unlike the Column used below.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF2F2F2))
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        CouponListHeader(
            onHandleBack = { navController.navigateUp() }
        )

        // For example, after two page loads, back returns to the first page, and a second back
        // pops the screen.
        BackHandler {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                navController.popBackStack()
            }
        }

        // The update block may run again on recomposition, so loadUrl can be called more than
        // once. The URL must already carry a query string: "page?id=5" becomes
        // "page?id=5&token=abc", and a null token leaves "&token=".
        AndroidView(
            factory = { webView },
            modifier = Modifier.fillMaxSize(),
            update = {
                val token = TokenManager.getToken(context)
                webViewModel.loadUrl("$url&token=${token ?: ""}")
            }
        )
    }
}

@Composable
fun RememberedWebView(
    url: String,
    title: String = "",
    navController: NavController,
    webViewModel: WebViewViewModel = viewModel(),
) {
    val context = LocalContext.current
    val webView = remember { webViewModel.getWebView() }

    // The Column stacks the header above the WebView, so the page starts below the title.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF2F2F2))
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        Box(
            modifier = Modifier.background(Color(0xFFF2F2F2))
        ) {
            CouponListHeader(
                title = title,
                onHandleBack = { navController.navigateUp() }
            )
        }

        BackHandler {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                navController.popBackStack()
            }
        }

        AndroidView(
            factory = { webView },
            modifier = Modifier.fillMaxSize(),
            update = {
                val token = TokenManager.getToken(context)
                webViewModel.loadUrl("$url&token=${token ?: ""}")
            }
        )
    }
}
