/*
 * Sends a code through the given suspend callback, shows a toast for the result, and on success
 * counts remaining down one step per second to zero. The UI can watch remaining to disable resend.
 */
package com.selvalin.pages

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

//验证码倒计时
suspend fun runVerificationCountdown(
    onSendCode: suspend () -> Unit,
    context: Context,
    totalSeconds: Int,
    remaining: MutableState<Int>
) {
    // runCatching also swallows CancellationException, which is why the next line rethrows if the
    // coroutine was cancelled.
    val result = runCatching { onSendCode() }
    currentCoroutineContext().ensureActive()
    if (result.isFailure) {
        remaining.value = 0
        Toast.makeText(context, "验证码发送失败", Toast.LENGTH_SHORT).show()
        return
    } else {
        Toast.makeText(context, "验证码发送成功", Toast.LENGTH_SHORT).show()
        remaining.value = totalSeconds
        // If totalSeconds is 60, this runs 60 times; a value of zero or less skips the loop.
        while (remaining.value > 0) {
            delay(1000)
            remaining.value -= 1
        }
    }
}
