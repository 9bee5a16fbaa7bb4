package com.selvalin

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Backend
import backend.Store
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation.ConversationType
import io.rong.message.TextMessage
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The buyer's side: J43 paying the seller's counter-offer, and J67 the bargain centre by tab. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class BargainBuyerTest {
    private val compose = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StandIns(loggedIn = "13800138000")).around(compose)

    @Test
    fun payingTheSellersCounterOfferTellsTheSalesServiceWhoConfirmsThePurchase() {
        compose.chatOpenMessages()
        compose.runOnIdle {
            Store.arr("bargains").add(openBargain(1500))
            chatGroup(BARGAIN_GROUP, "发起砍价-G1", mapOf("ext_groupType" to "kan_jia", "ext_bargainingStatus" to "0",
                "ext_initiatorId" to "10001", "ext_goodId" to "8"), listOf("10002", "72"))
            Backend.sellerReply(BARGAIN_SN, "counter", 1700)
        }
        compose.chatWaitFor("砍价-G1")
        compose.onNode(hasText("砍价-G1", substring = true)).performClick()
        compose.chatWaitFor("卖家还价")
        compose.chatWaitFor("去付款")
        compose.onNodeWithText("去付款").performClick()
        compose.waitUntil(10_000) { Store.rows("bargains").first().get("status").asInt == 4 }
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.chatWaitFor("已收到您的购买需求：星域对决账号（G1），成交价¥1700")
    }

    @Test
    fun theBargainCentreShowsBargainGroupsOrServiceChatsByTab() {
        compose.chatOpenMessages()
        compose.runOnIdle {
            chatGroup(BARGAIN_GROUP, "发起砍价-G1", mapOf("ext_groupType" to "kan_jia", "ext_initiatorId" to "10001"), listOf("10002", "72"))
            RongCoreClient.deliverIncoming(ConversationType.GROUP, BARGAIN_GROUP, "10002", TextMessage.obtain("在的"))
            RongCoreClient.deliverIncoming(ConversationType.PRIVATE, "155", "155", TextMessage.obtain("你好，在吗"))
        }
        compose.chatWaitFor("小云")
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab) and hasText("我的")).performClick()
        compose.chatWaitFor("砍价中心")
        compose.onNode(hasText("砍价中心") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        // My opens kanMsg/1: the 砍价 tab
        compose.chatWaitFor("砍价-G1")
        compose.onNodeWithText("砍价-G1", substring = true).assertIsDisplayed()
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
        assertTrue(service.bottom <= bargain.top)
    }
}
