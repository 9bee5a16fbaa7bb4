/*
 * Picks a morning, afternoon or evening greeting from the local hour and shows it in a Compose
 * Text. The hour ranges are 0–11, 12–17 and 18–23. greetingForMillis turns a timestamp into an
 * hour and hands it to greetingForHour. GreetingTextCompat either stays on a fixed time passed by
 * the caller or follows the clock, waking at each minute boundary. The previews pin the text with
 * times built by millisForHour.
 */
package com.selvalin.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import java.util.Calendar
import kotlinx.coroutines.delay

fun getGreeting(): String {
    val cal = Calendar.getInstance()
    val hour = cal.get(Calendar.HOUR_OF_DAY) // 0 - 23
    return when (hour) {
        in 0..11 -> "早上好"
        in 12..17 -> "下午好"
        else -> "晚上好"
    }
}

/**
 * Any hour outside 0..17, including out-of-range values such as 24 or -1, falls to the evening
 * greeting. For example, 17 gives the afternoon greeting and 18 gives the evening one.
 */
fun greetingForHour(hour: Int): String = when (hour) {
    in 0..11 -> "早上好"
    in 12..17 -> "下午好"
    else -> "晚上好"
}

fun greetingForMillis(millis: Long = System.currentTimeMillis()): String {
    val cal = Calendar.getInstance().apply { timeInMillis = millis }
    return greetingForHour(cal.get(Calendar.HOUR_OF_DAY))
}

/**
 * Keeps today's date in the default time zone and zeroes the seconds and milliseconds, so
 * millisForHour(9) is today at 09:00:00.000.
 */
fun millisForHour(hour: Int, minute: Int = 0): Long {
    val cal = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    return cal.timeInMillis
}

@Composable
fun GreetingTextCompat(nowMillis: Long? = null, modifier: Modifier = Modifier) {
    // When the caller passes a fixed time, this value is never reassigned, so the greeting stays
    // pinned.
    var currentMillis by remember { mutableStateOf(nowMillis ?: System.currentTimeMillis()) }

    // 当未提供固定时间时，从初始时间开始，每次延迟到下一分钟的整分钟点更新
    LaunchedEffect(Unit) {
        // The previews depend on this early return, so the clock loop never runs for them.
        if (nowMillis != null) return@LaunchedEffect
        while (true) {
            currentMillis = System.currentTimeMillis()
            val cal = Calendar.getInstance().apply { timeInMillis = currentMillis }
            val seconds = cal.get(Calendar.SECOND)
            val millis = cal.get(Calendar.MILLISECOND)
            // Waits exactly until the next whole minute. At 10:15:42.300 this is 18 × 1000 − 300 =
            // 17700 ms.
            val delayToNextMinute = (60 - seconds) * 1000L - millis
            delay(if (delayToNextMinute > 0) delayToNextMinute else 1000L)
        }
    }

    // Recomposes whenever the loop writes currentMillis.
    Text(
        text = greetingForMillis(currentMillis),
        modifier = modifier
    )
}

// ---------- 预览示例（固定几个模拟时间） ----------

@Preview(name = "Morning Demo")
@Composable
fun GreetingPreviewMorning() {
    GreetingTextCompat(nowMillis = millisForHour(9))
}

@Preview(name = "Afternoon Demo")
@Composable
fun GreetingPreviewAfternoon() {
    GreetingTextCompat(nowMillis = millisForHour(14))
}

@Preview(name = "Evening Demo")
@Composable
fun GreetingPreviewEvening() {
    GreetingTextCompat(nowMillis = millisForHour(20))
}
