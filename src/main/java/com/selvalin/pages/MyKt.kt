/*
 * Builds the account page of the app in Jetpack Compose. My reads user info and a refreshing flag
 * from InfoViewModel and tracks connectivity through NetworkObserver. It calls getData when it
 * first appears, on each connectivity change and on pull-to-refresh, then passes the user info and
 * a single-top navigation callback to MyPage. MyPage starts five more loads once when it enters
 * composition and lays out a scrolling column of cards whose counts come from InfoViewModel
 * fields. Both functions call viewModel() with the default key, so they share one InfoViewModel
 * from the same ViewModelStoreOwner unless My is handed a different one. The rest are building
 * blocks: menu cells, the lottery banner and the card container SectionBox.
 */
package com.selvalin.pages

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.layout.ContentScale
import androidx.navigation.NavController
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selvalin.R
import com.selvalin.components.UserInfoType
import com.selvalin.components.NetworkObserver
import com.selvalin.viewModel.InfoChitchatModel
import com.selvalin.viewModel.InfoViewModel

/**
 * Stateful entry point for the route. It owns the refresh and connectivity wiring and leaves all
 * layout to MyPage, which lets MyDemo preview MyPage without a NavController.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun My(
    navController: NavController,
    viewModel: InfoViewModel = viewModel()
) {
    val userInfo by viewModel.useInfoState.collectAsState()

    // type is null when userInfo is null and also when getOrNull() returns null. MyPage then shows
    // the bare "玩家" prefix and "ID: " with nothing after them.
    var type: UserInfoType? = userInfo?.getOrNull()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val context = LocalContext.current
    // remember keeps one NetworkObserver for as long as My stays in composition, so its flow is
    // not rebuilt on every recomposition. produceState is keyed on that same instance.
    val observer = remember { NetworkObserver(context) }
    // isConnected starts as false and changes only when the observer's flow emits. The collecting
    // coroutine is cancelled when My leaves composition.
    val isConnected by produceState(initialValue = false, observer) {
        observer.observeNetworkAsFlow().collect { value = it }
    }
    val statusColor = if (isConnected) Color(0xFF2E7D32) else Color(0xFFD32F2F)

    // Keyed on isConnected, so the effect is launched once for the initial false and again after
    // every flip. For example, if the flow's first emission is true, getData is requested once for
    // false and again for true, and a later drop to false requests it a third time.
    LaunchedEffect(isConnected) {
        viewModel.getData()
    }

    // refreshing only mirrors isRefreshing, and the pull gesture does not set it itself, so the
    // view model decides when a refresh ends. A pull calls only getData and does not rerun the
    // five loaders in MyPage.
    val refreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { viewModel.getData() }
    )

    // launchSingleTop only stops a second copy when the same destination is already on top of the
    // back stack. Navigating to a different route still pushes a new entry.
    fun onNavigate(route: String) {
        navController.navigate(route) {
            launchSingleTop = true // 防止重复跳转
        }
    }

    // pullRefresh sits on the outer Box, so it picks up the drag through nested scrolling from the
    // scrollable column inside MyPage.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(refreshState)
    ) {
        MyPage(
            onNavigate = ::onNavigate,
            type
        )
    }
}

/**
 * Preview with an empty UserInfoType and a no-op navigation callback. MyPage still obtains its two
 * view models through its viewModel() defaults.
 */
@Preview
@Composable
fun MyDemo() {
    val type = UserInfoType()

    fun onNavigate(route: String) {}

    MyPage(onNavigate = ::onNavigate, type)
}

/**
 * Turns every tap into either a route string passed to onNavigate or a Toast notice. It reads its
 * counts and flags straight from InfoViewModel fields during composition.
 */
