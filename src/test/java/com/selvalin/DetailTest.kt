/*
 * Runs the product detail page inside MainActivity on a Robolectric screen, drives it through
 * Compose semantics and checks results in the backend Store, the clipboard, toasts and the IM
 * client. Every test starts through openDetail, which switches to the 我要买 tab, opens Z0001 and
 * waits for its code chip and for network work to finish. Time moves only when a test advances the
 * paused main clock, so each click is followed by an advance or a wait. Bargain tests either
 * connect IM first or, for startWithSavedIm* names, rely on the token the watcher saves before the
 * activity starts. They then poll the IM client's groups and history.
 */
package com.selvalin

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.semantics.Role
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Store
import com.selvalin.api.TokenManager
import com.selvalin.viewModel.connectIM
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.GroupInfo
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The product detail page, its actions and the order page, from MainActivity; a start with the saved IM token. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h3000dp")
class DetailTest {
    /**
     * With StandardTestDispatcher queued coroutines do not run at once, so tests push time with
     * mainClock.advanceTimeBy or wait with waitUntil.
     */
    private val compose = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    /** Tests named startWithSavedIm* start with the user's IM token saved too, as after a login. */
    private val savedIm = object : TestWatcher() {
        // Runs before the compose rule launches the activity, because the chain below places this
        // watcher outside it, so MainActivity finds the token already stored.
        override fun starting(d: Description) {
            // Only test methods whose names start with startWithSavedIm get the token, and the
            // other tests start without one.
            if (d.methodName.startsWith("startWithSavedIm")) TokenManager.saveTokenRong(ApplicationProvider.getApplicationContext(), "im-10001")
        }
    }

    /**
     * The rules run outermost first: StandIns with the logged-in phone, then the token watcher,
     * then the activity launch.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StandIns(loggedIn = "13800138000")).around(savedIm).around(compose)

    /**
     * Searches the unmerged tree by substring, so text inside a merged button or a longer label
     * also counts; it fails after 10 s.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** Waits for a condition on state outside compose, letting the main looper run between checks. */
    private fun idleUntil(condition: () -> Boolean) = compose.waitUntil(10_000) { compose.runOnIdle { condition() } }

    /**
     * Matches only the most recent toast and requires exact equality, so a newer toast with other
     * text hides an older one.
     */
    private fun waitToast(text: String) = idleUntil { ShadowToast.getTextOfLatestToast() == text }

    /**
     * Clicks the first node with exactly this text, then moves the clock 1 s forward so navigation
     * and animations started by the click can finish.
     */
    private fun tap(text: String) {
        compose.onAllNodes(hasText(text)).onFirst().performClick()
        compose.mainClock.advanceTimeBy(1000)
    }

    /** Opens product Z0001 from the buy list (route detail/{id}). */
    private fun openDetail() {
        // Advances 2.5 s of the paused clock before the tab row is used.
        compose.mainClock.advanceTimeBy(2500)
        // Requires the Tab role as well as the text, so no other node labelled 我要买 can be clicked
        // instead.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab) and hasText("我要买")).performClick()
        compose.mainClock.advanceTimeBy(1000)
        waitForText("[Z0001]")
        tap("[Z0001] 星域对决 王者段位 典藏皮肤全")
        // The code chip is used as the sign that the detail route has rendered.
        waitForText("商品编号：Z0001")
        // the bargain button asks for the user's info, which loads with the page
        compose.awaitNetwork()
    }

    /**
     * Returns whatever the callback has stored by the time getGroupsInfo returns and an empty list
     * otherwise, so callers poll it inside idleUntil. An error leaves the list empty.
     */
    private fun groups(id: String): List<GroupInfo> {
        var out: List<GroupInfo> = emptyList()
        RongCoreClient.getInstance().getGroupsInfo(listOf(id), object : IRongCoreCallback.ResultCallback<List<GroupInfo>>() {
            override fun onSuccess(t: List<GroupInfo>?) { out = t.orEmpty() }
            override fun onError(e: IRongCoreEnum.CoreErrorCode?) {}
        })
        return out
    }

