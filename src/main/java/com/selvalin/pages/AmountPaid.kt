/*
 * Renders an order confirmation page that lets the user pick a loss-compensation option for the
 * product held in DetailViewModel's uiState and shows the resulting total before a continue
 * button. AmountPaidPage reads the product once per composition, derives a base price and a flag
 * that decides which options exist, maps each option id to a surcharge, and adds the selected
 * surcharge to the price. The selected id lives in remembered state that the option cards update
 * through their onClick lambdas, which recomposes the page and recomputes the total.
 * AmountPaidTopCard draws the product summary, EquityCard2 draws each selectable option, and
 * format2 turns every amount into a two-decimal string.
 */
package com.selvalin.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import coil.compose.rememberAsyncImagePainter
import com.selvalin.R
import com.selvalin.components.CouponListHeader
import com.selvalin.components.GoodType
import com.selvalin.components.css310DegBackground
import com.selvalin.viewModel.DetailViewModel
import kotlin.jvm.internal.Ref

/**
 * Preview entry that builds its own NavController and obtains a DetailViewModel through
 * viewModel(), so what it shows depends entirely on that view model's initial uiState.
 */
@Composable
@Preview
fun PreviewAmountPaidPage() {
    val nav = rememberNavController()
    AmountPaidPage(nav, viewModel())
}

/**
 * The view model defaults to the Compose viewModel() lookup, so callers normally pass only the
 * NavController and share whatever DetailViewModel instance the current ViewModelStoreOwner holds.
 */
