/*
 * Builds the home screen as a composable that watches network connectivity and reloads items and
 * coupons when connectivity changes or the user pulls to refresh. It also asks the update view
 * model to check for a new app version unless that check was postponed. The layout stacks a
 * gradient header over a gray, vertically scrolling column of sections, each wired to the
 * NavController for navigation. A pull-refresh indicator overlays the top center and follows the
 * main view model's isRefreshing flow.
 */
package com.selvalin.pages

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.selvalin.R
import com.selvalin.components.AccountRow
import com.selvalin.components.AutoScrollCarousel
import com.selvalin.components.CaseBox
import com.selvalin.components.GoodsList
import com.selvalin.components.HeaderSection
import com.selvalin.components.HorizontalScrollExample
import com.selvalin.components.MainViewModel
import com.selvalin.components.NetworkObserver
import com.selvalin.components.SearchBar
import com.selvalin.components.UserCard
import com.selvalin.viewModel.CouponViewModel
import com.selvalin.viewModel.UpdateViewModel

/**
 * The update view model is scoped to the hosting activity, so the current context must be a
 * ComponentActivity for the cast to succeed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Home(
    navController: NavController,
    viewModel: MainViewModel = viewModel(),
    updateModel: UpdateViewModel = viewModel(LocalContext.current as ComponentActivity),
    couponViewModel: CouponViewModel = viewModel(),
) {
    val context = LocalContext.current
    // remember keeps one observer across recompositions, so produceState, keyed on it, does not
    // restart collection on every recomposition.
    val observer = remember { NetworkObserver(context) }
    // Tracks connectivity by collecting the observer's network flow
    val isConnected by produceState(initialValue = false, observer) {
        // Until the flow first emits, isConnected stays at its initial false.
        observer.observeNetworkAsFlow().collect { value = it }
    }
    val contentColor: Color =
        if (isConnected) Color(0xFF2E7D32) else Color(0xFFD32F2F)

    // Runs on first composition and again whenever connectivity flips. For example, starting
    // offline and then connecting loads items and coupons twice.
    LaunchedEffect(key1 = isConnected) {
        viewModel.fetchItems()
        couponViewModel.loadCoupons()
    }

    // The Unit key makes this run once each time Home enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        viewModel.pv()
    }

    val linearColorList = listOf(
        Color(0xFFFCF1D4),
        Color(0xFFFFFFFF)
    )

    val appUpdateInfo = updateModel.appUpdateInfo

    // Re-runs when appUpdateInfo changes, and the later flag skips the check entirely.
    LaunchedEffect(key1 = appUpdateInfo) {
        if (!updateModel.later) {
            updateModel.checkAppInfo()
        }
    }

    val isRefreshing by viewModel.isRefreshing.collectAsState()
    // Pull-to-refresh triggers the same two loads as the connectivity effect, and the indicator's
    // spinning state comes from isRefreshing rather than from this callback.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, {
        viewModel.fetchItems()
        couponViewModel.loadCoupons()
    })

    Box(modifier = Modifier
        .fillMaxSize()
        .pullRefresh(pullRefreshState)
    ) {
        // The header gradient runs horizontally from the right edge in cream to the left edge in
        // white, because start is placed at infinite x.
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // 可以使用图片，这里使用颜色示例
            // 自定义头部区域
            HeaderSection(modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.linearGradient(
                        colors = linearColorList,
                        end = Offset(0f, 0f),
                        start = Offset(Float.POSITIVE_INFINITY, 0f)
                    )
                ))
            // Scrolling is applied here, below the header, so the header stays fixed while the
            // sections scroll.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF2F2F2))
                    .verticalScroll(rememberScrollState())
            ) {
                Column {
                    // The search callback's value is passed to navigate unchanged as a route.
                    SearchBar(onSearchTextChanged = { navController.navigate(it) })

                    AutoScrollCarousel(
                        items = listOf(
                            R.drawable.banner3,
                            R.drawable.banner2,
                            R.drawable.banner,
                        ), // 替换为你的图片列表
                    )
                    UserCard(navController)
                    AccountRow(navController)
                    CaseBox(navController)
                    HorizontalScrollExample(onNavigate = { navController.navigate(it) })
                    // Tapping a goods item opens its detail route built from its id with a fixed
                    // trailing 1.
                    GoodsList(onClick = {
                        navController.navigate("detailTe/${it.id}/1")
                    })
                }
            }
        }

        // Placed after the Column inside the Box, so it draws on top of the content.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
