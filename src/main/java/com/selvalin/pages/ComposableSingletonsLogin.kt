/*
 * Keeps nine fixed Text lambdas for text slots. Three are gray 14 sp placeholders asking for a
 * phone number, a password and a verification code. The rest are a confirm label, a question
 * asking whether the user has read and accepts the user agreement and privacy policy, a notice
 * title, and submit and cancel labels. Each is created once on the object and reused. The
 * phone-number placeholder appears twice with identical content.
 */
package com.selvalin.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.selvalin.R

internal object `ComposableSingletons$LoginKt` {
    internal val `lambda$1621351996`: @Composable () -> Unit = {
        Text(text = "请输入手机号码", color = Color(0xFF999999), fontSize =
            14.sp, fontFamily = FontFamily(Font(R.font.pingfangziti1)))
    }

    internal val `lambda$-1788404237`: @Composable () -> Unit = {
        Text(text = "请输入密码", color = Color(0xFF999999), fontSize =
            14.sp, fontFamily = FontFamily(Font(R.font.pingfangziti1)))
    }

    internal val `lambda$537187946`: @Composable () -> Unit = {
        Text(text = "请输入验证码", color = Color(0xFF999999), fontSize =
            14.sp, fontFamily = FontFamily(Font(R.font.pingfangziti1)))
    }

    /**
     * The RowScope receiver matches Row-based content slots such as a button body. No color or
     * size is set, so both come from the surrounding style.
     */
    internal val `lambda$171900930`: @Composable RowScope.() -> Unit = {
        Text(text = "确定", fontFamily = FontFamily(Font(R.font.pingfangziti1)))
    }

    /**
     * This question has no explicit color or size, so it inherits them from the enclosing text
     * style.
     */
    internal val `lambda$-1026098322`: @Composable () -> Unit = {
        Text(text = "是否已阅读且同意用户协议和隐私政策？", fontFamily =
            FontFamily(Font(R.font.pingfangziti1)))
    }

    internal val `lambda$252881011`: @Composable () -> Unit = {
        Text(text = "请输入手机号码", color = Color(0xFF999999), fontSize =
            14.sp, fontFamily = FontFamily(Font(R.font.pingfangziti1)))
    }

    internal val `lambda$1287706895`: @Composable () -> Unit = {
        Text(text = "提示", fontFamily = FontFamily(Font(R.font.pingfangziti1)))
    }

    /**
     * Submit is the only label here that uses pingfangziti; every other lambda uses pingfangziti1.
     */
    internal val `lambda$-271382845`: @Composable RowScope.() -> Unit = {
        Text(text = "提交", fontFamily = FontFamily(Font(R.font.pingfangziti)))
    }

    internal val `lambda$458351230`: @Composable RowScope.() -> Unit = {
        Text(text = "取消", fontFamily = FontFamily(Font(R.font.pingfangziti1)))
    }
}
