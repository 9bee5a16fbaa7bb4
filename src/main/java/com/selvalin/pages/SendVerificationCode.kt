/*
 * Checks that the phone number is 11 characters long, then requests a code through the view model.
 * Either failure is thrown, so a runCatching caller can detect it.
 */
package com.selvalin.pages

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.selvalin.viewModel.LoginViewModel

//获取手机验证码
suspend fun sendVerificationCode(
    context: Context,
    viewModel: LoginViewModel,
    username: MutableState<String>,
) {
    // Only the length is checked, not whether every character is a digit.
    if (username.value.length != 11) {
        Toast.makeText(context, "请输入11位手机号码", Toast.LENGTH_SHORT).show()
        throw RuntimeException("请输入11位手机号码")
    } else {
        viewModel.getCode(username.value)
        // A msgCode of -1 or below after getCode counts as a send failure.
        if (viewModel.msgCode <= -1) {
            throw RuntimeException("发送失败: ${viewModel.msgCode}")
        }
    }
}
