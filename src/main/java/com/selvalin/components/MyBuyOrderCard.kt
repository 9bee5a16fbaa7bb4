/*
 * Renders one purchased order as a card with the game account, a paid label, the product picture
 * and name, a computed compensation figure, the raw amount and a proof button. Two remembered
 * states link the button to a preview dialog. The click handler sets a flag and builds a query URL
 * from the order's fields, and the card then shows PreviewImageDialog with that URL until its
 * dismiss callback clears the flag. The product-code test that sets the compensation runs twice:
 * on the card it scales the amount by 1.0 or 1.1, and in the URL it picks a fixed 100 or 110.
 */
package com.selvalin.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.selvalin.R
import com.selvalin.api.ApiConfig
import com.selvalin.components.model.MyBuyOrderList
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlin.math.round

@Composable
fun MyBuyOrderCard(item: MyBuyOrderList,) {
    // Survives recomposition; submitProofCompensation sets it to true and dismissProofDialog sets
    // it back to false, and it alone decides whether the dialog below is composed.
    val showProofDialog = remember { mutableStateOf(false) }
    // Holds the last proof URL built by submitProofCompensation; it starts empty and is only read
    // while the dialog flag is true.
    val proofJson = remember { mutableStateOf("") }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White, shape = RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The weight lets this column take all the row width left over.
            Column(modifier = Modifier.weight(1f)) {

                // 绝地求生：客户ID 和 状态
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    CustomText(
                        "绝地求生：${item.gameAccount}",
                        10.sp,
                        Color(0xFF666666)
                    )
                    CustomText(
                        "已支付",
                        10.sp,
                        Color(0xFFFF2045)
                    )
                }

                // 游戏头像 和 游戏名称
                Row(modifier = Modifier.fillMaxWidth()) {
                    // The image is cropped to fill a fixed 66dp square, whatever the picture's
                    // aspect ratio.
                    AsyncImage(
                        model = item.pictureUrl,
                        contentDescription = null,
                        modifier = Modifier.size(66.dp),
                        contentScale = ContentScale.Crop,
                    )
                    Column {
                        Text(
                            text = "[${item.productCode}] ${item.name}",
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(R.font.pingfangziti)),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                        Text(
                            text = "绝地求生（PUBG）",
                            fontSize = 10.sp,
                            color = Color(0xFF999999),
                            fontFamily = FontFamily(Font(R.font.pingfangziti1)),
                            modifier = Modifier.padding(vertical = 4.dp)
                        )
                    }
                }

                // 包赔金额
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                        .background(color = Color(0xFFF2F2F2), shape = RoundedCornerShape(4.dp))
                        .padding(horizontal = 8.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    CustomText(
                        "包赔金额",
                        12.sp
                    )
                    // A null product code counts as empty, which fails the T test below.
                    val productCode = item.productCode ?: ""
                    // A code is a T code when it is T followed only by an integer that toIntOrNull
                    // accepts, so T12 and T-5 pass, while T alone and T1A fail.
                    val isTCode = productCode.startsWith("T") && productCode.drop(1).toIntOrNull() != null
                    // For example, an amount of 200 with code T12 shows ￥200, and with code A12
                    // gives 200 × 1.1 = 220.00000000000003, which round brings to ￥220; a null
                    // amount shows ￥0.
                    CustomText(
                        "￥${round((item.bargainAmount ?: 0.0).toDouble() * (if (isTCode) 1.0 else 1.1)).toInt()}",
                        12.sp
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // "已支付" Text on the left
                CustomText(
                    "已支付",
                    12.sp,
                    fontFamily = FontFamily(Font(R.font.pingfangziti))
                )

                // Price on the right
                MoneyComp("${item.bargainAmount ?: 0}")
            }

            // 包赔证明按钮
            Button(
                onClick = { submitProofCompensation(item, showProofDialog, proofJson) },
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color(0xFFFFFFFF))
                    .border(1.dp, Color(0xFFE0E0E0), RoundedCornerShape(16.dp))
                    .height(30.dp),
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                    focusedElevation = 0.dp
                ),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFFFFFFF),
                    contentColor = Color.Black
                ),
                contentPadding = PaddingValues(start = 8.dp, end = 8.dp)
            ) {
                Text(
                    text = "包赔证明",
                    fontSize = 12.sp
                )
            }
        }
    }
    // 包赔证明预览弹窗
    if (showProofDialog.value) {
        // Gets the stored URL and a callback that closes the dialog by clearing the flag.
        PreviewImageDialog(
            proofJson.value,
            { dismissProofDialog(showProofDialog) }
        )
    }
}

/**
 * Preview entry that feeds the card an order made with MyBuyOrderList's no-argument constructor.
 */
@Composable
fun MyBuyOrderCardDemo() {
    MyBuyOrderCard(
        item = MyBuyOrderList()
    )
}

//内容拼接跳转包赔证明页面
private fun submitProofCompensation(
    list: MyBuyOrderList,
    showDialog: MutableState<Boolean>,
    proofJson: MutableState<String>
) {
    // 计算包赔金额
    val productCode = list.productCode ?: ""
    // Same T-code test as in the card, so both places classify a product code alike.
    val isTCode = productCode.startsWith("T") && productCode.drop(1).toIntOrNull() != null
    // Here the compensation is a fixed 100 or 110, not derived from the order amount.
    val compensationAmount = if (isTCode) 100 else 110 // 默认 110

    // Both state writes happen in the same click callback, so the next recomposition sees the flag
    // and the new URL together.
    showDialog.value = true

    // Each value passes through encode. Because id and bargainAmount are turned into text first, a
    // null there is sent as the word null. Null string fields go through encode's fallback and
    // become empty parameters. The email field is sent under the changeAccount key.
    proofJson.value = ApiConfig.API_URL_H5 + "/api/proofCompensation?" +
            "id=${encode(list.id.toString())}" +
            "&account=${encode(list.gameAccount)}" +
            "&productCode=${encode(list.productCode)}" +
            "&orderCode=${encode(list.sn)}" +
            "&price=${encode(list.bargainAmount.toString())}" +
            "&time=${encode(list.createDate)}" +
            "&weixin=${encode(list.wechat)}" +
            "&phone=${encode(list.phone)}" +
            "&changeAccount=${encode(list.email)}" +
            "&compensationAmount=${encode(compensationAmount.toString())}"

    // Writes the full URL, including the phone and WeChat values, to the log at error level.
    Log.e("ApiClient", "包赔证明 JSON: ${proofJson.value}")
}

/**
 * 关闭包赔证明预览弹窗
 */
private fun dismissProofDialog(showDialog: MutableState<Boolean>) {
    // Setting the flag to false removes the dialog on the next recomposition and leaves the stored
    // URL as it was.
    showDialog.value = false
}

/**
 * Form-encodes the value as UTF-8, so a null becomes an empty string, spaces become plus signs,
 * and reserved characters such as & and = are percent-escaped so they cannot break the query.
 */
fun encode(value: String?): String = URLEncoder.encode(value ?: "", StandardCharsets.UTF_8.toString()!!)
