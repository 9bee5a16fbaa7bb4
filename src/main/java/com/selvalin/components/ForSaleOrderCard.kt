/*
 * Renders one for-sale order as a card showing account, game, price and creation date, an action
 * that depends on whether the image has started, and a status line. awaitingPublish, derived from
 * emailLink, picks either the "去发布" button or the "正在做图中" text. It is also the fallback status
 * when accountCertif is empty. The button sends an order whose accountCertif contains "密码错误" to
 * justChangePassword and any other to setNeedMakeImage(true).
 */
package com.selvalin.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selvalin.R
import com.selvalin.viewModel.MakeImageViewModel
import com.selvalin.viewModel.ReportReleasedRes

/**
 * Label for the publish button; the RowScope receiver ties it to a Button's or Row's content
 * lambda.
 */
@Composable
fun RowScope.publishButton() {
    androidx.compose.material.Text(
        text = "去发布",
        fontSize = 11.sp,
        fontFamily = FontFamily(Font(R.font.pingfangziti1)),
    )

}


/**
 * The card holds no mutable state of its own, so everything shown follows res on each
 * recomposition.
 */
@Composable
fun ForSaleOrderCard(
    res: ReportReleasedRes,
    onCheckContract: (ReportReleasedRes) -> Unit,
    model: MakeImageViewModel = viewModel(),
    setNeedMakeImage: (Boolean) -> Unit,
    justChangePassword: (ReportReleasedRes) -> Unit
) {
    // The image is not started while emailLink is null, blank or exactly "0".
    val awaitingPublish = res.emailLink == "0" || res.emailLink.isNullOrBlank()
    // clip and background share the 8 dp shape. The outer 8 dp padding spaces cards apart, and the
    // inner one pads the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.LightGray, RoundedCornerShape(8.dp))
            .padding(8.dp)
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .weight(1.0f)
                    .padding(start = 8.dp)
            ) {
                // Both values go through a string template, so productCode A1 with accountNo 123
                // gives "账号：A1（123）".
                Text(
                    text = "账号：${res.productCode}（${res.accountNo}）",
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.pingfangziti))
                )
                Text(
                    text = "绝地求生（PUBG）", modifier = Modifier.padding(vertical = 4.dp),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.pingfangziti))
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = "￥", fontSize = 12.sp, fontFamily = FontFamily(Font(R.font.pingfangziti)))
                    Text(
                        text = res.cost.toString(), modifier = Modifier.padding(start = 2.dp),
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.pingfangziti))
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
            // take(10) keeps the first ten characters; for a value in yyyy-MM-dd HH:mm:ss form,
            // that is the date part.
            Text(
                text = "创建日期：${res.createDate?.take(10)}", modifier = Modifier.padding(start = 8.dp),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.pingfangziti))
            )
            // Only orders still awaiting publish get the button; the rest show "正在做图中".
            if (awaitingPublish) {
                // The white background and the 1 dp border follow the 16 dp rounded clip. Zero
                // elevation and 8 dp side padding keep the 30 dp button flat and compact.
                Button(
                    onClick = {
                        Log.e("ApiClient", "密码错误 ${res.accountCertif}")
                        if ((res.accountCertif?.indexOf("密码错误") ?: -1) > -1) {
                            // Reached only when accountCertif contains "密码错误"; indexOf gives -1
                            // for absent text, and a null certif also maps to -1.
                            justChangePassword(res)
                        } else {
                            // Any other certif, including null or blank, sets the caller's
                            // make-image flag to true.
                            setNeedMakeImage(true)
                        }
                    },
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color(0xFFFFFFFF), RectangleShape)
                        .border(1.dp, Color(0xFFE0E0E0), RoundedCornerShape(16.dp))
                        .height(30.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFFFFFFF),
                        contentColor = Color.Black
                    ),
                    elevation = ButtonDefaults.buttonElevation(0.dp, 0.dp, 0.dp),
                    contentPadding = PaddingValues(start = 8.dp, end = 8.dp)
                ) {
                    publishButton()
                }

            } else {
                Text(
                    text = "正在做图中",
                    color = Color(0xFF666666),
                    fontSize = 11.sp,
                    fontFamily = FontFamily(Font(R.font.pingfangziti1))
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .background(Color(0x05000000), RoundedCornerShape(4.dp))
                .padding(4.dp)
                .clickable(
                    onClick = remember{{


                    }}
                )
                .padding(horizontal = 10.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // accountCertif 为空时，按 emailLink 是否为空给出默认状态
            val statusText = when {
                // A non-blank accountCertif is shown as is and takes priority over emailLink, so a
                // certif containing "密码错误" is displayed even while the publish button is visible.
                !res.accountCertif.isNullOrBlank() -> res.accountCertif
                // With an empty accountCertif, a null, blank or "0" emailLink shows this prompt,
                // matching the publish button; other values fall through to "正在做图中".
                awaitingPublish -> "请点击发布，开始做图"
                else -> "正在做图中"
            }
            Text(
                text = "发布状态：$statusText",
                color = Color(0xFF333333),
                fontSize = 12.sp
            )
        }

    }
}
