/*
 * Holds ready-made Compose content slots, each a lambda that draws one Text with a fixed Chinese
 * label. Because they are vals on an object, each lambda is built once and reused. Most take a
 * RowScope receiver, which matches the content parameter of Material 3 buttons. The two without a
 * receiver fit plain composable slots, such as a text field hint.
 */
package com.selvalin.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.selvalin.R

// Static button labels and hints shown by the purchase / bargain message components.
internal object BargainMessageLambdas {
    val buyNowButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            "立即购买",
            color = Color(0xFF000000),
            fontFamily = FontFamily(Font(R.font.pingfangziti1))
        )
    }

    /**
     * The reject, counter-offer and agree labels all use the 12 sp size and the bundled
     * pingfangziti1 font.
     */
    val rejectButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            "拒绝",
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.pingfangziti1))
        )
    }

    val counterOfferButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            "还价",
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.pingfangziti1))
        )
    }

    val agreeButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            "同意",
            color = Color(0xFFFFBB00),
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.pingfangziti1))
        )
    }

    /**
     * Both cancel labels show the same text and differ only in color: black here, white in
     * cancelButtonLambda.
     */
    val cancelTextButtonLambda: @Composable RowScope.() -> Unit = {
        Text("取消", color = Color(0xFF000000))
    }

    val enterPriceHintLambda: @Composable () -> Unit = {
        Text("请输入价格")
    }

    val submitButtonLambda: @Composable RowScope.() -> Unit = {
        Text("提交", color = Color.White)
    }

    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text("取消", color = Color.White)
    }

    val closeButtonLambda: @Composable RowScope.() -> Unit = {
        Text("关闭")
    }

    val passMessageTextLambda: @Composable () -> Unit = {
        Text("捎句话")
    }
}
