package com.selvalin

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Store
import backend.put
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** My consigned listings, price and shelf, my sale orders, for the seller with one listing on shelf. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class ListingsTest {
    private val compose = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StandIns(loggedIn = "13900139000")).around(compose)

    private val s = SellSteps(compose)

    private fun openMy(menu: String) {
        compose.mainClock.advanceTimeBy(2500)
        s.waitForText("首页")
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab) and hasText("我的")).performClick()
        compose.mainClock.advanceTimeBy(1000)
        s.waitForText(menu)
        s.tap(menu)
    }

    private val card = "账号：G1（wang_acc01）"
    private val waiting = "账号：G2（wang_acc02）"

    /** A second listing of the seller, submitted and not yet published (待发布). */
    private fun addWaitingListing() {
        Store.arr("reports").add(Store.rows("reports").single().deepCopy().put("id", 2).put("productCode", "G2")
            .put("accountNo", "wang_acc02").put("status", 3).put("productId", null).put("publishStatus", -1)
            .put("emailLink", "0").put("createDate", "2025-05-09 10:00:00"))
    }

    /** Once the lists are loaded, the row showing [text] lies inside the window, and only once. */
    private fun rowShown(text: String) {
        compose.awaitNetwork()
        compose.onAllNodes(hasText(text)).assertCountEquals(1)
        compose.onNodeWithText(text).assertIsDisplayed()
    }

    @Test
    fun listingsAreShownByTab() {
        // 待发布 holds the listing not yet published, 已上架 the published one
        addWaitingListing()
        openMy("商品管理")
        s.waitForText(waiting)
        rowShown(waiting)
        compose.onNodeWithText(card).assertDoesNotExist()
        s.tap("已上架")
        s.waitForText(card)
        rowShown(card)
        compose.onNodeWithText(waiting).assertDoesNotExist()
    }

    @Test
    fun aListingsPriceIsChangedAndItGoesOffAndBackOnShelf() {
        // 编辑价格 → 发送 stores the new price; 下架 moves the listing to 已下架, where 上架 puts it back
        openMy("商品管理")
        s.waitForText("暂无数据")
        // A list answered after a later tab's would replace it, so each load is awaited before the next tap.
        compose.awaitNetwork()
        s.tap("已上架")
        s.waitForText(card)
        s.tap("编辑价格")
        s.waitForText("请输入价格")
        compose.onNode(hasSetTextAction() and hasText("请输入价格")).performTextInput("2100")
        compose.mainClock.advanceTimeBy(200)
        s.tap("发送")
        s.waitForText("2100.0")
        s.tap("下架")
        s.waitForText("暂无数据")
        compose.awaitNetwork()
        s.tap("已下架")
        s.waitForText(card)
        assertEquals(0, Store.rows("reports").single().get("publishStatus").asInt)
        assertEquals(2100.0, Store.rows("reports").single().get("price").asDouble, 0.0)
        compose.onNode(hasText("上架") and hasClickAction()).assertIsDisplayed()
        compose.onAllNodes(hasText("下架") and hasClickAction()).assertCountEquals(0)
        s.tap("上架")
        s.waitForText("暂无数据")
        assertEquals(1, Store.rows("reports").single().get("publishStatus").asInt)
        assertEquals(1, Store.product(8)!!.get("publishStatus").asInt)
    }

    @Test
    fun saleOrdersListTheSellersListingsOfTheTab() {
        // My "出售订单" opens on 交易中; 全部 holds it and the listing not yet published
        addWaitingListing()
        openMy("出售订单")
        s.waitForText(card)
        rowShown(card)
        compose.onNodeWithText(waiting).assertDoesNotExist()
        s.tap("已出售")
        s.waitForText("暂无数据")
        compose.awaitNetwork()
        s.tap("全部")
        s.waitForText(waiting)
        rowShown(card)
        rowShown(waiting)
    }

    /** The seller's listing as an unpublished order in trade (status 3) whose image is not made yet. */
    private fun inTrade(accountCertif: String?) {
        Store.rows("reports").single().apply {
            addProperty("status", 3); addProperty("emailLink", "0"); addProperty("accountCertif", accountCertif); remove("productId")
        }
        openMy("出售订单")
        s.tap("全部")
        s.waitForText(card)
        s.tap("去发布")
    }

    @Test
    fun publishingAnOrderInTradeStartsTheImageTaskOfThatOrder() {
        // 去发布 → 确定 asks for the image of this card's listing, not of an earlier one
        inTrade("")
        s.waitForText("确定")
        s.tapOnSheet("确定")
        s.waitForText("客服上号中")
        compose.awaitIdle { Store.tasks.values.any { it.get("infoId").asLong == 1L } }
    }

    @Test
    fun anOrderWithAWrongPasswordOpensTheAccountFormOnPublish() {
        // a listing whose image task failed on the password asks for the account again
        inTrade("账号密码错误")
        s.waitForText("账号密码错误，请检查后重新输入")
        compose.onNodeWithText("客服上号中").assertIsDisplayed()
        compose.onNode(hasText("wang_acc01") and hasSetTextAction()).assertIsDisplayed()
    }

    @Test
    fun publishingAnOrderWithoutCertificateTextStartsTheImageTask() {
        // a listing without accountCertif had no password failure: 去发布 → 确定 asks for its image
        inTrade(null)
        s.waitForText("确定")
        s.tapOnSheet("确定")
        compose.awaitIdle { Store.tasks.values.any { it.get("infoId").asLong == 1L } }
    }

    @Test
    fun theAccountFormSendsThePasswordItShows() {
        // the account form is filled from the listing; submitting it unchanged sends that password
        inTrade("账号密码错误")
        s.waitForText("账号密码错误，请检查后重新输入")
        s.tapOnSheet("提交")
        s.waitForToast("提交成功")
        assertEquals("", Store.rows("reports").single().get("accountCertif").asString)
    }
}
