package com.selvalin

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith

/** The start and the bottom bar, from MainActivity on the stand-ins. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class AppShellTest {
    private val compose = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StandIns(loggedIn = "13800138000")).around(compose)

    private fun tab(label: String) =
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab) and hasText(label))

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun startShowsTheSplashThenHomeFilledFromTheBackend() {
        compose.mainClock.advanceTimeBy(2500)
        compose.onNodeWithText("欢迎使用我的App").assertDoesNotExist()
        // the greeting and the coupon count come from the logged-in user's data
        waitForText("测试玩家")
        tab("首页").assertIsSelected()
    }

    @Test
    fun bottomBarTabsReachTheirScreens() {
        compose.mainClock.advanceTimeBy(2500)
        waitForText("测试玩家")
        tab("我要买").performClick()
        compose.mainClock.advanceTimeBy(1000)
        tab("我要买").assertIsSelected()
        waitForText("综合排序")
        tab("我的").performClick()
        compose.mainClock.advanceTimeBy(1000)
        tab("我的").assertIsSelected()
        waitForText("购买订单")
        // the stand-in's chitchat switch is open, so the gate lets the Messages tab through
        tab("消息").performClick()
        compose.waitUntil(10_000) { runCatching { tab("消息").assertIsSelected() }.isSuccess }
        // the centre button opens the sell hub, where the bar is hidden
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Image) and hasClickAction())
            .performClick()
        compose.mainClock.advanceTimeBy(1000)
        waitForText("挂牌代售")
        tab("首页").assertDoesNotExist()
    }
}
