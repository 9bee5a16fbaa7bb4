/*
 * Hosts the whole app in one Compose activity: a two-second splash overlay, a Scaffold whose
 * bottom bar appears only on a few top-level routes, and a NavHost that maps every string route to
 * a screen. When MyApp first enters composition, three one-shot effects start: two collectors on
 * GlobalEventBus flows that push the login or upgrade page, and an IM connect that reuses saved
 * tokens. Bottom bar taps go through InfoChitchatModel for "msg" and navigate directly for the
 * other tabs, while the centre image opens "sell" with back stack state saved and restored.
 * Screens with path arguments get a hiltViewModel scoped to their own back stack entry.
 */
package com.selvalin

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.selvalin.api.GlobalEventBus
import com.selvalin.api.TokenManager
import com.selvalin.components.FullScreenLoading
import com.selvalin.components.RememberedWebView
import com.selvalin.pages.AmountPaidPage
import com.selvalin.pages.AppUpgrade
import com.selvalin.pages.AuthenticationScreen
import com.selvalin.pages.AuthnameScreen
import com.selvalin.pages.CaseCenter
import com.selvalin.pages.CollectPage
import com.selvalin.pages.ConversationPage
import com.selvalin.pages.CouponListScreen
import com.selvalin.pages.Filter
import com.selvalin.pages.FootPage
import com.selvalin.pages.ForSaleGoods
import com.selvalin.pages.GoodDetail
import com.selvalin.pages.Goods
import com.selvalin.pages.HelpScreen
import com.selvalin.pages.Home
import com.selvalin.pages.KanMsg
import com.selvalin.pages.LoginScreen
import com.selvalin.pages.Msg
import com.selvalin.pages.My
import com.selvalin.pages.MyBuy
import com.selvalin.pages.PublishScreen
import com.selvalin.pages.PublishScreenForSale
import com.selvalin.pages.RecycleMerchantScreen
import com.selvalin.pages.SaleOrder
import com.selvalin.pages.SecurePage
import com.selvalin.pages.SellScreen
import com.selvalin.pages.SettingPage
import com.selvalin.pages.Tips1
import com.selvalin.pages.Tips2
import com.selvalin.pages.VerifyScreen
import com.selvalin.pages.ZhuXiaoCodePage
import com.selvalin.viewModel.InfoChitchatModel
import com.selvalin.viewModel.connectIM
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 应用入口 Activity，内容为 MyApp()。Hilt_MainActivity 由 Hilt 的注解处理器生成
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    /**
     * The Hilt-generated base class handles injection, and setContent then makes MyApp the entire
     * UI of the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MyApp() }
    }
}

/**
 * 应用主组件
 * 初始化导航，并根据当前页面显示底部导航栏
 */
