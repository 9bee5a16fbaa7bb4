package com.selvalin

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import backend.Backend
import backend.Store
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Shared steps of the sell tests: start, open the sell hub, fill the forms, wait. */
@OptIn(ExperimentalTestApi::class)
internal class SellSteps(val compose: AndroidComposeTestRule<*, *>) {
    fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /** Idles the main looper on each poll: the view models show their toasts from posted continuations. */
    fun waitForToast(text: String) = compose.waitUntil(10_000) {
        compose.waitForIdle()
        ShadowToast.getTextOfLatestToast() == text
    }

    /** Past the splash, home filled in, then the bottom bar's centre button. */
    fun openSell() {
        compose.mainClock.advanceTimeBy(2500)
        waitForText("首页")
        compose.onNode(
            hasContentDescription("图片") and hasClickAction() and
                hasAnySibling(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)) and
                !SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
        ).performClick()
        compose.mainClock.advanceTimeBy(1000)
        waitForText("立即回收")
    }

    /**
     * Clicks the first clickable node showing [text] through its click action, wherever it sits
     * (performScrollTo never returned on the recycle form).
     */
    fun tap(text: String) {
        compose.onAllNodes(hasText(text) and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        compose.mainClock.advanceTimeBy(500)
    }

    /** The last clickable node showing [text]: the one on a sheet above the page. */
    fun tapOnSheet(text: String) {
        compose.onAllNodes(hasText(text) and hasClickAction()).onLast().performSemanticsAction(SemanticsActions.OnClick)
        compose.mainClock.advanceTimeBy(500)
    }

    fun field(label: String): SemanticsNodeInteraction =
        compose.onNode(hasSetTextAction() and hasText("请输入$label"))

    fun type(label: String, text: String) {
        field(label).performTextInput(text)
        compose.mainClock.advanceTimeBy(200)
    }

    /** Lets the view models' timers and 3 s status polls run. */
    fun passSeconds(s: Long) {
        repeat(s.toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            compose.mainClock.advanceTimeBy(1000)
        }
        compose.waitForIdle()
    }

    /** The consignment form, all fields filled but 微信号 when [wechat] is null. */
    fun fillForSale(account: String, password: String, price: String, wechat: String? = "wx_me") {
        tap("一手注册")
        type("游戏账号", account)
        type("游戏密码", password)
        type("价格", price)
        type("心理底价", "900")
        type("联系号码", "13900139000")
        if (wechat != null) type("微信号", wechat)
    }

    fun reports() = Backend.run { Store.rows("reports") }
    fun managers() = Backend.run { Store.rows("managers") }
}