@Composable
fun AmountPaidPage(navController: NavController, viewModel: DetailViewModel = androidx.lifecycle.viewmodel.compose.viewModel()) {
    // With no loaded data the composable returns before calling Scaffold, so the page renders
    // nothing until uiState.data becomes non-null and triggers a recomposition.
    val detail = viewModel.uiState.data ?: return

    // 直接获取 LocalContext
    val context = LocalContext.current

    // Option 1 is preselected, and only the option cards' onClick lambdas change this value;
    // because it is remembered, the choice survives recompositions caused by other state.
    val selectedId = remember { mutableStateOf(1) } // 当前选中的包赔选项
    // A non-null specialOffer always wins over the list price, for example a specialOffer of 800
    // and a price of 1000 yields a base price of 800.
    val price = detail.specialOffer?.toDouble() ?: detail.price

    // 计算赔付选项
    val useFullPrice = Ref.BooleanRef().apply {
        // Only a type of 0 starts with the flag set; every other type starts with it cleared.
        element = when (detail.type.toInt()) {
            0 -> true
            else -> false
        }
    }

    // Product code T or G in either letter case, or a serviceType of 0, clears the flag even when
    // the type is 0, so these products never get the zero-fee option or the second card.
    if (detail.productCode.equals("T", true) ||
        detail.productCode.equals("G", true) ||
        detail.serviceType.toInt() == 0
    ) {
        useFullPrice.element = false
    }

    // The map is cached under price and the flag's current value, so it is rebuilt only when one
    // of them changes. Option 2 always costs 15 percent of the price. Option 1 is free when the
    // flag is set; otherwise it is 10 percent above 500 and a flat 50 at or below 500, so a price
    // of 1000 gives 100 and 300 gives 50.
    val indemnification = remember(price, useFullPrice.element) {
        mapOf(
            2 to price * 0.15,
            1 to if (useFullPrice.element) 0.0 else if (price > 500) price * 0.1 else 50.0
        )
    }

    val deductionVal = 0.0 // 暂无抵扣
    // With a flag that is clear and a price of 1000, option 1 gives 1000 + 100 - 0 = 1100. The
    // `!!` relies on selectedId only ever holding 1 or 2, the two keys the map defines. A negative
    // result is clamped to zero.
    var total = price + indemnification[selectedId.value]!! - deductionVal
    if (total < 0) total = 0.0

    Scaffold(
        containerColor = Color.Transparent,
        bottomBar = {
            // 底部栏
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .navigationBarsPadding()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows the computed total in red, formatted to two decimals with the dinpro font.
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("合计", fontSize = 14.sp)
                        Spacer(Modifier.width(6.dp))
                        Text("￥", color = Color.Red)
                        Text(
                            total.format2(),
                            color = Color.Red,
                            fontSize = 24.sp,
                            fontFamily = FontFamily(Font(R.font.dinpro))
                        )
                    }
                    // This discount row appears only when deductionVal is above zero.
                    if (deductionVal > 0) {
                        Row {
                            Text("已优惠", color = Color.Gray, fontSize = 12.sp)
                            Spacer(Modifier.width(4.dp))
                            Text("￥${deductionVal}", color = Color.Gray, fontSize = 12.sp)
                        }
                    }
                }
                // The button's action is only a navigation call: it opens the conversation route
                // with the product id as the last path segment and passes neither the total nor
                // the selected option along.
                Button(
                    onClick = {
                        navController.navigate(
                            "conversationPage/private/221/示例客服/${detail.id}"
                        )
                    },
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color(0xFFFFFFFF))
                        .height(40.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFBB00)),
                    contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
                ) {
                    Text("继续支付", color = Color.Black, fontSize = 14.sp)
                }
            }
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The header's back action pops the back stack through navigateUp.
                CouponListHeader("订单信息", onHandleBack = {
                    navController.navigateUp()
                })

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, top = 12.dp, end = 12.dp)
                ) {
                    // 商品信息
                    AmountPaidTopCard(detail)

                    Column(modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth()) {

                        // The extra 20dp of bottom padding leaves room under the banner text for
                        // the white card below, which is shifted up by 12dp and overlaps it.
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .css310DegBackground()
                            .padding(start = 8.dp, top = 8.dp,
                                        end = 8.dp, bottom = 20.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top){
                            val paihang = FontFamily(Font(R.font.alimama))
                            Text(text = "真实号源·找回包赔",modifier = Modifier.padding(top = 6.dp),
                                color = Color(0xFFE78C0F), fontSize = 14.sp, fontFamily = paihang)
                            Spacer(modifier = Modifier.width(6.dp))
                            Image(
                                painter = painterResource(R.drawable.img_17580),
                                contentDescription = null,
                                modifier = Modifier.size(26.dp)
                            )
                        }

                        // The negative offset moves only the drawn position, so the layout still
                        // reserves the card's unshifted space underneath it.
                        Column(
                            modifier = Modifier
                                .offset(y = (-12).dp)
                                .background(Color.White, RoundedCornerShape(8.dp))
                                .padding(12.dp)
                        ) {
                            Text(
                                "包赔权益",
                                color = Color(0xFF764A00),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily(Font(R.font.shu_hei_tit))
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            // 包赔服务
                            EquityCard2(
                                selected = selectedId.value == 1,
                                title = "包赔服务",
                                amount = indemnification[1]!!,
                                desc = {
                                    if (useFullPrice.element) {
                                        // When the flag is set, option 1 costs nothing and its
                                        // description promises up to 110 percent, for example 1000
                                        // shows a cap of 1100.00.
                                        Text(
                                            buildAnnotatedString {
                                                append("赔付110% 最高赔付 ")
                                                withStyle(SpanStyle(color = Color.Red)) {
                                                    append("￥" + (price * 1.1).format2())
                                                }
                                            },
                                            color = if (selectedId.value==1) Color.Black else Color.Gray,
                                            fontSize = 12.sp
                                        )

                                    } else {
                                        // When the flag is clear, option 1 is charged and its
                                        // description caps compensation at the base price itself.
                                        Text(
                                            buildAnnotatedString {
                                                append("赔付100% 最高赔付 ")
                                                withStyle(SpanStyle(color = Color.Red)) {
                                                    append("￥" + (price * 1).format2())
                                                }
                                            },
                                            color = if (selectedId.value==1) Color.Black else Color.Gray,
                                            fontSize = 12.sp
                                        )
                                    }
                                },
                                onClick = { selectedId.value = 1 }
                            )
                            //第二个赔偿选项
                            if (useFullPrice.element) {
                                // The second card is composed only while the flag is set, so users
                                // whose flag is clear can choose only option 1. Its surcharge is
                                // 15 percent, and its description caps compensation at twice the
                                // price.
                                Spacer(modifier = Modifier.height(12.dp))
                                EquityCard2(
                                    selected = selectedId.value == 2,
                                    title = "包赔服务",
                                    amount = indemnification[2]!!,
                                    desc = {
                                        Text(
                                            buildAnnotatedString {
                                                append("赔付200% 最高赔付 ")
                                                withStyle(SpanStyle(color = Color.Red)) {
                                                    append("￥" + (price * 2).format2())
                                                }
                                            },
                                            color = if (selectedId.value==2) Color.Black else Color.Gray,
                                            fontSize = 12.sp
                                        )
                                    },
                                    onClick = { selectedId.value = 2 }
                                )
                            }
                        }
                    }
                }
            }
        }
    }


}

