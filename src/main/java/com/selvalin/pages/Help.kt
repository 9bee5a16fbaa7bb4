/*
 * Builds the help-centre screen with Jetpack Compose: a row of HelpItem tabs over a background
 * image, with the page for the selected tab below it. The NavController overload reads the items
 * and the selected index from HelpViewModel and passes them to the stateless overload. That
 * overload reports taps through onNavigate and back presses through onHandleBack, and
 * HelpScreenDemo drives it from local remembered state instead. Tab 0 shows BusinessIntro, tab 1
 * shows InstallmentBusiness, and every later tab shows its item's HTML as plain text. The business
 * pages are fixed text blocks wrapped in HelpCard containers, and HelpCard2 draws rows that start
 * with a bold label.
 */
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
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.selvalin.R
import com.selvalin.components.CouponListHeader
import com.selvalin.viewModel.HelpViewModel

/**
 * Installment terms page. Every percentage and the sample repayment date are fixed strings, so
 * they are displayed, not computed. Its own Column keeps the rows stacked wherever it is placed,
 * and it is used both as card three of BusinessIntro and by InstallmentBusiness.
 */
@Composable
fun installmentPlanHelp(){
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Text(
            text = "首付：所有号码固定收取50%的首付。",
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
        Text(
            text = "服务费：对于金额3000以上的号码，服务费为尾款的5%。",
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
        Text(
            text = "2个月分期 每期5%服务费",
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
        Text(
            text = "3个月分期 每期5%服务费",
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
        Text(
            text = "4个月分期 每期5%服务费",
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
        Text(
            text = "5个月分期 每期5%服务费",
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
        Text(
            text = "6个月分期 每期5%服务费",
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
        // The nested column adds a 10dp gap above the smaller red note lines, setting them apart
        // from the fee list.
        Column(
            modifier = Modifier
                .padding(top = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(
                text = "注",
                color = Color(0xFFD40B0B),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.pingfangziti))
            )
            // Both notes are one string joined with +, so they wrap as a single paragraph rather
            // than two rows; a line break would have to go inside the literal.
            Text(
                text = "1、每一期的最后一期付款无需服务费（放到首付款上了） " +
                        "2、结款日期：假设2024.6.16支付首付款，则下一次还款日为2024.7.16前",
                color = Color(0xFFD40B0B),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.pingfangziti))
            )
        }

    }
}
/**
 * Emits its Text rows directly, with no Column of its own. They only stack vertically because the
 * caller places them in a Column, here HelpCard's content column. Inside a Row or Box they would
 * sit side by side or overlap.
 */
@Composable
fun transactionProcessHelp(){
    Text(
        text = "流程",
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
    Text(
        text = "1.咨询客服专员说明账户目前情况",
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
    Text(
        text = "2.客服专员会对账户当前难易程度说明所需操作时间",
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
    Text(
        text = "3.按照客服专员要求提供所需材料",
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
    Text(
        text = "4.完成操作后客户专员会通过微信私聊或群聊通知您",
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
}
/**
 * The first line lands in the caller's column; the tutorial line and the no-refund note follow in
 * a nested column 10dp lower.
 */
@Composable
fun cdkExchangeHelp(){
   Text(
       text = "CDK分类有皮肤CDK、G币CDK，价格实时变动，有需要可以联系客服。",
       fontFamily = FontFamily(Font(R.font.pingfangziti))
   )
   Column(
        modifier = Modifier
            .padding(top = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
       Text(
           text = "CDK兑换教程：PUBG商城左下角兑换即可",
           fontFamily = FontFamily(Font(R.font.pingfangziti1))
       )
       Text(
           text = "注：CDK为数字虚拟商品 一经发货 不支持任何理由退换货",
           fontFamily = FontFamily(Font(R.font.pingfangziti1))
       )
   }
}
/**
 * Three loose Text rows, so it has the same need for a caller Column as transactionProcessHelp.
 * The first row uses pingfangziti and the other two use pingfangziti1.
 */
@Composable
fun skinRaffleHelp(){
   Text(
       text = "均为我们工作人员纯手工代抽，抽出您想要的枪皮和图纸，抽不出来我们就抽到出为止！风险由我们来承担！",
       fontFamily = FontFamily(Font(R.font.pingfangziti))
   )
   Text(
       text = "流程：付款完成后提供账号密码与备用令牌即可。",
       fontFamily = FontFamily(Font(R.font.pingfangziti1))
   )
   Text(
       text = "注：包出完毕后建议立即修改密码，以免造成不必要的误会，谨防一切被盗风险。",
       fontFamily = FontFamily(Font(R.font.pingfangziti1))
   )
}
/**
 * The intro line is an AnnotatedString, so only the trailing phrase is bold black, while the
 * fontFamily passed to Text covers the whole string.
 */
@Composable
fun sellAccountHelp(){
   Text(
       text = buildAnnotatedString {
           append("示例平台是做私域绝地求生账号交易的平台，账号交易包括")
           withStyle(SpanStyle(color = Color.Black, fontWeight = FontWeight.Bold)) {
               append("买号和出号")
           }
       },
       fontFamily = FontFamily(Font(R.font.pingfangziti))
   )
   Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
       // Each HelpCard2 draws its own rounded grey box with a 12dp gap above it. The two calls
       // with empty tips show body text only, so they read as sub-steps of item 2.
       HelpCard2(
           tips = "1、出售账号",
           content2 = "：示例店&示例平台（shop.example）平台每天更新大量号码，看上的号码截图发给私域客服，协商价格后下单—换绑—验号。"
       )
       HelpCard2(
           tips = "2、回收账号",
           content2 = "：本人注册的一手号码/示例店&示例平台购买的号码，均可回收。"
       )
       HelpCard2(
           tips = "",
           content2 = "2.1、本人注册一手号码回收流程：估价—做资料—验号—放款，整个过程30分钟左右"
       )
       HelpCard2(
           tips = "",
           content2 = "2.2、示例店&示例平台购买的号码流程：估价—验号—冷却3-7天—放款"
       )
   }
}
/**
 * The heading line sits in the caller's column, and the recharge details follow in a nested column
 * padded 10dp from the top.
 */
@Composable
fun steamBalanceHelp(){
   Text(
       text = "Steam美金余额代充（价格为中国区直冲价格的8-85折左右）",
       fontFamily = FontFamily(Font(R.font.pingfangziti))
   )
   Column(
        modifier = Modifier
            .padding(top = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
       Text(
           text = "【美金代充分为快速充值和延时充值 （中国区需要修改地区 改区费用为10元） 】（美金可以在市场使用 也可以在游戏内使用）",
           fontFamily = FontFamily(Font(R.font.pingfangziti1))
       )
       Text(
           text = "1. 美金快速充值：快充通常1--5小时左右到账 （Steam有游戏大更新时 充值时间将会延长）充值到账即可使用 使用方法：直接在游戏中购买所需要的商品即可",
           fontFamily = FontFamily(Font(R.font.pingfangziti1))
       )
       Text(
           text = "2. 美金延时充值：慢充通常1--8小时左右到账 （Steam有游戏大更新时 充值时间将会延长）充值到账即可使用 使用方法：直接在游戏中购买所需要的商品即可",
           fontFamily = FontFamily(Font(R.font.pingfangziti1))
       )

   }
}
/**
 * Same text and layout as installmentPlanHelp, but the two are separate copies, so an edit to one
 * does not reach the other.
 */
@Composable
fun installmentTermsHelp(){
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Text(
            text = "首付：所有号码固定收取50%的首付。",
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
        Text(
            text = "服务费：对于金额3000以上的号码，服务费为尾款的5%。",
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
        Text(
            text = "2个月分期 每期5%服务费",
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
        Text(
            text = "3个月分期 每期5%服务费",
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
        Text(
            text = "4个月分期 每期5%服务费",
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
        Text(
            text = "5个月分期 每期5%服务费",
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
        Text(
            text = "6个月分期 每期5%服务费",
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
        Column(
            modifier = Modifier
                .padding(top = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(
                text = "注",
                color = Color(0xFFD40B0B),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.pingfangziti))
            )
            Text(
                text = "1、每一期的最后一期付款无需服务费（放到首付款上了） " +
                        "2、结款日期：假设2024.6.16支付首付款，则下一次还款日为2024.7.16前",
                color = Color(0xFFD40B0B),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.pingfangziti))
            )
        }

    }
}
/**
 * Loose Text rows again, relying on the caller's Column for vertical stacking.
 */
@Composable
fun accountRecoveryHelp(){
    Text(
        text = "1.咨询客服专员说明账户目前情况",
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
    Text(
        text = "2.提供账号密码 客服专员会上号查看您本次恢复所需的恢复材料并告知您（武器恢复时间为3-5天）",
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
    Text(
        text = "3.完成操作后客户专员会通过微信私聊或群聊通知您",
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
}
/**
 * The worked figures are literals in the string: 3000 plus a 15% fee of 450 gives 3450 paid, and
 * an account that cannot be recovered pays 3000 × 2 = 6000. Changing the rate means editing each
 * number by hand. Only the middle phrase is bold.
 */
@Composable
fun accountBuybackHelp(){
    Text(
        text = buildAnnotatedString {
            append("购买后包赔2倍包赔，额外支付成交价的15%，找回")
            withStyle(SpanStyle(color = Color.Black, fontWeight = FontWeight.Bold)) {
                append("无法追回")
            }
            append("账号，赔款成交价的2倍，仅限自营号码。 例：3000（购买金额）+450（包赔费15%）=3450，账号找回赔款：3000*2=6000")
        },
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
}
/**
 * Four loose Text rows, stacked by the caller's Column.
 */
@Composable
fun accountBanHelp(){
    Text(
        text = "1.咨询客服专员说明账户封禁原因",
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
    Text(
        text = "2.提供Steam17位ID 客服专员会为此账号进行解封费用评估",
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
    Text(
        text = "3.按要求提供所需解封材料",
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
    Text(
        text = "4.完成操作后客户专员会通过微信私聊或群聊通知您",
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )

}
/**
 * Three loose Text rows, stacked by the caller's Column.
 */
@Composable
fun accountStatusHelp(){
    Text(
        text = "1.咨询客服专员说明账户目前情况",
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
    Text(
        text = "2.提供账号密码客服专员上号进行解绑、改绑操作",
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
    Text(
        text = "3.完成操作后客户专员会通过微信私聊或群聊通知您（解绑失败的情况下我们可进行强制解除 但强制解除费用相对较高）",
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
}


/**
 * Tab 0 page: ten HelpCards in a fixed order, each pairing a numbered title with one of the help
 * bodies above, followed by a red closing note. The note names cards seven to ten by their
 * numbers, so reordering or inserting cards means updating both the titles and that note.
 */
@Composable
fun BusinessIntro() {
    Column(Modifier.padding(8.dp)){
        HelpCard("一、出售账号和回收账号") {
            sellAccountHelp()
        }
        HelpCard("二、2倍包赔") {
            accountBuybackHelp()
        }
        HelpCard("三、分期业务") {
            installmentPlanHelp()
        }
        HelpCard("四、美金代充") {
            steamBalanceHelp()
        }
        HelpCard("五、CDK") {
            cdkExchangeHelp()
        }
        HelpCard("六、武器包出和图纸包出") {
            skinRaffleHelp()
        }
        HelpCard("七、ars验证") {
            transactionProcessHelp()
        }
        HelpCard("八、KRAFTON账号") {
            accountStatusHelp()
        }
        HelpCard("九、武器恢复") {
            accountRecoveryHelp()
        }
        HelpCard("十、解封") {
            accountBanHelp()
        }
        // The 12dp side padding and 40dp bottom padding keep the note off the screen edges and
        // leave room below the last line when scrolled to the end.
        Column(Modifier.padding(start=12.dp,end=12.dp,bottom=40.dp)){
            Text("注：七到十的业务不成功均可全额退款！", fontFamily = FontFamily(Font(R.font.pingfangziti)), color = Color(0xFFD40B0B))

        }
    }
}

/**
 * Shared container: a full-width card with 8dp outer padding, a 1dp white border and a soft
 * shadow, whose body is a gradient box. The title is drawn in brown above the content only when it
 * is non-empty. HelpCard with an empty title therefore shows just the content, without the 8dp
 * spacer.
 */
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
        // The gradient runs from cream at the top to white at half height, so the lower half stays
        // plain white however tall the card grows.
        Box(
            Modifier
                .fillMaxWidth(1f)
                .background(
                    Brush.verticalGradient(0f to Color(0xFFFDF4DB), 0.5f to Color.White),
                    RoundedCornerShape(8.dp)
                )
        ) {
            // This Column is what stacks the loose Text rows emitted by the help bodies passed in
            // as content.
            Column(Modifier.padding(16.dp)) {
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
fun HelpCard2(tips: String, content2: String) {
    // Modifier order matters here: padding before background leaves a 12dp gap above the grey box,
    // and padding after background gives 10dp of space inside it.
    Box(Modifier.padding(top=12.dp).background(Color(0x9FF7F6F3), RoundedCornerShape(8.dp)).padding(10.dp) ) {
        Text(
            buildAnnotatedString {
                withStyle(SpanStyle(color = Color.Black, fontSize = 12.sp, fontWeight = FontWeight.Bold)) {
                    // tips and content2 are appended with no separator, so any space or colon has
                    // to be part of the strings.
                    append(tips)
                }
                withStyle(SpanStyle(color = Color.Black, fontSize = 12.sp)) {
                    append(content2)
                }
            },
            fontFamily = FontFamily(Font(R.font.pingfangziti1))
        )
    }
}

/**
 * Standalone title text in the theme's titleLarge style, with 16dp padding and the custom font.
 */
@Composable
fun HelpHeader() {
    Text("帮助中心", modifier = Modifier.padding(16.dp),fontFamily = FontFamily(Font(R.font.pingfangziti)),
        style = MaterialTheme.typography.titleLarge)
}

/**
 * Stateful entry point: it fills the screen with a white background and forwards the view model's
 * items and selected index to the stateless overload. Back taps call navigateUp on the given
 * NavController.
 */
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
            // currentIndex and reports taps by setting currentIndex.
            HelpScreen(index, items, { n -> model.currentIndex = n }, { controller.navigateUp() })
        }
    }
}

/**
 * Draws the whole page from index and items alone. The caller owns the selection and must feed the
 * new index back after onNavigate, or a tap changes nothing. Indexes 0 and 1 pick hard-coded
 * pages, and any other value indexes items, so it must be below items.size or items[index] throws
 * IndexOutOfBoundsException.
 */
@Composable
fun HelpScreen(
    index: Int,
    items: List<HelpItem>,
    onNavigate: (index: Int) -> Unit,
    onHandleBack: () -> Unit
) {
    val scrollState = rememberScrollState()
    // The outer Box scrolls vertically, so header, tabs and content move together. Its children
    // stack in order, with later ones drawn over earlier ones.
    Box(
        Modifier
            .verticalScroll(scrollState)
            .navigationBarsPadding()
    ) {
        // Background artwork loaded through Coil at full width; it is drawn first, so everything
        // else sits on top of it.
        AsyncImage(
            model = R.drawable.help_bg,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
        )
        // The header is pushed below the status bar so the back control is not covered, and its
        // back tap goes straight to onHandleBack.
        Column(Modifier.align(Alignment.TopStart).statusBarsPadding()) {
            CouponListHeader(onHandleBack = onHandleBack)
        }
        Box {
            // A decorative 150dp panel starting 240dp down, fading from cream on the left to
            // transparent on the right. Its empty body makes it a backdrop only.
            Box(Modifier.fillMaxWidth().padding(top=240.dp,bottom=0.dp).height(150.dp).background(
                Brush.horizontalGradient(
                    listOf(Color(0xFFFFF9EA), Color(0x00FFFFFF)) // 从左到右
                ),
                RoundedCornerShape(12.dp)
            ).border(width = 1.dp, color = Color.White, shape = RoundedCornerShape(12.dp)),
            ) {
            }

            // Starts at 248dp, 8dp below the panel's top, so the tab row sits just inside the
            // panel's upper edge.
            Column(Modifier.padding(top=248.dp,bottom=0.dp)){
                // SpaceBetween places the first and last tab at the 12dp margins and spreads the
                // remaining gaps evenly between tabs.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp)
                ) {
                    items.forEachIndexed { i, item ->
                        Box {
                            // For the selected tab only, icond is drawn first with
                            // matchParentSize, so it exactly fills the tab's bounds as a highlight
                            // behind it.
                            if(i == index) {
                                Image(
                                    painterResource(item.icond),
                                    item.label,
                                    Modifier.matchParentSize()
                                )
                            }
                            // Unselected tabs get a white rounded background, while the selected
                            // one stays transparent so the icond highlight shows through. The 4dp
                            // bottom padding leaves a strip of that highlight visible below the
                            // tab.
                            Box(
                                Modifier
                                    .padding(bottom = 4.dp)
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(if (i == index) Color.Transparent else Color.White)
                            ) {
                                // The click only reports the tapped position. The screen changes
                                // only when the caller passes the new index back in.
                                Column(
                                    Modifier.clickable {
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

                // Positions 0 and 1 ignore the item's content string. With HelpScreenDemo's list,
                // for example, index 3 shows "<p>出售流程</p>" as plain text in a card titled "如何出售".
                when (index) {
                    0 -> BusinessIntro()
                    1 -> InstallmentBusiness()
                    else -> HtmlToStringContent(items[index].content, items[index].label)
                }
            }
        }
    }
}

/**
 * Sample host that keeps the selected index in remembered local state, so taps switch tabs without
 * a view model, and back does nothing. The first two items have no HTML, which is fine because
 * positions 0 and 1 never read it.
 */
@Composable
fun HelpScreenDemo() {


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


/**
 * Hosts an Android WebView for full HTML rendering. The factory creates the view once with a
 * transparent background. The update block runs after creation and again on recomposition, and
 * each run reloads html with no base URL, replacing the previous page.
 */
@Composable
fun HtmlContent(html: String) {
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


/**
 * Parses the HTML with Html.fromHtml and then calls toString, which keeps only the characters, so
 * styling such as bold, colour and links is lost. The text is shown in a HelpCard titled with the
 * item label, and an empty html string gives an empty card body.
 */
@Composable
fun HtmlToStringContent(html: String, title: String) {
    val spanned: Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    HelpCard(title = title) {
        Column (Modifier){
            Text(text = spanned.toString(), fontFamily = FontFamily(Font(R.font.pingfangziti)))
        }

    }
}

/**
 * One tab. icond is the drawable drawn behind the tab when it is selected, icon is the 24dp glyph,
 * and label is both the tab text and the page title. content is HTML read only for positions 2 and
 * up, and it defaults to an empty string.
 */
data class HelpItem(val icond:Int, val icon: Int, val label: String, val content: String = "")

/**
 * Tab 1 page: the installment terms in a single titled HelpCard, the same body shown as card three
 * of BusinessIntro.
 */
@Composable
fun InstallmentBusiness() {
    HelpCard(title = "分期业务") {
        installmentPlanHelp()
    }

}