@Composable
fun MyApp(
    model: InfoChitchatModel = viewModel(), // 获取ViewModel实例
) {

    // 控制启动屏显示
    var showSplash by remember { mutableStateOf(true) }
    // This is the activity context. It is captured once and reused by the coroutines below and by
    // the bottom bar click handlers for toasts and token reads.
    val ctx = LocalContext.current

    // Keyed on Unit, so it runs once while MyApp stays composed and does not restart on
    // recomposition. The NavHost composes underneath during the 2000 ms, and clearing showSplash
    // removes the overlay.
    LaunchedEffect(Unit) {
        delay(2000) // 保持启动屏幕 2 秒
        showSplash = false // 隐藏启动屏幕
    }
    // 获取导航控制器
    val navController = rememberNavController()
    // 获取当前位置
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    // This is null until the NavHost has set its graph. bottomNavBar treats a null route as not in
    // its list, so the bar stays hidden at that point.
    val currentDestination = currentBackStackEntry?.destination

    // Each collect on a GlobalEventBus flow suspends for as long as the flow stays open. That is
    // why the two collectors run as separate child coroutines: run one after the other, the second
    // would not start while the first is still collecting.
    LaunchedEffect(Unit) {
        // 使用协程启动两个独立的异步操作
        launch { navigationPermission(navController, ctx) }
        launch { navigationPermission2(navController) }
    }
    // A saved login starts connected to IM with the saved IM token, as after a login.
    LaunchedEffect(Unit) {
        // Both the app token and a non-empty IM token must be present. If either is missing,
        // nothing connects here.
        val imToken = TokenManager.getTokenRong(ctx)
        if (TokenManager.getToken(ctx) != null && !imToken.isNullOrEmpty()) connectIM(imToken)
    }


    // Bottom navigation items 底部导航栏条目
    val items = listOf(
        BottomNavItem(
            "home",
            "首页",
            R.drawable.home,
            R.drawable.home_ac
        ),
        BottomNavItem(
            "game",
            "我要买",
            R.drawable.shopping,
            R.drawable.shopping_ac
        ),
        BottomNavItem(
            "sell",
            "", R.drawable.shopping, R.drawable.shopping_ac
        ),// 中间占位
        BottomNavItem(
            "msg",
            "消息",
            R.drawable.chat,
            R.drawable.chat_ac
        ),
        BottomNavItem(
            "my",
            "我的",
            R.drawable.my,
            R.drawable.my_ac
        )
    )

    // 定义渐变色背景
    val gradientColors = listOf(
        Color(0xFFFCF1D4),
        Color(0xFFFFFFFF)
    )


    // 设置系统栏的颜色
    val systemUiController = rememberSystemUiController()
    // This is true when the system is not in night mode, and it is passed on as darkIcons. A light
    // UI mode gives dark bar icons, and UI_MODE_NIGHT_YES gives false, so the icons are light.
    val isDarkTheme = !((LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)

    // 当Compose重组时，同步系统栏颜色
    SideEffect {
        // SideEffect runs after every successful recomposition, so the bar colours are reapplied
        // whenever a configuration change alters the night-mode flag.
        applySystemBarsColor(systemUiController, isDarkTheme)
    }
    // Children draw in order: the Scaffold first, the splash above it, and FullScreenLoading on
    // top. The Scaffold uses zero content insets and a transparent container, so each screen
    // handles system insets itself and its background shows through.
    Box(modifier = Modifier.fillMaxSize()) {
        // 主脚手架布局
        Scaffold(modifier = Modifier.fillMaxSize(),

            bottomBar = { bottomNavBar(currentDestination, items, model, navController, ctx) },
            containerColor = Color.Transparent,
            contentWindowInsets = WindowInsets(0, 0, 0, 0)

        ) { innerPadding ->
            navHostContent(navController, innerPadding)

        }
        // 启动屏覆盖在页面之上，直到 showSplash 被置为 false
        if (showSplash) SplashScreen()
        // 使用FullScreenLoading组件替代LoadingOverlay
        FullScreenLoading()
    }

}

/**
 * 应用启动时在协程中执行的导航检查
 * @param controller 导航控制器
 * @param context Android 上下文
 */
private suspend fun navigationPermission(controller: NavHostController, context: Context) {
    // 业务 code 401：进入登录页
    GlobalEventBus.needLogin.collect {
        // Clearing the replay cache stops the same 401 event from being replayed to a later
        // collector, for example when MyApp is composed again. Without it, the app would jump back
        // to login on an old event.
        GlobalEventBus.needLogin.resetReplayCache()
        // Several requests may answer 401 at once: one login page is enough
        controller.navigate("login") { launchSingleTop = true }
    }
}

/**
 * 应用启动时在协程中执行的导航检查
 * @param controller 导航控制器
 */
private suspend fun navigationPermission2(controller: NavHostController) {
    // 服务器上有新版本：进入升级页
    GlobalEventBus.needUpdate.collect {
        // Unlike login, this navigate has no launchSingleTop, so every emission pushes another
        // upgrade entry onto the back stack.
        GlobalEventBus.needUpdate.resetReplayCache()
        controller.navigate("appUpgrade")
    }
}

/**
 * 应用系统栏颜色
 * @param systemUiController 系统UI控制器
 * @param isDarkTheme 是否使用深色图标（非深色模式时为 true）
 */
private fun applySystemBarsColor(systemUiController: SystemUiController, isDarkTheme: Boolean) {
    // Both the status bar and the navigation bar become transparent, so content draws behind them,
    // and darkIcons picks the icon shade.
    systemUiController.setSystemBarsColor(
        color = Color.Transparent,
        darkIcons = isDarkTheme
    )
}


/**
 * 启动屏幕组件
 * 简单的启动屏展示，设计为赏心悦目的首次加载体验
 */
@Composable
fun SplashScreen() {
    // 显示水平和垂直居中的启动屏内容
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),  // 背景颜色为白色
        contentAlignment = Alignment.Center
    ) {
        // The logo and welcome text are stacked and centred both ways by the surrounding Box.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 显示应用的启动图像 logo
            Icon(
                painter = painterResource(id = R.drawable.logo_72),  // 加载启动图像 logo
                contentDescription = null,
                modifier = Modifier.size(120.dp),
                tint = Color.Unspecified
            )

            // 增加图像与文本之间的空间
            Spacer(modifier = Modifier.height(16.dp))

            // 启动画面的欢迎文本
            Text(text = "欢迎使用我的App", style = MaterialTheme.typography.titleLarge)
        }
    }
}

