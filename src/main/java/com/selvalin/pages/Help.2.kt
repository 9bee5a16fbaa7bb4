package com.selvalin.pages

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.webkit.WebView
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.selvalin.R
import com.selvalin.components.CouponListHeader
import com.selvalin.viewModel.HelpViewModel

@Composable
fun BusinessIntro() {
    Column(Modifier.padding(8.dp)){
        HelpCard("一、出售账号和回收账号") {
            installmentPlanHelp()
        }
        HelpCard("二、2倍包赔") {
            transactionProcessHelp()
        }
        HelpCard("三、分期业务") {
            cdkExchangeHelp()
        }
        HelpCard("四、美金代充") {
            skinRaffleHelp()
        }
        HelpCard("五、CDK") {
            sellAccountHelp()
        }
        HelpCard("六、武器包出和图纸包出") {
            steamBalanceHelp()
        }
        HelpCard("七、ars验证") {
            installmentTermsHelp()
        }
        HelpCard("八、KRAFTON账号") {
            accountRecoveryHelp()
        }
        HelpCard("九、武器恢复") {
            accountBuybackHelp()
        }
        HelpCard("十、解封") {
            accountBanHelp()
        }
        // The bottom padding leaves room below the last card so the note isn't flush with the
        // screen edge.
        Column(Modifier.padding(start=12.dp,end=12.dp,bottom=40.dp)){
            Text("注：七到十的业务不成功均可全额退款！", fontFamily = FontFamily(Font(R.font.pingfangziti)), color = Color(0xFFD40B0B))

        }
    }
}

@Composable
fun HelpCard(title: String, content: @Composable () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(8.dp)
            .border(width = 1.dp, color = Color.White, shape = RoundedCornerShape(12.dp))
            .shadow(
                8.dp,
                RoundedCornerShape(8.dp),
                clip = false,
                ambientColor = Color.Black.copy(alpha = 0.2f),
                spotColor = Color.Black.copy(alpha = 0.2f)
            ),
    ) {
        Box(
            Modifier
                .fillMaxWidth(1f)
                .background(
                    Brush.verticalGradient(0f to Color(0xFFFDF4DB), 0.5f to Color.White),
                    RoundedCornerShape(8.dp)
                )
        ) {
            Column(Modifier.padding(16.dp)) {
                // An empty title skips both the heading and its spacer, so the content starts at
                // the card's top padding.
                if (title.length > 0) {
                    Text(title, color = Color(0xFF7C5B00), fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.pingfangziti)))
                    Spacer(Modifier.height(8.dp))
                }
                content()
            }
        }
    }
}

@Composable
fun HelpCard2(title: String, content: String) {
    // Translucent grey block for a bold lead-in followed by body text.
    Box(Modifier.padding(top=12.dp).background(Color(0x9FF7F6F3), RoundedCornerShape(8.dp)).padding(10.dp) ) {
        Text(
            buildAnnotatedString {
                withStyle(SpanStyle(color = Color.Black, fontSize = 12.sp, fontWeight = FontWeight.Bold)) {
                    // Title and content are appended with no separator, so any space or colon has
                    // to be part of the strings.
                    append(title)
                }
                withStyle(SpanStyle(color = Color.Black, fontSize = 12.sp)) {
                    append(content)
                }
            },
            fontFamily = FontFamily(Font(R.font.pingfangziti1))
        )
    }
}

@Composable
fun HelpHeader() {
    Text("帮助中心", modifier = Modifier.padding(16.dp),fontFamily = FontFamily(Font(R.font.pingfangziti)),
        style = MaterialTheme.typography.titleLarge)
}

@Composable
fun HelpScreen(controller: NavController, model: HelpViewModel = viewModel()) {
    val scrollState = rememberScrollState()
    Column(Modifier
        .fillMaxSize()
        .background(Color.White)) {
        Box {
            val items = model.items
            var index = model.currentIndex
            // Stateless overload: selection lives in the view model, and this screen only reads
            // currentIndex and reports taps through setCurrentIndex.
            HelpScreen(index, items, { n -> model.setCurrentIndex(n) }, { controller.navigateUp() })
        }
    }
}