@Composable
fun MyPage(
    onNavigate: (String) -> Unit,
    type: UserInfoType? = null,
    viewModel: InfoViewModel = viewModel(),
    chitchatModel: InfoChitchatModel = viewModel()
) {
    val context = LocalContext.current
    // Keyed on Unit, so these five requests fire once each time MyPage enters composition. They do
    // not fire on recomposition or on pull-to-refresh.
    LaunchedEffect(Unit) {
        viewModel.getCollectPageList()
        viewModel.getFootPageList()
        viewModel.getCouponPage()
        viewModel.getProductOrderCount()
        viewModel.getZiXunCount()
    }

    // Modifier order matters here. background and paint come before verticalScroll, so the grey
    // fill and the top image stay fixed to the viewport while the content scrolls over them.
    // statusBarsPadding comes after, so the status bar inset is part of the scrolled content and
    // moves away on scroll.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF2F2F2))
            // 顶部背景图
            .paint(
                painter = painterResource(R.drawable.my_bg22),
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.FillHeight
            )
            .verticalScroll(rememberScrollState())
            .statusBarsPadding()
    ) {
        // With SpaceBetween and exactly two children, the tiny empty Text holds the start slot and
        // pushes the settings icon to the end edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 占位
            Text(
                text = "",
                fontSize = 2.sp,
                fontFamily = FontFamily(Font(R.font.pingfangziti))
            )
            // 设置图标
            Image(
                painter = painterResource(R.drawable.setting),
                contentDescription = "logo",
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onNavigate("setting") }, // 点击跳转
                contentScale = ContentScale.Fit
            )
        }
        // The whole profile row is clickable, not just the arrow, and it opens the same "setting"
        // route as the gear icon.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 6.dp)
                .clickable { onNavigate("setting") },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.account_logo),
                contentDescription = "头像",
                modifier = Modifier.size(70.dp)
            )
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives the name column all the width left after the 70dp avatar and the
            // 12dp spacer, which pushes the arrow image to the end.
            Column(modifier = Modifier.weight(1f)) {
                // A null type or nickname leaves just the prefix. A nickname "abc" gives "玩家abc".
                val nickname = type?.nickname ?: ""
                Text(
                    text = "玩家$nickname",
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(R.font.pingfangziti))
                )
                val id = type?.id ?: ""
                Text(
                    text = "ID: $id",
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.pingfangziti1))
                )
            }
            Image(
                painter = painterResource(R.drawable.arrow1),
                contentDescription = "更多",
                modifier = Modifier.size(16.dp)
            )
        }
        // Four count cells spread edge to edge inside 30dp of side padding, and each tap maps to
        // one route. "咨询" shares the "msg" route with the customer-service item further down.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // These four values are read during composition. The numbers on screen follow the
            // loaders' results only if the view model backs these fields with Compose state that
            // the loaders update.
            val collectCount = viewModel.collectList
            MenuItem0(
                "收藏",
                collectCount,
                R.drawable.star_01,
                24.dp
            ) { onNavigate("collect") }
            val ziXunCount = viewModel.ziXunCount
            MenuItem0(
                "咨询",
                ziXunCount,
                R.drawable.yhq_01,
                24.dp
            ) { onNavigate("msg") }
            val footCount = viewModel.footPageList
            MenuItem0(
                "浏览记录",
                footCount,
                R.drawable.clock_01,
                24.dp
            ) { onNavigate("foot") }
            val couponCount = viewModel.couponPage
            MenuItem0(
                "优惠券",
                couponCount,
                R.drawable.yhq_01,
                24.dp
            ) { onNavigate("couponList") }
        }

        // 全部订单
        SectionBox {
            // BadgeMenu takes the drawable id as its second argument and a badge number as its
            // third. Every call here passes 0, so no badge is drawn. Suffixes such as "/1" and
            // "/0" are part of the route string and must match a destination pattern registered
            // with the NavController.
            Row(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                BadgeMenu("购买订单", R.drawable.my_bookmark, 0) { onNavigate("myBuy/1") }
                BadgeMenu("出售订单", R.drawable.package_sent_01, 0) { onNavigate("saleOrder/1") }
                BadgeMenu("商品管理", R.drawable.delivery_box_01, 0) { onNavigate("forSaleGoods/0") }
                BadgeMenu("砍价中心", R.drawable.my_chat_secure, 0) { onNavigate("kanMsg/1") }
            }
        }

        // 出租订单
        SectionBox() {
            // The click handler sits on the whole row, so both halves show the same notice Toast.
            // Both counts are the fixed text "0".
            Row(
                modifier = Modifier
                    .padding(12.dp)
                    .clickable {
                        Toast.makeText(context, "开发中，即将开放...", Toast.LENGTH_SHORT).show()
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each half has weight(1f), so the two halves split the width left after the
                // divider equally.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("出租订单")
                    Row(
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "0",
                            modifier = Modifier.padding(horizontal = 4.dp),
                            color = Color(0xFFFFBA00),
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily = FontFamily(Font(R.font.dinpro))
                        )
                        Image(
                            painter = painterResource(R.drawable.arrow_mm),
                            contentDescription = "",
                            modifier = Modifier.size(13.dp)
                        )
                    }
                }
                // padding comes before width, so the line itself is 1dp wide with 10dp of space on
                // each side, 21dp in total.
                VerticalDivider(
                    modifier = Modifier
                        .height(20.dp)
                        .padding(horizontal = 10.dp)
                        .width(1.dp),
                    color = Color(0xFFDEDEDE)
                )
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("租赁订单")
                    Row(
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "0",
                            modifier = Modifier.padding(horizontal = 4.dp),
                            color = Color(0xFFFFBA00),
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily = FontFamily(Font(R.font.dinpro))
                        )
                        Image(
                            painter = painterResource(R.drawable.arrow_mm),
                            contentDescription = "",
                            modifier = Modifier.size(13.dp)
                        )
                    }
                }
            }
        }

        // 我的接单
        SectionBox(title = "我的接单") {
            // SectionBox gets a title here but no onMore, so above this row it draws only the
            // title line and no "全部订单" link.
            Row(
                modifier = Modifier
                    .padding(start = 20.dp, top = 4.dp, end = 20.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // All three cells show the same notice Toast and fixed counts of 0.
                MenuItem1("已接单", 0) {
                    Toast.makeText(context, "开发中，即将开放...", Toast.LENGTH_SHORT).show()
                }
                MenuItem1("接单群聊", 0) {
                    Toast.makeText(context, "开发中，即将开放...", Toast.LENGTH_SHORT).show()
                }
                MenuItem1("接单收益(元)", 0) {
                    Toast.makeText(context, "开发中，即将开放...", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // 抽奖区域
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 6.dp)
        ) {
            // LotterySection handles its own clicks. The wrapping Box only adds the same 12dp by
            // 6dp outer spacing that SectionBox uses, so the banner lines up with the cards.
            LotterySection()
        }

        // 常用服务
        SectionBox {
            // SpaceEvenly redistributes the cells. When shuJuGaiLan is false, the three remaining
            // items spread across the width with equal gaps instead of leaving a hole.
            Row(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                MenuItem("认证中心", R.drawable.users_01, 36.dp) { onNavigate("authname") }
                MenuItem("联系客服", R.drawable.msg_01, 36.dp) {
                    // infoChitchat answers through a Boolean callback: true opens the "msg" route
                    // and false shows a notice Toast.
                    chitchatModel.infoChitchat { isOpen ->
                        if (isOpen) {
                            onNavigate("msg")
                        } else {
                            Toast.makeText(context, "暂未开放", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                MenuItem("回收中心", R.drawable.right_01, 36.dp) { onNavigate("sell") }
                // The flag is read during composition, and the fourth item appears only while it
                // is true.
                if (viewModel.shuJuGaiLan) {
                    MenuItem("数据概览", R.drawable.static_01, 36.dp) { onNavigate("dataScre") }
                }
            }
        }

        Spacer(modifier = Modifier.weight(1f))

        // 版权信息
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Copyright 2020-至今",
                color = Color(0xFF999999),
                fontSize = 10.sp,
                fontFamily = FontFamily(Font(R.font.pingfangziti1))
            )
            Text(
                text = "示例企业 All Rights Reserved 版权所有",
                color = Color(0xFF999999),
                fontSize = 10.sp,
                fontFamily = FontFamily(Font(R.font.pingfangziti1))
            )
            Text(
                text = "国家工信部备案号:ICP备00000000号-1",
                modifier = Modifier.clickable {
                },
                color = Color(0xFF999999),
                fontSize = 10.sp,
                fontFamily = FontFamily(Font(R.font.pingfangziti1))
            )
        }
    }
}

/**
 * Icon-over-label cell used in the services card. The clickable covers icon and label together,
 * and the label also serves as the image's contentDescription.
 */
@Composable
fun MenuItem(text: String, icon: Int, size: Dp, onClick: () -> Unit) {
    Column(
        modifier = Modifier.clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = text,
            modifier = Modifier.size(size)
        )
        Text(
            text = text,
            modifier = Modifier.padding(top = 4.dp),
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.pingfangziti1))
        )
    }
}

