/*
 * Drives MainActivity logged in as the seller of listing G1 and checks how the buyer's offer card
 * is answered. openOffer seeds the open bargain row through openBargain, creates the bargain
 * group, delivers a BargainMessage from buyer 10001 inside runOnIdle, and then opens the group.
 * Each test acts on the card and polls the row found by BARGAIN_SN through bargain(). The tests
 * expect status 0 while the offer is open, 1 after agreeing, 2 after rejecting, 3 after a
 * counter-offer and -2 after expiry. The constants and openBargain at the end are shared with
 * BargainBuyerTest.
 */
package com.selvalin

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Store
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selvalin.components.msgComp.BargainMessage
import com.selvalin.components.msgComp.BargainMessageType
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation.ConversationType
import io.rong.message.TextMessage
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith

/**
 * The seller's side of a bargain on listing G1 (product 8): answering the buyer's offer card
 * (agree, reject, counter-offer, 24-hour expiry), the group's product card without 重新出价;
 * and sending one of my goods as a card.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class BargainTest {
    private val compose = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    /**
     * The login rule runs outside the compose rule, so MainActivity starts with the seller's
     * account, whose nickname 卖家小王 openOffer waits for.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StandIns(loggedIn = "13900139000")).around(compose)

    @Test
    fun agreeingToAnOfferClosesTheCardAndSettlesTheBargainAtThatPrice() {
        openOffer(1500)
        compose.onNodeWithText("同意").performClick()
        compose.chatWaitFor("是否确认同意此价格？")
        // The card's 同意 comes first, and the confirmation adds another, so onLast presses the
        // later one, which comes with the confirmation.
        compose.onAllNodesWithText("同意").onLast().performClick()
        // Each poll steps the clock by 100 ms; the card's 拒绝 must be gone and the row's status
        // must be 1 at the same time.
        compose.waitUntil(10_000) {
            compose.mainClock.advanceTimeBy(100)
            compose.onAllNodes(hasText("拒绝")).fetchSemanticsNodes().isEmpty() && bargain().get("status").asInt == 1
        }
        // amount must equal the agreed offer of 1500 exactly, with a tolerance of zero.
        assertEquals(1500.0, bargain().get("amount").asDouble, 0.0)
    }

    @Test
    fun rejectingAnOfferShowsTheCardRejected() {
        openOffer(1500)
        compose.onNodeWithText("拒绝").performClick()
        compose.chatWaitFor("是否确认拒绝此价格？")
        compose.onAllNodesWithText("拒绝").onLast().performClick()
        // Besides the card turning rejected, a preset reply text appears in the chat.
        compose.chatWaitFor("卖家拒绝出价")
        compose.chatWaitFor("老板你好，价格不合适哦~")
        compose.waitUntil(10_000) { bargain().get("status").asInt == 2 }
    }

    @Test
    fun aCounterOfferSetsTheBargainToTheTypedPrice() {
        counterOfferOf1700()
        compose.waitUntil(10_000) {
            compose.mainClock.advanceTimeBy(100)
            // 捎句话 belongs to the price sheet, so its absence means the sheet closed after
            // submitting.
            compose.onAllNodes(hasText("捎句话")).fetchSemanticsNodes().isEmpty() && bargain().get("status").asInt == 3
        }
        // counterAmount must hold the typed 1700.
        assertEquals(1700.0, bargain().get("counterAmount").asDouble, 0.0)
    }

    @Test
    fun aCounterOfferWithoutAPriceIsRefused() {
        openOffer(1500)
        compose.onNodeWithText("还价").performClick()
        compose.chatWaitFor("捎句话")
        // Submitting with the price field untouched must show the error and leave the row at
        // status 0.
        compose.onNodeWithText("提交").performClick()
        compose.chatWaitFor("请输入有效价格")
        assertEquals(0, bargain().get("status").asInt)
    }

    @Test
    fun anOfferOlderThanADayCannotBeAnsweredAndExpires() {
        // 25 hours back is one hour past the limit: 25 × 3 600 000 ms = 90 000 000 ms before now,
        // passed as the message's sent time.
        openOffer(1500, sentTime = System.currentTimeMillis() - 25 * 3_600_000L)
        // Even agreeing is refused for such a card, and the bargain turns to status -2.
        compose.onNodeWithText("同意").performClick()
        compose.chatWaitFor("订单超过24小时，砍价已过期!")
        compose.waitUntil(10_000) { bargain().get("status").asInt == -2 }
    }

    @Test
    fun theSellerSeesTheProductCardWithoutReBidding() {
        openOffer(1500)
        compose.chatWaitFor("￥1880.0")
        compose.onNodeWithText("星域对决账号").assertIsDisplayed()
        compose.onAllNodes(hasText("重新出价")).assertCountEquals(0)
    }

    @Test
    fun sendingOneOfMyGoodsPutsItsCardInTheChat() {
        // the picker lists my listings that are off the shelf
        Store.rows("reports").first().addProperty("publishStatus", 0)
        // The seller waits for its own nickname, 卖家小王, and then gets a chat with 155 by receiving
        // a message in it.
        compose.chatOpenMessages("卖家小王")
        compose.runOnIdle { RongCoreClient.deliverIncoming(ConversationType.PRIVATE, "155", "155", TextMessage.obtain("你好，在吗")) }
        compose.chatWaitFor("你好，在吗")
        compose.onNodeWithText("你好，在吗").performClick()
        compose.chatWaitFor("离线")
        compose.onNodeWithContentDescription("更多").performClick()
        compose.chatWaitFor("发送商品")
        compose.onNodeWithText("发送商品").performClick()
        // The picker row shows the listing's code in brackets followed by its name.
        compose.chatWaitFor("[G1] 星域对决账号")
        // onLast picks the later of the 发送 nodes on screen.
        compose.onAllNodesWithText("发送").onLast().performClick()
        // The card in the chat carries the product number G1 as well as the product name.
        compose.chatWaitFor("商品编号：G1")
        compose.onNodeWithText("星域对决账号").assertExists()
    }

    /**
     * Finds the row by BARGAIN_SN; first throws NoSuchElementException when no row has it.
     */
    private fun bargain(): JsonObject = Store.rows("bargains").first { it.get("sn").asString == BARGAIN_SN }

    /**
     * As the seller: connects IM and lets buyer 10001's offer of [price] on my listing G1 arrive
     * in the bargain group (sent at [sentTime], 0 = now), with the bargain open on the backend;
     * then opens the group.
     */
    private fun openOffer(price: Int, sentTime: Long = 0) {
        compose.chatOpenMessages("卖家小王")
        compose.runOnIdle {
            Store.arr("bargains").add(openBargain(price))
            // chatGroup makes the logged-in seller the owner, with 10001 and 72 as the other
            // members.
            chatGroup(BARGAIN_GROUP, "发起砍价-G1", mapOf("ext_groupType" to "kan_jia", "ext_bargainingStatus" to "0",
                "ext_initiatorId" to "10001", "ext_goodId" to "8"), listOf("10001", "72"))
            // The message carries the code G1, product 8, the original price 1880, the offered
            // price, buyer 10001 and BARGAIN_SN; sentTime is passed through unchanged.
            RongCoreClient.deliverIncoming(ConversationType.GROUP, BARGAIN_GROUP, "10001",
                BargainMessage.obtain(BargainMessageType("G1", "8", 0, 0, 1880, price, 0, "10001", BARGAIN_SN, null, "customer")), sentTime)
        }
        // On the seller's side, the group's list row reads 收到砍价-G1.
        compose.chatWaitFor("收到砍价-G1")
        compose.onNodeWithText("收到砍价-G1").performClick()
        // The card's heading and its 还价 button must both show before a test answers.
        compose.chatWaitFor("买家出价")
        compose.chatWaitFor("还价")
    }

    /** The seller answers the buyer's 1500 with a counter-offer of 1700. */
    private fun counterOfferOf1700() {
        openOffer(1500)
        compose.onNodeWithText("还价").performClick()
        compose.chatWaitFor("捎句话")
        // onLast skips any earlier text field on screen, so the price goes into the sheet's field.
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("1700")
        compose.onNodeWithText("提交").performClick()
    }

    @Test
    fun aCounterOfferTurnsTheCardIntoTheSellersCounter() {
        counterOfferOf1700()
        // The status is read inside runOnIdle so that it is checked between frames while the clock
        // is stepped.
        compose.waitUntil(10_000) { compose.mainClock.advanceTimeBy(100); compose.runOnIdle { bargain().get("status").asInt == 3 } }
        compose.awaitNetwork()
        // reopened, the card shows the seller's counter, without the seller's answer buttons
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.chatWaitFor("收到砍价-G1")
        compose.onNodeWithText("收到砍价-G1").performClick()
        compose.chatWaitFor("卖家还价")
        // With no 拒绝 left, the reopened card offers none of the seller's answer buttons.
        compose.onAllNodes(hasText("拒绝")).assertCountEquals(0)
    }

    @Test
    fun thePriceSheetClosedByTappingOutsideOpensAgain() {
        openOffer(1500)
        compose.onNodeWithText("还价").performClick()
        compose.chatWaitFor("捎句话")
        // Close sheet is the content description of the bottom sheet's scrim, and invoking its
        // click action stands for a tap outside the sheet.
        compose.onNodeWithContentDescription("Close sheet").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) {
            compose.mainClock.advanceTimeBy(100)
            compose.onAllNodes(hasText("捎句话")).fetchSemanticsNodes().isEmpty()
        }
        // Opening the sheet again must work after it was dismissed from outside, and 捎句话 must then
        // be displayed.
        compose.onNodeWithText("还价").performClick()
        compose.chatWaitShown(hasText("捎句话"))
    }
}

/**
 * The same number appears in openBargain's row, in the offer message and in bargain()'s lookup.
 */
internal const val BARGAIN_SN = "KJ20250510120000901"
/**
 * A fixed group id, unlike the derived MY_GROUP in BargainBuyerTest.kt; openBargain writes it as
 * the row's groupId.
 */
internal const val BARGAIN_GROUP = "KAN_10001_g1_10002"

/** Buyer 10001's open bargain of [price] on G1 (product 8, seller 10002), as order/bargain/productFront stores it. */
internal fun openBargain(price: Int): JsonObject = JsonParser.parseString(
    """{"sn":"$BARGAIN_SN","memberId":10001,"sellerId":"10002","groupId":"$BARGAIN_GROUP","productId":8,"productCode":"G1",
       "productName":"星域对决账号","status":0,"bargainResult":0,"bargainAmount":$price,"amount":$price,
       "originAmount":1880,"createDate":"${Store.now()}","overTime":"${Store.later(24)}"}"""
).asJsonObject
