/*
 * Drives MainActivity as buyer 10001 through bargain chats. Each test seeds an open bargain row in
 * Store and a bargain group over the IM client inside runOnIdle, opens the group from the 消息 list,
 * then acts on its cards and checks the Store rows, the group's info or the texts shown.
 * openSellersCounterOffer uses the fixed BARGAIN_GROUP id, while openMyBargainGroup uses MY_GROUP,
 * built the way the app derives it, because the re-bid test reads that group's info back to see it
 * renamed. The chat helpers come from ChatTest.kt, and openBargain and the constants come from
 * BargainTest.kt.
 */
package com.selvalin

import android.net.ConnectivityManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Backend
import backend.Store
import com.selvalin.components.md5Hex
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation.ConversationType
import io.rong.imlib.model.GroupInfo
import io.rong.message.TextMessage
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The buyer's side: paying the seller's counter-offer, the product card of my bargain group
 * (detail, 重新出价), and the bargain centre by tab.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class BargainBuyerTest {
    private val compose = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    /**
     * RuleChain makes the login rule the outer one, so its setup runs before the compose rule
     * launches MainActivity, and the start screen already belongs to the logged-in user.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StandIns(loggedIn = "13800138000")).around(compose)

    @Test
    fun payingTheSellersCounterOfferTellsTheSalesServiceWhoConfirmsThePurchase() {
        // Only the bargains row added by openSellersCounterOffer exists, so first() is that
        // bargain, and status 4 is the state expected once the counter-offer is paid.
        openSellersCounterOffer()
        compose.onNodeWithText("去付款").performClick()
        compose.waitUntil(10_000) { Store.rows("bargains").first().get("status").asInt == 4 }
        // Back is dispatched on the UI thread to leave the group; the confirmation is then waited
        // for on the screen reached after it.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        // The expected text carries the product name, its code G1 and the seller's counter price
        // of 1700, not the buyer's 1500.
        compose.chatWaitFor("已收到您的购买需求：星域对决账号（G1），成交价¥1700")
    }

    @Test
    fun payingWithoutANetworkLeavesTheCounterOfferOpen() {
        openSellersCounterOffer()
        // The status is read before the network is cut, so the later assertion shows that the
        // refused payment left the row unchanged.
        val status = Store.rows("bargains").first().get("status").asInt
        // Robolectric's ConnectivityManager shadow reports the default network as inactive for the
        // rest of this test.
        shadowOf(compose.activity.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        compose.onNodeWithText("去付款").performClick()
        compose.awaitNetwork()
        // One second of test time lets any late request or recomposition settle before the row and
        // the button are checked.
        compose.mainClock.advanceTimeBy(1_000)
        assertEquals(status, Store.rows("bargains").first().get("status").asInt)
        compose.onNodeWithText("去付款").assertIsDisplayed()
    }

    /** My bargain group on G1 with the seller's counter-offer of 1700, open at its 去付款. */
    private fun openSellersCounterOffer() {
        compose.chatOpenMessages()
        compose.runOnIdle {
            // The row is the buyer's open offer of 1500; the group's ext fields mark a kan_jia
            // group on product 8 started by 10001, and the backend then records the seller's
            // counter of 1700 on BARGAIN_SN.
            Store.arr("bargains").add(openBargain(1500))
            chatGroup(BARGAIN_GROUP, "发起砍价-G1", mapOf("ext_groupType" to "kan_jia", "ext_bargainingStatus" to "0",
                "ext_initiatorId" to "10001", "ext_goodId" to "8"), listOf("10002", "72"))
            Backend.sellerReply(BARGAIN_SN, "counter", 1700)
        }
        // The list row's title holds 砍价-G1 inside a longer text, hence the substring match for
        // both the wait and the click.
        compose.chatWaitFor("砍价-G1")
        compose.onNode(hasText("砍价-G1", substring = true)).performClick()
        // Both the counter-offer card's heading and its pay button must show before a test presses
        // or checks 去付款.
        compose.chatWaitFor("卖家还价")
        compose.chatWaitFor("去付款")
    }

    @Test
    fun theProductCardOfMyBargainGroupOpensTheProductDetail() {
        openMyBargainGroup()
        // chatWaitShown requires the card to be displayed inside the window, not only composed,
        // before it is clicked.
        compose.chatWaitShown(hasText("星域对决账号"))
        compose.onNodeWithText("星域对决账号").performClick()
        // 立即购买 showing is taken as the product detail screen having opened.
        compose.chatWaitFor("立即购买")
    }

    @Test
    fun reBiddingFromTheProductCardUpdatesTheBargainAndTheGroup() {
        openMyBargainGroup()
        // offered once the user's info and the group are loaded
        compose.chatWaitShown(hasText("重新出价"))
        compose.onNodeWithText("重新出价").performClick()
        compose.chatWaitFor("原价￥1880")
        // 95 % of 1880 by default
        compose.onNode(hasSetTextAction() and hasText("1786")).performTextReplacement("1700")
        // Requiring a click action picks the submit button rather than any plain label reading
        // 发起砍价.
        compose.onNode(hasText("发起砍价") and hasClickAction()).performClick()
        // All three effects must hold in the same poll: the single bargains row carries 1700, the
        // group name embeds the price as a double, and ext_bargainingPrice matches; single()
        // throws and ends the test if a second bargain row appeared.
        compose.waitUntil(10_000) {
            compose.mainClock.advanceTimeBy(100)
            compose.runOnIdle {
                val group = groupInfo(MY_GROUP)
                Store.rows("bargains").single().get("bargainAmount").asDouble == 1700.0 &&
                    group?.groupName == "发起砍价(G1-￥1700.0)" && group.extProfile["ext_bargainingPrice"] == "1700.0"
            }
        }
    }

    /**
     * As buyer 10001: my bargain group on G1 (its id as the app derives it) with my open offer of
     * 1500 and a reply from the seller; opens it from the message list and waits for the card.
     */
    private fun openMyBargainGroup() {
        compose.chatOpenMessages()
        compose.runOnIdle {
            Store.arr("bargains").add(openBargain(1500))
            chatGroup(MY_GROUP, "发起砍价-G1", mapOf("ext_groupType" to "kan_jia", "ext_bargainingStatus" to "0",
                "ext_initiatorId" to "10001", "ext_goodId" to "8"), listOf("10002", "72"))
            // A text from 10002 puts the group into the conversation list, so it can be opened
            // from there.
            RongCoreClient.deliverIncoming(ConversationType.GROUP, MY_GROUP, "10002", TextMessage.obtain("在的"))
        }
        compose.chatWaitFor("发起砍价-G1")
        compose.onNodeWithText("发起砍价-G1").performClick()
        // ￥1880.0 is the product card's original price, shown once the group has loaded its
        // product.
        compose.chatWaitFor("￥1880.0")
        compose.awaitNetwork()
    }

    /**
     * Returns whatever the callback wrote before getGroupsInfo returned: the first group found, or
     * null on error, on no match, or if the callback runs later.
     */
    private fun groupInfo(id: String): GroupInfo? {
        var out: GroupInfo? = null
        RongCoreClient.getInstance().getGroupsInfo(listOf(id), object : IRongCoreCallback.ResultCallback<List<GroupInfo>>() {
            override fun onSuccess(t: List<GroupInfo>?) { out = t?.firstOrNull() }
            override fun onError(e: IRongCoreEnum.CoreErrorCode?) {}
        })
        return out
    }

    @Test
    fun theBargainCentreShowsBargainGroupsOrServiceChatsByTab() {
        compose.chatOpenMessages()
        compose.runOnIdle {
            // This group has no ext_bargainingStatus, yet it still has to appear under the 砍价 tab.
            chatGroup(BARGAIN_GROUP, "发起砍价-G1", mapOf("ext_groupType" to "kan_jia", "ext_initiatorId" to "10001"), listOf("10002", "72"))
            RongCoreClient.deliverIncoming(ConversationType.GROUP, BARGAIN_GROUP, "10002", TextMessage.obtain("在的"))
            // 155's private message is delivered last, so its chat is the newer one when the 全部
            // tab orders the list.
            RongCoreClient.deliverIncoming(ConversationType.PRIVATE, "155", "155", TextMessage.obtain("你好，在吗"))
        }
        // 小云 is the name the list shows for the chat with 155.
        compose.chatWaitFor("小云")
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab) and hasText("我的")).performClick()
        compose.chatWaitFor("砍价中心")
        // The entry is activated through its OnClick semantics action rather than by an injected
        // touch.
        compose.onNode(hasText("砍价中心") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        // My opens kanMsg/1: the 砍价 tab
        compose.chatWaitFor("砍价-G1")
        compose.onNodeWithText("砍价-G1", substring = true).assertIsDisplayed()
        // Each tab must hide the other kind: no service chat on the 砍价 tab, and no bargain group
        // on 客服聊天 further down.
        compose.onAllNodes(hasText("小云")).assertCountEquals(0)
        compose.onNodeWithText("客服聊天").performClick()
        compose.chatWaitFor("小云")
        compose.onNodeWithText("小云").assertIsDisplayed()
        compose.onAllNodes(hasText("砍价-G1", substring = true)).assertCountEquals(0)
        // 全部: both inside the window, the newest (小云) first
        compose.onNodeWithText("全部").performClick()
        compose.chatWaitFor("砍价-G1")
        val service = compose.onNodeWithText("小云").assertIsDisplayed().fetchSemanticsNode().boundsInRoot
        val bargain = compose.onNodeWithText("砍价-G1", substring = true).assertIsDisplayed().fetchSemanticsNode().boundsInRoot
        // A bottom at or above the other row's top means the service chat is listed before the
        // bargain group.
        assertTrue(service.bottom <= bargain.top)
    }
}

/**
 * Joins KAN_, the buyer 10001, md5Hex of the product code G1 and the seller 10002 with
 * underscores; unlike BARGAIN_GROUP it is computed, so it equals the id the app derives for this
 * buyer's group.
 */
private val MY_GROUP = "KAN_10001_" + md5Hex("G1") + "_10002"