    /**
     * Reads up to 20 group messages starting from -1. Like groups, it returns only what the
     * callback set before the call returned.
     */
    private fun history(groupId: String): List<Message> {
        var out: List<Message> = emptyList()
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, groupId, -1, 20,
            object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onSuccess(t: List<Message>?) { out = t.orEmpty() }
                override fun onError(e: RongIMClient.ErrorCode?) {}
            })
        return out
    }

    @Test
    fun detailShowsTheProductItsAttributesAndCountsAView() {
        // Reads the view count before the page opens, so the check below can expect exactly one
        // more.
        val views = Store.product(1)!!.get("views").asLong
        openDetail()
        compose.onNodeWithText("[Z0001] 星域对决 王者段位 典藏皮肤全").assertExists()
        // attributes grouped by their category: 皮肤 -> 典藏皮肤，传说皮肤
        waitForText("典藏皮肤，传说皮肤")
        // Store is outside compose, so the count is polled with the looper idling between checks.
        idleUntil { Store.product(1)!!.get("views").asLong == views + 1 }
        // the top bar counts at least the four browsing avatars it draws
        val browsing = compose.onNode(hasText("人正在浏览", substring = true)).fetchSemanticsNode().config[SemanticsProperties.Text].single().text
        // The assertion message is the full label. With 12人正在浏览, for example, removing the suffix
        // leaves "12", which is then compared with 4.
        assertTrue(browsing, browsing.removeSuffix("人正在浏览").toInt() >= 4)
    }

    @Test
    fun codeChipCopiesTheProductCode() {
        openDetail()
        tap("商品编号：Z0001")
        waitToast("复制成功")
        // Both !! calls make the test fail if no clipboard service or no clip exists after the
        // toast.
        val clip = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("Z0001", clip.getItemAt(0).text.toString())
    }

    @Test
    fun tappingADetailImageOpensThePreview() {
        openDetail()
        // Matches clickable leaf nodes with no text, which selects image cells and leaves out
        // labelled buttons.
        val image = SemanticsMatcher("image row") {
            it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.Text) == null && it.children.isEmpty()
        }
        // Scrolls the last scrollable list to index 4 so the image rows are composed before the
        // search.
        compose.onAllNodes(hasScrollToIndexAction()).onLast().performScrollToIndex(4)
        compose.mainClock.advanceTimeBy(500)
        // Takes the widest matching node and finds it again by its semantics id, since fetched
        // nodes cannot be clicked directly.
        compose.onAllNodes(image).fetchSemanticsNodes().maxBy { it.size.width }.let { node ->
            compose.onNode(SemanticsMatcher("id") { it.id == node.id }).performClick()
        }
        compose.mainClock.advanceTimeBy(500)
        compose.onNode(isDialog()).assertExists()
    }

    @Test
    fun favouriteTogglesFromTheLoadedState() {
        // Marks product 1 as collected before the page loads, so the first tap should remove it
        // and the second should add it back.
        Store.collectsOf(Store.userBy("13800138000")!!).add(1L)
        openDetail()
        compose.mainClock.advanceTimeBy(1000)
        tap("收藏")
        waitToast("取消收藏成功")
        assertTrue(Store.collectsOf(Store.userBy("13800138000")!!).isEmpty())
        tap("收藏")
        waitToast("收藏成功")
        assertEquals(setOf(1L), Store.collectsOf(Store.userBy("13800138000")!!).toSet())
    }

    @Test
    fun consultOpensTheAssistantChatOrSaysItIsClosed() {
        // The flag is changed between two taps without reopening the page, so the test expects it
        // to be read again on each tap.
        Store.settings.addProperty("chitchatOpen", false)
        openDetail()
        tap("咨询")
        waitToast("暂未开放，请联系客服")
        Store.settings.addProperty("chitchatOpen", true)
        tap("咨询")
        waitForText("小助手")
    }

    @Test
    fun bargainCreatesTheGroupSendsTheOfferCardAndOpensTheGroupChat() {
        // IM is connected before the page opens, because the group is created through the IM
        // client.
        connectIM("im-10001")
        openDetail()
        tap("砍价")
        waitForText("发起砍价")
        // 95 % of 2680 by default
        compose.onNodeWithText("2546", useUnmergedTree = true).assertExists()
        tap("发起砍价")
        // User 10001 and 155 form the id under which the bargain group is expected.
        val groupId = "KAN_10001_155"
        // Polls until group creation shows up in the IM client.
        idleUntil { groups(groupId).isNotEmpty() }
        waitForText("发起砍价(Z0001-￥2546.0)")
        val types = history(groupId).map { it.objectName }
        // The list of message types is the failure message. The history must contain both the
        // bargain card and a text message.
        assertTrue(types.toString(), "s:bargainMessage" in types && "RC:TxtMsg" in types)
        // the offer is recorded
        assertEquals(2546.0, Store.rows("bargains").single().get("bargainAmount").asDouble, 0.0)
    }

    @Test
    fun startWithSavedImTokenConnectsSoMessagesArriveAndBargainCreatesTheGroup() {
        compose.mainClock.advanceTimeBy(2500)
        // No connectIM call happens here, so reaching user 10001 shows that the saved token alone
        // made the connection.
        idleUntil { RongCoreClient.getInstance().currentUserId == "10001" }
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab) and hasText("消息")).performClick()
        compose.mainClock.advanceTimeBy(1000)
        // Delivers a private text from 155 on the idle main thread, as if it came in over the
        // connection.
        compose.runOnIdle { RongCoreClient.deliverIncoming(Conversation.ConversationType.PRIVATE, "155", "155", TextMessage.obtain("你好，在吗")) }
        compose.chatWaitFor("你好，在吗")
        compose.onNodeWithText("你好，在吗").assertIsDisplayed()
        // A connected client shows no 重新链接 control.
        compose.onAllNodes(hasText("重新链接")).assertCountEquals(0)
        openDetail()
        tap("砍价")
        waitForText("发起砍价")
        tap("发起砍价")
        idleUntil { groups("KAN_10001_155").isNotEmpty() }
    }

    @Test
    fun anOfferBelowEightyPercentIsRefused() {
        connectIM("im-10001")
        openDetail()
        tap("砍价")
        waitForText("发起砍价")
        // 2000 is below the floor of 2144, which is 80 % of 2680, so the range toast is expected.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("2000")
        waitToast("还价必须在2144元与2680元之间")
        // 发起砍价 is off and sends nothing until the offer is back in range (here by the slider)
        val send = compose.onNode(hasText("发起砍价") and hasClickAction())
        // Clicks the disabled button anyway, then waits for the network so that a request, if one
        // were sent, could be seen in Store.
        send.assertIsNotEnabled().performClick()
        compose.awaitNetwork()
        assertTrue(Store.rows("bargains").isEmpty())
        // Sets the slider to 2500, which lies inside 2144–2680, so the button turns on again.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(2500f) }
        send.assertIsEnabled()
    }

    @Test
    fun bargainOnAProductAlreadyBargainedOpensTheExistingGroup() {
        connectIM("im-10001")
        openDetail()
        tap("砍价")
        waitForText("发起砍价")
        tap("发起砍价")
        idleUntil { groups("KAN_10001_155").isNotEmpty() }
        // Goes back from the group chat to the detail page.
        compose.activity.onBackPressedDispatcher.onBackPressed()
        compose.mainClock.advanceTimeBy(1000)
        waitForText("商品编号：Z0001")
        tap("砍价")
        // the name is rebuilt from the offer shown on the button: 2546, not 2546.0
        waitForText("发起砍价(Z0001-￥2546)")
        // The second bargain opens the existing group and adds no second row.
        assertEquals(1, Store.rows("bargains").size)
    }

    @Test
    fun buyNowPricesThePlanAndOpensThePaymentChat() {
        openDetail()
        tap("立即购买")
        waitForText("订单信息")
        // full-price cover: the basic plan is free, the 200 % plan costs 15 %
        waitForText("2680.00")
        // Choosing the 200 % plan adds 15 %, so 2680 × 1.15 gives 3082.00.
        compose.onNodeWithText("赔付200%", substring = true).performClick()
        compose.mainClock.advanceTimeBy(1000)
        waitForText("3082.00")
        // Continuing should open the payment chat with the 示例客服 contact.
        tap("继续支付")
        waitForText("示例客服")
    }

    @Test
    fun anOfferAboveThePriceAfterOneBelowTheFloorIsClampedAndCanBeSent() {
        openDetail()
        tap("砍价")
        waitForText("发起砍价")
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("2000")
        waitToast("还价必须在2144元与2680元之间")
        // 3000 is above the 2680 price, so the field is expected to show 2680, and the earlier
        // out-of-range state must not keep the button off.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("3000")
        compose.onNodeWithText("2680", useUnmergedTree = true).assertExists()
        compose.onNode(hasText("发起砍价") and hasClickAction()).assertIsEnabled()
    }

    @Test
    fun tappingTheDescriptionTitleSelectsIt() {
        openDetail()
        // Matches by the Tab role, so the section title and not another 商品描述 text is clicked and
        // checked.
        val description = compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab) and hasText("商品描述"))
        description.performClick()
        compose.mainClock.advanceTimeBy(1000)
        description.assertIsSelected()
    }
}