/**
 * 底部导航条 Composable 函数。
 *
 * 仅在首页、我要买、消息、我的和回收商页面显示底部导航条；中间的空标签项显示为发布按钮。
 *
 * @param currentDestination 当前导航目的地。用于确定是否显示底部导航条以及高亮显示当前选中的导航项。
 * @param bottomNavItems 底部导航条的导航项列表，每个导航项代表一个屏幕。
 * @param model 信息聊天模型，用于进入消息页前的检查。
 * @param navController 导航控制器，用于处理导航事件。
 * @param ctx 上下文
 */
@Composable
private fun bottomNavBar(
    currentDestination: NavDestination?,
    bottomNavItems: List<BottomNavItem>,
    model: InfoChitchatModel,
    navController: NavHostController,
    ctx :android.content.Context
) {

    // 仅在以下页面显示底部导航栏
    if (currentDestination?.route in listOf(
            "home",
            "game",
            "msg",
            "my",
            "recycleMerchant"
        )
    ) {
        // 使用新的NavigationBar Composable代替已废弃的BottomNavigation Composable
        NavigationBar(
            containerColor = Color.White, // 背景颜色
        ) {
            // All five items are visited in order. The one whose label is empty ("sell") becomes
            // the centre publish image instead of a NavigationBarItem, so the image keeps the
            // third position. It takes its own 74 dp width rather than an equal share of the bar.
            bottomNavItems.forEach { item ->
                // 空文本的项放在中间

                if (item.label != "") {
                    // 选中条件
                    val isSelected = currentDestination?.hierarchy?.any { it.route == item.route } == true
                    // Matching through the hierarchy would also select an item for destinations
                    // nested under its route. In this flat graph it comes down to comparing
                    // routes, so on "game/{searchStr}" the 我要买 item is not selected, and the bar
                    // is hidden there anyway.
                    NavigationBarItem(
                        selected = isSelected, // 选择条件
                        onClick = {
                            if (currentDestination?.route != item.route) {
                                // A tap on the tab that is already current does nothing. For
                                // "msg", InfoChitchatModel decides asynchronously and passes a
                                // Boolean to onNavigationPermission.
                                if (item.route == "msg") {
                                    // 消息页需先检查是否可进入
                                    model.infoChitchat { layI ->
                                        onNavigationPermission(navController, item, ctx, layI)
                                    }
                                } else {
                                    // Other tabs use a plain navigate with no popUpTo. Each tap
                                    // pushes a new entry, so Back walks through the previously
                                    // visited tabs.
                                    Toast.makeText(ctx, "跳转", Toast.LENGTH_SHORT).show()
                                    navController.navigate(item.route)
                                }
                            }
                        }, // 点击事件
                        icon = {
                           bottomNavItemIcon(currentDestination, item)
                        }, // 图标
                        label = {
                           bottomNavItemLabel(currentDestination, item)
                        }, // 标签
                        alwaysShowLabel = false,
                        colors = NavigationBarItemDefaults.colors(
                            selectedIconColor = MaterialTheme.colorScheme.primary,
                            selectedTextColor = Color(0xFF000000),
                            indicatorColor = Color.Transparent,
                            unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                            unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    )

                } else {
                    // 中间的发布按钮
                    Column(
                        modifier = Modifier.height(50.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The centre button has no current-route check. "sell" is not in the bar's
                        // route list, so the bar is hidden while that page is showing.
                        Image(
                            painter = painterResource(id = R.drawable.wy_sell),
                            contentDescription = stringResource(id = R.string.my_smw_image_desc),
                            modifier = Modifier
                                .width(74.dp)
                                .height(48.dp)
                                .clickable {
                                    // navigateToItem pops back to the start destination first, so
                                    // opening "sell" from a deep page does not stack it on top of
                                    // that page.
                                    navigateToItem(navController, item)
                                },
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
        }

    }
}

/**
 * 底部导航条项的图标组件。
 * @param item 底部导航条的项数据，包含图标资源 ID 等信息。
 * @param currentDestination 当前的导航目的地，用于判断当前选中的项。
 */
@Composable
private fun bottomNavItemIcon(
    currentDestination: NavDestination?,
    item: BottomNavItem,
) {
    // 判断当前选中的项
    val selected = currentDestination?.hierarchy?.any { it.route == item.route } == true

    // 根据选中状态选择图标
    val icon = if (selected) item.icon2 else item.icon

    // The icon is drawn as an Image, so its look comes from the selected or unselected drawable
    // itself. The item colours passed in bottomNavBar do not tint it.
    Image(
        // 加载图标资源
        painter = painterResource(id = icon),
        contentDescription = stringResource(id = R.string.my_smw_image_desc),
        // 图标尺寸
        modifier = Modifier
            .width(24.dp)
            .height(24.dp),
        contentScale = ContentScale.Crop
    )
}

/**
 * 底部导航条项的标签组件。
 * @param item 底部导航条的项数据，包含标签文本等信息。
 * @param currentDestination 当前的导航目的地，用于判断当前选中的项。
 */
@Composable
private fun bottomNavItemLabel(
    currentDestination: NavDestination?,
    item: BottomNavItem,
) {
    // 判断当前选中的项
    val selected = currentDestination?.hierarchy?.any { it.route == item.route } == true

    // 选择字体颜色
    val color = if (selected) Color(0xFFFFBB00) else Color(0xFF000000)

    // The explicit colour here takes precedence over the NavigationBarItemDefaults text colours.
    // Because alwaysShowLabel is false, the label appears only under the selected item.
    Text(
        text = item.label,
        modifier = Modifier.fillMaxWidth(),
        color = color,
        textAlign = TextAlign.Center
    )
}

/**
 * 根据检查结果执行导航
 *
 * @param navController 导航控制器
 * @param item 目标底部导航项
 * @param ctx 上下文
 * @param layI 检查结果
 */
private fun onNavigationPermission(
    navController: NavHostController,
    item: BottomNavItem,
    ctx: android.content.Context,
    layI: Boolean
) {
    // True from the model's check navigates to the tab's route. False leaves the back stack
    // unchanged and shows a "not yet open" toast.
    if (layI) {
        navController.navigate(item.route)
    } else {
        Toast.makeText(ctx, "暂未开放", Toast.LENGTH_SHORT).show()
    }
}

/**
 * This pops everything above the start destination ("home") and saves its state, then restores any
 * state saved earlier for the target route. For example, home → game → detail/5 followed by a tap
 * on sell leaves home, sell, with the game and detail entries saved.
 */
private fun navigateToItem(navController: NavHostController, item: BottomNavItem) {
    navController.navigate(route = item.route) {
        // 重新选择项时恢复状态
        restoreState = true
        // 弹出目的地后保存状态
        popUpTo(navController.graph.startDestinationId) { saveState = true }
    }
}

/**
 * 导航主机的内容
 * 包含应用的导航主机，定义了应用的主要页面路由
 * @param navController 导航控制器
 * @param innerPadding 内部填充
 */
@Composable
private fun navHostContent(
    navController: NavHostController,
    innerPadding: PaddingValues,
) {
    // 定义主导航主机，其中包含应用的主要页面
    NavHost(navController = navController,
        startDestination = "home",
        modifier = Modifier.padding(innerPadding)
    ) {
        // The graph is built inside NavHost with "home" as the start destination. Every route
        // string used anywhere by navigate must be registered in navGraph.
        navGraph(navController)
    }
}

/**
 * Fixed routes and templated routes are separate destinations: "game" matches only the bare route,
 * while "game/abc" matches "game/{searchStr}". Destinations with arguments create their view model
 * with hiltViewModel, which is scoped to that destination's back stack entry.
 */
private fun NavGraphBuilder.navGraph(navController: NavHostController) {
    // 主页
    composable(route = "home") {
        // This is the start destination and one of the routes where the bottom bar is shown.
        Home(navController)
    }

    // 我要买
    composable(route = "game") {
        // The 我要买 tab shows Filter with its default view model, unlike the templated search route
        // below.
        Filter(navController)
    }

    // 卖闲置
    composable(route = "sell") {
        // Opened from the centre image through navigateToItem.
        SellScreen(navController)
    }

    // 应用升级
    composable(route = "appUpgrade") {
        // The needUpdate collector pushes this route.
        AppUpgrade(
            navController = navController
        )
    }

    // 消息列表
    composable(route = "msg") {
        // This tab is reachable from the bar only after InfoChitchatModel approves.
        Msg(navController)
    }

    // 我的
    composable(route = "my") {
        My(navController)
    }

    // 带搜索词的我要买
    composable(
        route = "game/{searchStr}",
        arguments = listOf(
            navArgument(name = "searchStr") {
                // The search segment is read as a string, declared nullable, with an empty-string
                // default.
                this.type = NavType.StringType
                this.nullable = true
                this.defaultValue = ""
            }
        ),
    ) { backStackEntry ->
        Filter(navController = navController, viewModel = hiltViewModel())
    }

    composable(route = "caseCenter") {
        // This screen takes a parameter named controller instead of navController.
        CaseCenter(controller = navController)
    }

    composable(route = "secure") {
        // This route shows an in-app web page titled 账号安全. The same route string is also passed to
        // SecurePage further down.
        RememberedWebView(
            url = "https://m1.market.example/mobile/secure?inApp=true",
            title = "账号安全",
            navController = navController
        )
    }

    composable(route = "Modify") {
        // Each RememberedWebView route loads one fixed mobile page flagged for in-app display and
        // shows the given title.
        RememberedWebView(
            url = "https://m1.market.example/mobile/Modify?inApp=true",
            title = "修改手机号码",
            navController = navController
        )
    }

    composable(route = "loginForgotPassword") {
        // This page carries an extra title query parameter in addition to the in-app flag.
        RememberedWebView(
            url = "https://m1.market.example/mobile/login/forgotPassword?title=xiugai&inApp=true",
            title = "修改登录密码",
            navController = navController
        )
    }

    composable(route = "secure") {
        SecurePage(
            navController = navController
        )
    }

    composable(route = "zhuxiaocode") {
        // A native page, not a web view.
        ZhuXiaoCodePage(
            navController = navController
        )
    }

    composable(route = "dataScre") {
        // Data overview web page.
        RememberedWebView(
            url = "https://m1.market.example/mobile/dataScre?inApp=true",
            title = "数据概览",
            navController = navController
        )
    }

    composable(route = "articles") {
        // News web page.
        RememberedWebView(
            url = "https://m1.market.example/mobile/articles?inApp=true",
            title = "最新资讯",
            navController = navController
        )
    }

    //登录
    composable(route = "login") {
        // Both the needLogin collector (single top) and other screens can reach this route.
        LoginScreen(
            navController = navController
        )
    }

    //登录验证码
    composable(route = "verify") {
        // Verification-code step of login.
        VerifyScreen(navController = navController)
    }

    //我要卖
    composable(route = "publish") {
        // The bare publish route uses PublishScreen's default view model, while
        // "publish/{agreement}" supplies a hiltViewModel.
        PublishScreen(navController = navController)
    }

    //我要卖-服务出售
    composable(route = "forSale") {
        // Service-sale variant of publishing.
        PublishScreenForSale(navController = navController)
    }

    // 优惠券
    composable(route = "couponList") {
        // Coupon list.
        CouponListScreen(navController = navController)
    }

    composable(route = "authname") {
        // Name-verification page.
        AuthnameScreen(navController)
    }

    //登录密码验证
    composable(route = "authentication") {
        // Login password check.
        AuthenticationScreen(navController)
    }

    // 聊天记录
    composable(route = "conversationPage") {
        // This route has no arguments. It is separate from the four-argument conversation route
        // further down.
        ConversationPage(navController)
    }

    // 回收商
    composable(route = "recycleMerchant") {
        // The bottom bar is shown on this route, but no item matches it, so no tab appears
        // selected.
        RecycleMerchantScreen(navController)
    }

    // 收藏
    composable(route = "collect") {
        // Favourites list.
        CollectPage(
            navController = navController
        )
    }

    //足迹
    composable(route = "foot") {
        // Browsing history.
        FootPage(navController = navController)
    }

    //tips1
    composable(route = "tips1") {
        // Tips pages, reached only by explicit navigate.
        Tips1(navController)
    }

    //tips2
    composable(route = "tips2") {
        Tips2(navController)
    }

    // 设置
    composable(route = "setting") {
        // Settings.
        SettingPage(
            navController = navController
        )
    }

    //管理反馈
    composable(
        route = "help/{index}",
        arguments = listOf(
            navArgument(name = "index") {
                // The index segment is a nullable string with a default of "0".
                this.type = NavType.StringType
                this.nullable = true
                this.defaultValue = "0"
            }
        ),
    ) { backStackEntry ->
        HelpScreen(controller = navController, model = hiltViewModel())
    }

    composable(
        route = "forSaleGoods/{index}",
        arguments = listOf(
            navArgument(name = "index") {
                // Same index argument pattern as help: a string with a default of "0".
                this.type = NavType.StringType
                this.nullable = true
                this.defaultValue = "0"
            }
        ),
    ) { backStackEntry ->
        ForSaleGoods(
            controller = navController,
            model = hiltViewModel()
        )
    }

    composable(
        route = "myBuy/{index}",
        arguments = listOf(
            navArgument(name = "index") {
                // Same index pattern, here for the purchase list.
                this.type = NavType.StringType
                this.nullable = true
                this.defaultValue = "0"
            }
        ),
    ) { backStackEntry ->
        MyBuy(
            controller = navController,
            model = hiltViewModel()
        )
    }

    composable(
        route = "saleOrder/{index}",
        arguments = listOf(
            navArgument(name = "index") {
                // Same index pattern, here for sale orders.
                this.type = NavType.StringType
                this.nullable = true
                this.defaultValue = "0"
            }
        ),
    ) { backStackEntry ->
        SaleOrder(
            controller = navController,
            model = hiltViewModel()
        )
    }

    composable(
        route = "kanMsg/{index}",
        arguments = listOf(
            navArgument(name = "index") {
                // Same index pattern, here for KanMsg.
                this.type = NavType.StringType
                this.nullable = true
                this.defaultValue = "0"
            }
        ),
    ) { backStackEntry ->
        KanMsg(
            navController = navController,
            viewModel = hiltViewModel()
        )
    }

    composable(
        route = "goods/{index}",
        arguments = listOf(
            navArgument(name = "index") {
                // Same index pattern, here for Goods.
                this.type = NavType.StringType
                this.nullable = true
                this.defaultValue = "0"
            }
        ),
    ) { backStackEntry ->
        Goods(navController, hiltViewModel())
    }

    composable(
        route = "publish/{agreement}",
        arguments = listOf(
            navArgument(name = "agreement") {
                // The agreement segment defaults to an empty string.
                this.type = NavType.StringType
                this.nullable = true
                this.defaultValue = ""
            }
        ),
    ) { backStackEntry ->
        PublishScreen(navController = navController, viewModel = hiltViewModel())
    }

    // 会话
    composable(
        route = "conversationPage/{conversationType}/{targetId}/{title}/{productId}",
        arguments = listOf(
            navArgument(name = "conversationType") {
                // Arguments are matched by name, so the list order (title before targetId) does
                // not have to follow the order of the segments in the route.
                this.type = NavType.StringType
            },
            navArgument(name = "title") {
                this.type = NavType.StringType
            },
            navArgument(name = "targetId") {
                this.type = NavType.StringType
            },
            navArgument(name = "productId") {
                this.type = NavType.StringType
                // Only productId is nullable with a default. The other three arguments are plain
                // strings.
                this.nullable = true
                this.defaultValue = ""
            },
        ),
    ) { backStackEntry ->
        ConversationPage(navController, hiltViewModel())
    }

    //待付款
    composable(
        route = "AmountPaid/{itemId}",
        arguments = listOf(
            navArgument(name = "itemId") {
                // itemId has no default or nullable flag, so it is a required string.
                this.type = NavType.StringType
            }
        ),
    ) { backStackEntry ->
        AmountPaidPage(navController = navController, viewModel = hiltViewModel())
    }

    // 商品详情
    composable(
        route = "detail/{itemId}",
        arguments = listOf(
            navArgument(name = "itemId") {
                // Product detail for a required itemId.
                this.type = NavType.StringType
            }
        ),
    ) { backStackEntry ->
        GoodDetail(navController = navController, model = hiltViewModel())
    }

    // This route renders the same GoodDetail screen as "detail/{itemId}" but with an extra isTe
    // segment. Both arguments are required strings.
    composable(
        route = "detailTe/{itemId}/{isTe}",
        arguments = listOf(
            navArgument(name = "itemId") {
                this.type = NavType.StringType
            },
            navArgument(name = "isTe") {
                this.type = NavType.StringType
            },
        ),
    ) { backStackEntry ->
        GoodDetail(navController = navController, model = hiltViewModel())
    }
}
