package com.selvalin.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvalin.R

/**
 * The RowScope receiver restricts calls to a Row content lambda. The white text relies on the
 * caller drawing a dark background, since none is set here.
 */
@Composable
internal fun RowScope.sendTextButton() {
    Text(text = "发送", color = Color.White)
}

@Composable
internal fun RowScope.viewProductButton() {
    Text(
        text = "查看商品",
        modifier = Modifier.padding(horizontal = 8.dp),
        color = Color.Black
    )
}

@Composable
internal fun RowScope.sendProductButton() {
    Text(
        text = "发送商品",
        modifier = Modifier.padding(horizontal = 8.dp),
        color = Color.Black
    )
}

@Composable
internal fun messageInputHint() {
    // Color(0xFF999999) is ARGB: alpha 0xFF is fully opaque, and 0x99 = 153 on each channel gives
    // a mid grey.
    Text(
        text = "请输入消息内容",
        color = Color(0xFF999999),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.pingfangziti1))
    )
}

@Composable
internal fun RowScope.priceEstimateButton() {
    Text(
        text = "作图估价",
        color = Color.Black,
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
}

/**
 * Accessibility services announce the contentDescription, because the icon has no visible label.
 */
@Composable
internal fun closeButton() {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "关闭",
        tint = Color.Black
    )
}

@Composable
internal fun RowScope.sendComplaintTargetButton() {
    Text(
        text = "发送投诉对象",
        color = Color.Black,
        fontSize = 12.sp,
        fontFamily = FontFamily(Font(R.font.pingfangziti1))
    )
}

@Composable
internal fun RowScope.sendWhiteButton() {
    Text(text = "发送", color = Color.White)
}

/**
 * No color is passed, so the text takes the content color of the enclosing surface or button.
 */
@Composable
internal fun RowScope.buyNowButton() {
    Text("立即购买")
}

@Composable
internal fun RowScope.waitSellerConfirmButton() {
    Text("等待卖家确认")
}

/**
 * Draws the same static grey hint as messageInputHint and takes no input, so change both together
 * to keep them matching.
 */
@Composable
internal fun messageInputField() {
    Text(
        text = "请输入消息内容",
        color = Color(0xFF999999),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.pingfangziti1))
    )
}

// 选项一
@Composable
internal fun optionOneButton() {
    Text("选项一")
}

// 选项二
@Composable
internal fun optionTwoButton() {
    Text("选项二")
}

@Composable
internal fun RowScope.withdrawAccountButton() {
    Text("提取收款账号", color = Color.White)
}

@Composable
internal fun RowScope.complaintSuggestionButton() {
    Text(
        text = "投诉建议",
        color = Color.Black,
        fontSize = 12.sp,
        fontFamily = FontFamily(Font(R.font.pingfangziti1))
    )
}

@Composable
internal fun RowScope.sendComplaintTypeButton() {
    Text(
        text = "发送投诉类型",
        color = Color.Black,
        fontSize = 12.sp,
        fontFamily = FontFamily(Font(R.font.pingfangziti1))
    )
}

@Composable
internal fun RowScope.viewContractButton() {
    Text(
        text = "查看合同",
        color = Color.Black,
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
}

@Composable
internal fun RowScope.fillInfoButton() {
    Text(
        text = "资料填充",
        color = Color.Black,
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
}

// Placeholder slot that draws nothing
@Composable
internal fun emptyContent() {
}