@Composable
fun HelpScreen(
    index: Int,
    items: List<HelpItem>,
    onNavigate: (index: Int) -> Unit,
    onHandleBack: () -> Unit
) {
    val scrollState = rememberScrollState()
    // The background image, band and content all scroll together. Navigation-bar padding keeps the
    // last card above the system bar.
    Box(
        Modifier
            .verticalScroll(scrollState)
            .navigationBarsPadding()
    ) {
        AsyncImage(
            model = R.drawable.help_bg,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
        )
        // Box stacks its children, so the header overlays the top of the background image.
        // Status-bar padding keeps it clear of the system bar.
        Column(Modifier.align(Alignment.TopStart).statusBarsPadding()) {
            CouponListHeader(onHandleBack = onHandleBack)
        }
        Box {
            // Decorative band starting 240dp down and 150dp tall. The tab column below starts at
            // 248dp, so the tabs sit 8dp inside the band.
            Box(Modifier.fillMaxWidth().padding(top=240.dp,bottom=0.dp).height(150.dp).background(
                Brush.horizontalGradient(
                    listOf(Color(0xFFFFF9EA), Color(0x00FFFFFF)) // 从左到右
                ),
                RoundedCornerShape(12.dp)
            ).border(width = 1.dp, color = Color.White, shape = RoundedCornerShape(12.dp)),
            ) {
            }

            Column(Modifier.padding(top=248.dp,bottom=0.dp)){
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp)
                ) {
                    items.forEachIndexed { i, item ->
                        Box {
                            // The selected tab draws icond filling the tab's size. The box below
                            // turns transparent for that tab so the image shows through, and stays
                            // white for the others.
                            if(i == index) {
                                Image(
                                    painterResource(item.icond),
                                    item.label,
                                    Modifier.matchParentSize()
                                )
                            }
                            Box(
                                Modifier
                                    .padding(bottom = 4.dp)
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(if (i == index) Color.Transparent else Color.White)
                            ) {
                                Column(
                                    Modifier.clickable {
                                        // Only reports the tapped index; the highlight moves when
                                        // the caller passes it back as the new index.
                                        onNavigate(i)
                                    }.padding(horizontal = 10.dp, vertical = 10.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Image(
                                        painterResource(item.icon),
                                        item.label,
                                        Modifier.size(24.dp)
                                    )
                                    Text(item.label, fontSize = 11.sp,
                                        fontFamily = FontFamily(Font(R.font.pingfangziti)),
                                        style = MaterialTheme.typography.bodyMedium)
                                }
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // Indices 0 and 1 use built-in composables and ignore item content. Any other
                // index renders items[index].content, so index must be within items, or this
                // throws IndexOutOfBoundsException.
                when (index) {
                    0 -> BusinessIntro()
                    1 -> InstallmentBusiness()
                    else -> HtmlToStringContent(items[index].content, items[index].label)
                }
            }
        }
    }
}

@Composable
fun HelpScreenDemo() {


    // The first two items leave content empty, because HelpScreen never reads content for indices
    // 0 and 1.
    val items = listOf(
        HelpItem(R.drawable.pink, R.drawable.union_red, "业务介绍"), // 模拟界面
        HelpItem(R.drawable.bw, R.drawable.union_blue, "分期业务"), // 模拟界面
        HelpItem(R.drawable.gs, R.drawable.union_green, "企业资质", "<p>企业资质内容</p>"), // 模拟界面
        HelpItem(R.drawable.os, R.drawable.union_orange, "如何出售", "<p>出售流程</p>"), // 模拟界面
        HelpItem(R.drawable.gs, R.drawable.union_green, "如何购买", "<p>购买流程</p>")
        // 模拟界面
    )

    // 使用 remember 来保持 index 状态
    var index by remember { mutableStateOf(0) }

    // 创建 Box 并设置背景
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // 调用 HelpScreen，并传递所需参数
        HelpScreen(
            index = index,
            items = items,
            onNavigate = { newIndex -> index = newIndex },
            onHandleBack = { /* Handle back navigation if needed */ }
        )
    }
}


@Composable
fun HtmlContent(html: String) {
    // WebView-based variant of HtmlToStringContent that keeps HTML formatting. The transparent
    // background lets the surrounding card show through.
    AndroidView(
        factory = { context ->
            // 创建 WebView
            android.webkit.WebView(context).apply {
                // 设置背景透明
                setBackgroundColor(Color.Transparent.toArgb())
            }
        },
        modifier = Modifier
            .padding(horizontal = 12.dp),
        update = { webView ->
            // 加载 HTML 内容
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        }
    )


}


@Composable
fun HtmlToStringContent(html: String, title: String) {
    // FROM_HTML_MODE_LEGACY separates block elements with blank lines. Only the plain text is
    // shown below, because toString drops all spans (bold, links, colours).
    val spanned: Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    HelpCard(title = title) {
        Column (Modifier){
            Text(text = spanned.toString(), fontFamily = FontFamily(Font(R.font.pingfangziti)))
        }

    }
}

/**
 * icond is drawn only behind the selected tab, and icon is the 24dp glyph. content is HTML, read
 * only for tabs from index 2 on; an empty string shows an empty card.
 */
data class HelpItem(val icond:Int, val icon: Int, val label: String, val content: String = "")

@Composable
fun InstallmentBusiness() {
    HelpCard(title = "分期业务") {
        installmentStatusHelp()
    }

}
