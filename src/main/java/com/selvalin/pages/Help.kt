package com.selvalin.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvalin.R

/**
 * Declares its own Column, so its lines stack top-to-bottom and start-aligned wherever it is
 * placed. installmentTermsHelp shows the same text, so any change to the terms needs making in
 * both.
 */
@Composable
fun installmentPlanHelp(){
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // Every Text builds its own FontFamily from R.font.pingfangziti. Changing the typeface
        // means editing each call.
        Text(
            text = "首付：所有号码固定收取50%的首付。",
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
        // Worked number: a 6000 account pays 3000 down (50%), leaving 3000. 5% of that balance is
        // a 150 service fee.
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
        // The top padding of 10.dp sets the red notes apart from the fee table above.
        Column(
            modifier = Modifier
                .padding(top = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // 0xFFD40B0B is ARGB. The leading FF makes the red fully opaque.
            Text(
                text = "注",
                color = Color(0xFFD40B0B),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.pingfangziti))
            )
            // The two notes are joined into one string with no line break. The trailing space is
            // the only thing separating note 1 from note 2.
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
       // The secondary lines use R.font.pingfangziti1, while the lead line uses
       // R.font.pingfangziti.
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
@Composable
fun sellAccountHelp(){
   Text(
       text = buildAnnotatedString {
           append("示例平台是做私域绝地求生账号交易的平台，账号交易包括")
           // Only "买号和出号" gets the bold black span. The rest of the string keeps the Text's
           // default style.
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
       HelpCard2(
           tips = "1、出售账号",
           content2 = "：示例店&示例平台（shop.example）平台每天更新大量号码，看上的号码截图发给私域客服，协商价格后下单—换绑—验号。"
       )
       HelpCard2(
           tips = "2、回收账号",
           content2 = "：本人注册的一手号码/示例店&示例平台购买的号码，均可回收。"
       )
       // Empty tips entries carry the sub-steps 2.1 and 2.2 under item 2, so only content2 holds
       // their wording.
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
 * Same content as installmentPlanHelp. Keep the two in step.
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
@Composable
fun accountBuybackHelp(){
    Text(
        text = buildAnnotatedString {
            // The guarantee fee, payout rule and worked example share one string. If a rate
            // changes, the numbers in the example must change with it.
            append("购买后包赔2倍包赔，额外支付成交价的15%，找回")
            withStyle(SpanStyle(color = Color.Black, fontWeight = FontWeight.Bold)) {
                append("无法追回")
            }
            // Worked number: a 3000 price plus 15% (450) comes to 3450 paid. An account that
            // cannot be recovered pays out 2 × 3000 = 6000.
            append("账号，赔款成交价的2倍，仅限自营号码。 例：3000（购买金额）+450（包赔费15%）=3450，账号找回赔款：3000*2=6000")
        },
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
}
@Composable
fun accountBanHelp(){
    Text(
        text = "1.咨询客服专员说明账户封禁原因",
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
    // This step asks for the 17-digit Steam ID rather than a password, unlike the recovery and
    // status flows.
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