/**
 * Number-over-label cell. count is printed with toString, so 0 shows as "0" and a negative value
 * keeps its sign. A tap anywhere in the column fires onClick.
 */
@Composable
fun MenuItem0(text: String, count: Int, icon: Int, iconSize: Dp, onClick: () -> Unit) {
    Column(
        modifier = Modifier.clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = count.toString(),
            modifier = Modifier.padding(top = 4.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily(Font(R.font.dinpro))
        )
        Text(
            text = text,
            modifier = Modifier.padding(top = 4.dp),
            color = Color(0xFF666666),
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.pingfangziti1))
        )
    }
}

/**
 * Same layout as MenuItem0, but with a larger 20sp number and no icon parameters. It is used for
 * the three order-taking cells.
 */
@Composable
fun MenuItem1(text: String, count: Int, onClick: () -> Unit) {
    Column(
        modifier = Modifier.clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = count.toString(),
            modifier = Modifier.padding(top = 4.dp),
            fontSize = 20.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily(Font(R.font.dinpro))
        )
        Text(
            text = text,
            modifier = Modifier.padding(top = 4.dp),
            color = Color(0xFF666666),
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.pingfangziti1))
        )
    }
}


/**
 * Stacks three children in a Box that sizes to its tallest child. The background image comes
 * first, the small icon is pinned top-start, and the text row is drawn last so it sits over both.
 * The whole banner is one clickable that shows a notice Toast, and the draw count "0" is fixed
 * text.
 */