/**
 * Shows the product image loaded asynchronously from data.pic, the product code and name clipped
 * to two lines, a fixed game label and the price.
 */
@Composable
fun AmountPaidTopCard(data: GoodType) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .background(Color.White)
        .padding(12.dp)) {
        Image(
            painter = rememberAsyncImagePainter(data.pic),
            contentDescription = null,
            modifier = Modifier.width(100.dp).height(70.dp),
            contentScale = ContentScale.Crop
        )
        Column(Modifier
            .padding(start = 12.dp)
            .weight(1f)) {
            Text(
                "[${data.productCode}] ${data.name}",
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Text("绝地求生（PUBG）", color = Color.Gray, fontSize = 13.sp)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("￥", color = Color.Red, fontSize = 14.sp)
                // Unlike the total, this price is printed with toString rather than format2, so it
                // follows the field's own string form instead of always showing two decimals.
                Text((data.specialOffer ?: data.price).toString(), color = Color.Red, fontSize = 20.sp)

            }
        }
    }
}


/**
 * Builds a GoodType through its positional constructor with sample values, so the card can be
 * previewed without a view model. Each argument must stay in the constructor's parameter order.
 */
@Composable
@Preview
fun AmountPaidTopCardDemo() {
    AmountPaidTopCard(
        GoodType(
            214381L, 0L, "2025-09-17 20:00:00", "2025-09-17 21:29:08", 3310,
            "绝地求生",
            "1段57级 信誉2 2级妖魔+异色 1级时光 一级喷子 烟枪 电磁包 1图纸 悲喜 拉风龙2级妖魔+异色 1级时光 一级喷子 烟枪 电磁包 1图纸",
            "", "https://assets.example/account/2025/09/03/506fa649-1d97-4a96-aa36-ece7bb267057.png", null, 1L,
            1L, 1L, 0L, 21888.0, 0L, "编号",
            "[ 101,7481,7484,7493,7495,7520,15052,15061,15114,15115,15117,7525,7526,8327,8328,8329,8331,8332,8333,8334,8335,8339,8340,14978,8310,8314,15140,15147,15152]",
            "[\"https://assets.example/account/2025/09/03/f869b754-3d24-4240-be34-d5c0cdbf954c.png\"]", null, 0L,
            null, "2025-09-17 21:29:08", "T10109", " steam账号", null, false, null, null, null, false,
            false, 185L, 1L, "43020", null, null, "AAA", " steam账号", 101L, 1L, "infoData", 1L,
            "张三", null, null, null, 1L, null, null, null, null, null, null, null, null, null,
            null, 0L, null, null, null, null, null, null, null, null, null, null, null, null, null, null
        )
    )
}

/**
 * Takes the description as plain text and always draws it gray. EquityCard2 instead takes a
 * composable slot, which lets callers style the text by selection.
 */
@Composable
fun EquityCard(
    selected: Boolean,
    title: String,
    amount: Double,
    desc: String,
    onClick: ()->Unit
) {
    // Because clickable comes after padding, only the content inside the 12dp inset reacts to
    // taps, not the bordered edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                1.dp,
                if (selected) Color(0xFFFFBB00) else Color.LightGray,
                RoundedCornerShape(8.dp)
            )
            .padding(12.dp)
            .clickable { onClick() }
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(title, fontSize = 15.sp)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("￥", color = Color.Red)
                Text(amount.format2(), color = Color.Red, fontSize = 18.sp)
            }
        }
        Spacer(Modifier.height(6.dp))
        Text(desc, color = Color.Gray, fontSize = 12.sp)
    }
}
@Composable
fun EquityCard2(
    selected: Boolean,
    title: String,
    amount: Double,
    desc: @Composable () -> Unit,
    onClick: () -> Unit
) {
    // Here clickable comes before border and padding, so the whole bordered area, padding
    // included, reacts to taps. The border is orange when selected and light gray otherwise.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .border(
                1.dp,
                if (selected) Color(0xFFFFBB00) else Color.LightGray,
                RoundedCornerShape(8.dp)
            )
            .padding(12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(title, fontSize = 15.sp)
            Text("￥${amount.format2()}", color = Color.Red, fontSize = 18.sp)
        }
        Spacer(Modifier.height(6.dp))
        // The caller supplies the description composable, which draws its own text and colors
        // below the title row.
        desc()
    }
}

/**
 * Uses String.format with the default locale, so 3283.2 becomes "3283.20", and the decimal
 * separator follows the device locale.
 */
fun Double.format2(): String = String.format("%.2f", this)
