/*
 * Renders one GoodsOrderData as a white rounded card. The top row holds the account number, a
 * fixed game title and the sold price on the left, and a review-status label on the right. The
 * bottom row holds the sale date and a contract button that hands the whole item back through
 * onCheckContract. The status code chooses both the label text and its color inside a single when
 * expression. viewContractContent is a separate 11sp label helper; the card composes its own 12sp
 * label instead.
 */
package com.selvalin.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvalin.R
import com.selvalin.viewModel.GoodsOrderData

/**
 * 查看合同按钮文字
 *   - 文字：11.sp，pingfangziti 字体
 */
@Composable
fun RowScope.viewContractContent() {
    // Text for a contract button, composed inside the button's RowScope content.
    Text(
        "查看合同",
        fontSize   = 11.sp,
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
}


@Composable
fun OrderCard(
    item: GoodsOrderData,
    onCheckContract: (GoodsOrderData) -> Unit
){
    // Modifier order matters here: the first 8dp padding acts as an outer margin, clip and
    // background then paint the white rounded area, and the second 8dp padding insets the content
    // inside it.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(8.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White, shape = RoundedCornerShape(8.dp))
            .padding(8.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth(1f)
        ) {
            // weight(1f) gives this column all width left after the status text, keeping the
            // status pinned to the right edge of the SpaceBetween row.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp)
            ) {
                Text(
                    text = "账号：${item.accountNo}",
                    fontFamily = FontFamily(Font(R.font.pingfangziti)),
                    fontSize = 12.sp,
                )
                // The game title is a constant and is not read from item.
                Text(
                    text = "绝地求生（PUBG）",
                    fontFamily = FontFamily(Font(R.font.pingfangziti)),
                    fontSize = 12.sp,
                    modifier = Modifier.padding(vertical = 4.dp)

                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ){
                    Text(
                        text = "￥",
                        fontFamily = FontFamily(Font(R.font.pingfangziti)),
                        fontSize = 12.sp,
                        color = Color.Gray
                    )
                    // The price is shown through its toString with no formatting, placed 4dp after
                    // the gray "￥" sign.
                    Text(
                        text = item.soldPrice.toString(),
                        fontFamily = FontFamily(Font(R.font.pingfangziti)),
                        fontSize = 12.sp,
                        modifier = Modifier
                            .padding(start = 4.dp)
                    )
                }

            }
            // Gray stays in place for statuses 2 and 3, because those branches do not reassign it.
            var statusColorTmp = Color.Gray

            // The when both yields the label and, in two branches, sets statusColorTmp as a side
            // effect. For example, status 4 gives "审核失败" in red, and any value other than 2, 3 or
            // 4 (such as 0 or 1) gives "审核通过" in the custom color.
            var statusStr = when(item.status){
                2->{
                    "审核中"
                }
                3->{
                    "审核中"
                }
                4->{
                    statusColorTmp = Color.Red
                    "审核失败"
                }
                else->{
                    statusColorTmp = Color(0xFF1AB18E)
                    "审核通过"
                }
            }
            Text(
                text = statusStr,
                fontFamily = FontFamily(Font(R.font.pingfangziti)),
                fontSize = 12.sp,
                color = statusColorTmp
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth(1f)
        ){
            // take(10) keeps at most the first ten characters, which is the date part of a
            // "yyyy-MM-dd HH:mm:ss" string. A shorter string is shown whole.
            Text(
                text = "出售日期：${item.createDate.take(10)}",
                fontFamily = FontFamily(Font(R.font.pingfangziti)),
                fontSize = 12.sp,
                modifier = Modifier.padding(start = 8.dp)
            )
            // The click passes the whole item, not just an id, so the handler can read any of its
            // fields.
            Button(
                onClick = {
                    onCheckContract(item)
                },
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFFFFFFF),
                    contentColor = Color.Black,
                ),
                elevation = ButtonDefaults.buttonElevation(0.dp, 0.dp, 0.dp),
                contentPadding = PaddingValues(start = 8.dp, end = 8.dp),
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color(0xFFFFFFFF))
                    .border(
                        width = 1.dp,
                        color = Color(0xFFE0E0E0),
                        shape = RoundedCornerShape(16.dp)
                    )
                    .height(30.dp)
            ) {
                // This label is set to 12sp, unlike viewContractContent's 11sp.
                Text(
                    text = "查看合同",
                    fontFamily = FontFamily(Font(R.font.pingfangziti)),
                    fontSize = 12.sp,
                    modifier = Modifier
                        .wrapContentSize(Alignment.Center)
                )
            }

        }
    }
}