@Composable
fun LotterySection() {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                Toast
                    .makeText(context, "开发中，即将开放...", Toast.LENGTH_SHORT)
                    .show()
            }
    ) {
        Image(
            painter = painterResource(R.drawable.lottery_bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        )
        Image(
            painter = painterResource(R.drawable.lottery_icon),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(
                    start = 0.dp,
                    top = 2.dp
                )
                .size(width = 80.dp, height = 31.dp)
        )
        // SpaceBetween puts the prompt at the start, the count column at the end and the 1dp
        // gradient line between them. The four gradient colours are spaced at 0, 1/3, 2/3 and 1 of
        // the 40dp height, so the line is solid over its middle third and fades to transparent at
        // both ends.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp)
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 22dp top padding pushes the prompt text down, away from the area where the
            // top-start icon is drawn.
            Row(
                modifier = Modifier.padding(start = 12.dp, top = 22.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "输入口令码领取海量福利，去抽奖",
                    color = Color(0xFF8F2800),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.width(8.dp))
                Image(
                    painter = painterResource(R.drawable.lottery_arrow),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp)
                )
            }
            // 渐变分隔线
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .height(40.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                Color(0xFF8F2800),
                                Color(0xFF8F2800),
                                Color.Transparent
                            )
                        )
                    )
            )
            // The 12dp end padding mirrors the 12dp start padding on the prompt, so both blocks
            // sit the same distance from the banner edges.
            Column(
                modifier = Modifier.padding(end = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "0",
                    color = Color(0xFF8F2800),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.ExtraBold
                )
                Text(text = "抽奖次数", color = Color(0xFF8F2800), fontSize = 12.sp)
            }
        }
    }
}

/**
 * Card container. The first padding comes before background and border, so it acts as a margin
 * outside the white rounded card, and the later horizontal padding insets the content inside it.
 * The header row is drawn only when title is non-null, and the "全部订单" link only when onMore is
 * also non-null. content() always follows.
 */
@Composable
fun SectionBox(
    title: String? = null,
    onMore: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .background(Color.White, shape = RoundedCornerShape(8.dp))
            .border(
                width = 1.dp,
                color = Color.LightGray,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 12.dp)
    ) {
        if (title != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(title)
                if (onMore != null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Only this text is clickable; the arrow beside it does not trigger
                        // onMore.
                        Text(
                            text = "全部订单",
                            modifier = Modifier.clickable { onMore() },
                            color = Color.DarkGray
                        )
                        Image(
                            painter = painterResource(R.drawable.arrow1),
                            contentDescription = "更多",
                            modifier = Modifier.size(16.dp)
                        )
                    }
                }
            }
        }
        content()
    }
}

/**
 * Icon-and-label cell with an optional numeric badge. count is passed to painterResource as the
 * drawable id, and a Badge is drawn only when badge is greater than 0, so 0 or a negative value
 * shows the bare icon.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BadgeMenu(text: String, count: Int, badge: Int, onClick: () -> Unit) {
    Column(
        modifier = Modifier.clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BadgedBox(
            badge = {
                // 显示数字徽章（如果需要）
                if (badge > 0) {
                    Badge { Text(badge.toString()) }
                }
            }
        ) {
            // 托管内容（例如：图标）
            Image(painter = painterResource(count), contentDescription = text, modifier = Modifier.size(28.dp))
        }
        Text(
            text = text,
            modifier = Modifier.padding(top = 4.dp),
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.pingfangziti1))
        )
    }
}
