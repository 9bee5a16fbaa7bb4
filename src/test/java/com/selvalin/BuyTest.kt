/*
 * Drives the 我要买 list of MainActivity while logged in: it changes the sort, the quick filters and
 * the filter sheet, and compares the product codes on screen with codes computed from Store.
 * codes() reads every node whose text contains a bracket, orders the nodes by top edge and
 * extracts the code. expected() keeps the on-shelf goods of category 3310 that pass the test's
 * predicate and sorts them, so both lists must match in content and in order. tap moves the clock
 * a second after each click, so the list can change before the next step.
 */
package com.selvalin

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Store
import com.google.gson.JsonObject
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The buy list (sort, quick filters, load more) and the filter sheet, from MainActivity. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1200dp")
class BuyTest {
    private val compose = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StandIns(loggedIn = "13800138000")).around(compose)

    /**
     * Searching the unmerged tree matches each text node on its own, and the substring match finds
     * a code inside a row's longer title.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun waitGone(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isEmpty()
    }

    /**
     * Clicks the first node whose text is exactly this one, then moves the test clock 1000 ms so
     * the change can take effect.
     */
    private fun tap(text: String) {
        compose.onAllNodes(hasText(text)).onFirst().performClick()
        compose.mainClock.advanceTimeBy(1000)
    }

    /** Product codes of the rows shown, top to bottom. */
    private fun codes(): List<String> =
        compose.onAllNodes(hasText("[", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
            .sortedBy { it.boundsInRoot.top }
            .mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.let { Regex("^\\[(\\w+)]").find(it)?.groupValues?.get(1) } }

    private fun openBuyList() {
        // 2500 ms carries the start past the splash before the tab is pressed.
        compose.mainClock.advanceTimeBy(2500)
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab) and hasText("我要买")).performClick()
        compose.mainClock.advanceTimeBy(1000)
        // [Z0003] showing is taken as the first page having loaded.
        waitForText("[Z0003]")
    }

    /** Codes of the game's goods on sale that pass [keep], in the order [order] gives. */
    private fun expected(keep: (JsonObject) -> Boolean = { true }, order: (JsonObject) -> Double = { -it.get("sort").asDouble }) =
        Store.onShelf().filter { it.get("productCategoryId").asLong == 3310L && keep(it) }
            .sortedBy(order).map { it.get("productCode").asString }

    @Test
    fun sortByPriceListsTheCheapestFirst() {
        openBuyList()
        tap("综合排序")
        tap("价格从低到高")
        // Ascending price; sortedBy is stable, so ties keep Store's order.
        val cheapestFirst = expected(order = { it.get("price").asDouble })
        compose.waitUntil(10_000) { codes() == cheapestFirst }
        compose.onNodeWithText("价格从低到高").assertExists()
    }

    @Test
    fun quickFiltersKeepTheSelfRunAndTheSpecialOffers() {
        openBuyList()
        tap("官方自营")
        val selfRun = expected({ it.get("serviceType").asInt == 1 })
        compose.waitUntil(10_000) { codes() == selfRun }
        tap("特价")
        val offers = expected({ !it.get("specialOffer").isJsonNull })
        compose.waitUntil(10_000) { codes() == offers }
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPageOnce() {
        // 10 more goods ranked below the seed ones: 16 in all, so page 2 holds P05..P10
        val template = Store.product(4)!!
        for (n in 1..10) {
            Store.arr("products").add(template.deepCopy().apply {
                addProperty("id", 100 + n); addProperty("productCode", "P%02d".format(n)); addProperty("sort", 10 - n)
            })
        }
        openBuyList()
        // The first node with a scroll-to-index action is the list.
        val list = compose.onAllNodes(hasScrollToIndexAction()).onFirst()
        // the header and a spacer come first: page 1 ends at index 11, page 2 at 17
        // time for an early page-2 request to land, if one was sent
        Thread.sleep(500)
        compose.waitForIdle()
        // Index 12 would be the first row of page 2, since 2 leading items and 10 rows end at 11,
        // so this scroll must fail while only page 1 exists.
        assertTrue("page 2 loaded before scrolling", runCatching { list.performScrollToIndex(12) }.isFailure)
        // Reaching index 11, the last row of page 1, is meant to request the next page.
        list.performScrollToIndex(11)
        // Page 2 adds the 6 rows at indices 12 to 17; the wait retries the scroll until index 17
        // exists.
        compose.waitUntil(10_000) { runCatching { list.performScrollToIndex(17) }.isSuccess }
        waitForText("[P10]")
        // Had page 2 been appended twice, index 18 would exist, so this scroll failing shows a
        // single load.
        assertTrue(runCatching { list.performScrollToIndex(18) }.isFailure)
    }

    @Test
    fun sheetAttributeAndPriceNarrowTheListAndResetClearsThem() {
        openBuyList()
        tap("筛选")
        compose.awaitNetwork()
        waitForText("传说皮肤")
        tap("传说皮肤")
        // the sheet's last field is the highest price
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("3000")
        tap("确定")
        // Expected goods have attribute id 133 among Store.attrIds and a price of at most 3000,
        // inclusive.
        val legendUpTo3000 = expected({ p ->
            133L in Store.attrIds(p) && p.get("price").asDouble <= 3000
        })
        compose.waitUntil(10_000) { codes() == legendUpTo3000 }
        tap("筛选")
        tap("重置")
        val all = expected()
        compose.waitUntil(10_000) { codes() == all }
    }

    @Test
    fun keywordInTheSheetSearchesByName() {
        openBuyList()
        tap("筛选")
        waitForText("段位")
        // The sheet's first text field takes the keyword, and only Z0004 is expected to match 黄金.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("黄金")
        tap("确定")
        compose.waitUntil(10_000) { codes() == listOf("Z0004") }
    }

    @Test
    fun resetInTheSheetShowsTheDefaultSortAgain() {
        openBuyList()
        tap("综合排序")
        tap("价格从低到高")
        tap("筛选")
        tap("重置")
        // After reset, the sort label reads 综合排序 again and the price sort label is gone.
        waitForText("综合排序")
        compose.onNodeWithText("价格从低到高").assertDoesNotExist()
    }
}
