/*
 * Drives MainActivity's home page with Compose UI tests under Robolectric, on a screen 411dp wide
 * and 1200dp tall. Each test calls start to get past the splash and wait for the user's nickname.
 * It then reads the values it expects from the in-memory Store and waits for the matching text to
 * appear. The helpers wait for text by substring, tap through the OnClick semantics action and
 * press back, and each one advances the main clock by a fixed amount so navigation can settle. The
 * tests cover the top-accounts feed and its pull refresh, the shortcuts, the user card's counts
 * and search.
 */
package com.selvalin

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasScrollAction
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
import kotlin.math.roundToInt
import org.robolectric.annotation.Config

/** The home page, from MainActivity on the stand-ins. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1200dp")
class HomeTest {
    /**
     * With a StandardTestDispatcher, queued coroutines run only when the test advances mainClock
     * or waits, so every step below has to move time on explicitly.
     */
    private val compose = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    /**
     * RuleChain makes StandIns the outer rule, so its setup runs before the activity is launched
     * and its teardown runs after the activity closes.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StandIns(loggedIn = "13800138000")).around(compose)

    /**
     * Polls for up to 10 s and throws on timeout. It searches the unmerged tree, so it also finds
     * text whose node has been merged into a clickable parent row.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun start() {
        // Advances 2500 ms to get past the splash. Seeing the nickname then shows that the home
        // data has arrived.
        compose.mainClock.advanceTimeBy(2500)
        waitForText("测试玩家")
    }

    /** Taps through the semantics action: Home's rows sit in a scrolling page below the screen. */
    private fun tapNode(text: String) {
        // onFirst picks one node when the text matches several. The semantics action still works
        // when the row lies below the visible window, where touch input would miss it.
        compose.onAllNodes(hasText(text, substring = true)).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        compose.mainClock.advanceTimeBy(1000)
    }

    private fun back() {
        // Sends back through the activity's OnBackPressedDispatcher, as a system back would, then
        // lets navigation run for 1 s.
        compose.activity.onBackPressedDispatcher.onBackPressed()
        compose.mainClock.advanceTimeBy(1000)
    }

    @Test
    fun feedListsTheTopAccountsRefreshesOnPullAndOpensOne() {
        start()
        // Only products marked isTop and in category 3310 are expected in the feed. Each one is
        // awaited under the label "[productCode] name".
        val top = Store.onShelf().filter { it.get("isTop").asBoolean && it.get("productCategoryId").asLong == 3310L }
        top.forEach { waitForText("[" + it.get("productCode").asString + "] " + it.get("name").asString) }
        // Checked on the idle UI thread, so it reads Store.pv only after pending work has
        // finished. It must reach exactly 1 for this single home load.
        compose.waitUntil(10_000) { compose.runOnIdle { Store.pv == 1L } }
        // a renamed account shows after pulling the page down
        Store.product(2)!!.addProperty("name", "星域对决 钻石 限定皮肤 降价")
        // Swiping down on the first scrollable node pulls the page to refresh. The 1 s clock step
        // lets the refresh reload the renamed product.
        compose.onAllNodes(hasScrollAction()).onFirst().performTouchInput { swipeDown() }
        compose.mainClock.advanceTimeBy(1000)
        waitForText("[Z0002] 星域对决 钻石 限定皮肤 降价")
        tapNode("[Z0002] 星域对决 钻石 限定皮肤 降价")
        waitForText("商品编号：Z0002")
        // opened as a home deal (detailTe/{id}/1): the price struck through is 5 % up, to the hundred
        val price = Store.product(2)!!.get("price").asDouble
        // Worked example: a price of 1800 gives 1800 × 1.05 = 1890, then 1890 / 100 = 18.9, which
        // rounds to 19, times 100 gives "￥1900".
        waitForText("￥" + (price * 1.05 / 100).roundToInt() * 100)
    }

    @Test
    fun shortcutsOpenTheBuyListTheSellHubAndHelp() {
        start()
        tapNode("快速找到心仪账号")
        waitForText("[Z0003]")
        back()
        tapNode("发布账号信息，高效变现")
        waitForText("挂牌代售")
        back()
        // After back, the nickname has to show again, which proves home is on top before the next
        // shortcut is tapped.
        waitForText("测试玩家")
        tapNode("如何购买")
        waitForText("选择商品，联系客服付款，完成换绑。")
    }

    @Test
    fun userCardShowsGreetingCouponsAndDeals() {
        start()
        // Exactly one node may carry the greeting followed by the nickname.
        val nick = compose.onAllNodes(hasText("，玩家测试玩家", substring = true)).fetchSemanticsNodes()
        assertEquals(1, nick.size)
        // 2 coupons of this user; 2 completed orders in the seed
        val coupons = Store.rows("coupons").count { it.get("memberId").asLong == 10001L }
        val deals = Store.rows("orders").count { it.get("orderStatus").asInt == 2 }
        waitForText("笔交易")
        compose.onNodeWithText("优惠券").assertExists()
        // The counts are matched as exact text. onFirst is used because the same digit may appear
        // on more than one node.
        compose.onAllNodes(hasText(coupons.toString())).onFirst().assertExists()
        compose.onAllNodes(hasText(deals.toString())).onFirst().assertExists()
    }

    @Test
    fun searchFromHomeOpensTheListFilteredByTheText() {
        start()
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("钻石")
        // Sends the keyboard's action on the field just typed into, which submits the search.
        compose.onAllNodes(hasSetTextAction()).onFirst().performImeAction()
        compose.mainClock.advanceTimeBy(1000)
        waitForText("[Z0002] 星域对决 钻石 限定皮肤")
        waitForText("[Z0005]")
        // Z0001 and Z0003 must be absent, which shows that the list is filtered by "钻石" and is not
        // the full shelf.
        compose.onNodeWithText("[Z0001]", substring = true).assertDoesNotExist()
        compose.onNodeWithText("[Z0003]", substring = true).assertDoesNotExist()
    }
}
