/*
 * Fixed-text composables draw short Chinese labels. Four of them go through s4_2.b with the
 * pingfangziti1 font, built anew on each call.
 */
package com.selvalin.pages

import androidx.compose.runtime.Composable
import com.selvalin.R
import c0.a2_2
import e1.v7_2
import h3.n_2
import k3.v_2
import x0.s4_2

@Composable
fun invokeAuthWarning() {
    val font = n_2.a(v_2.a(R.font.pingfangziti1))
    s4_2.b("请先实名认证？", fontFamily = font)
}

@Composable
fun a2_2.invokeConfirmButton() {
    val font = n_2.a(v_2.a(R.font.pingfangziti1))
    s4_2.b("确定", fontFamily = font)
}

@Composable
fun invokeHintTitle() {
    val font = n_2.a(v_2.a(R.font.pingfangziti1))
    s4_2.b("提示", fontFamily = font)
}

@Composable
fun a2_2.invokeCancelButton() {
    val font = n_2.a(v_2.a(R.font.pingfangziti1))
    s4_2.b("取消", fontFamily = font)
}

@Composable
fun a2_2.invokeSubmitButton() {
    // No font family is passed here, so v7_2.b falls back to its own defaults.
    v7_2.b("提交")
}
