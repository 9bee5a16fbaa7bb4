package com.selvalin

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Store
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith

/** J9-J12: the home page, from MainActivity on the stand-ins. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class HomeTest {
    private val compose = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StandIns(loggedIn = "13800138000")).around(compose)

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun start() {
        compose.mainClock.advanceTimeBy(2500)
        waitForText("测试玩家")
    }

    @Test
    fun userCardShowsGreetingCouponsAndDeals() {
        start()
        val nick = compose.onAllNodes(hasText("，玩家测试玩家", substring = true)).fetchSemanticsNodes()
        assertEquals(1, nick.size)
        // 2 coupons of this user; 2 completed orders in the seed
        val coupons = Store.rows("coupons").count { it.get("memberId").asLong == 10001L }
        val deals = Store.rows("orders").count { it.get("orderStatus").asInt == 2 }
        waitForText("笔交易")
        compose.onNodeWithText("优惠券").assertExists()
        compose.onAllNodes(hasText(coupons.toString())).onFirst().assertExists()
        compose.onAllNodes(hasText(deals.toString())).onFirst().assertExists()
    }

    @Test
    fun searchFromHomeOpensTheListFilteredByTheText() {
        start()
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("钻石")
        compose.onAllNodes(hasSetTextAction()).onFirst().performImeAction()
        compose.mainClock.advanceTimeBy(1000)
        waitForText("[Z0002] 星域对决 钻石 限定皮肤")
        waitForText("[Z0005]")
        compose.onNodeWithText("[Z0001]", substring = true).assertDoesNotExist()
        compose.onNodeWithText("[Z0003]", substring = true).assertDoesNotExist()
    }
}
