/*
 * Drives chats in MainActivity while logged in: user 155's messages and groups are injected
 * through RongCoreClient inside runOnIdle, and the tests check both what is drawn and what the IM
 * client stores. Chats are reached through chatOpenMessages, which passes the splash, opens the 消息
 * tab and presses 重新链接 until it disappears, and then by clicking a list row; openChatWith155 wraps
 * this for the private chat with 155. Stored messages are read back with getHistoryMessages, whose
 * results are returned only if its callback runs before the call returns. The top-level helpers at
 * the end are also used by the bargain tests.
 */
package com.selvalin

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.selvalin.components.msgComp.MergeForwardMessage
import com.selvalin.components.msgComp.MergeForwardType
import com.selvalin.components.msgComp.Message as ForwardedEntry
import com.selvalin.components.msgComp.PaymentMethodMessage
import com.selvalin.components.msgComp.PaymentMethodType
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.model.GroupInfo
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.Conversation.ConversationType
import io.rong.message.ReferenceMessage
import io.rong.message.TextMessage
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith

/**
 * Chat history, sending and quoting, read receipts, forwarded records and payment details, in a private
 * chat opened from the conversation list.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class ChatTest {
    private val compose = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StandIns(loggedIn = "13800138000")).around(compose)

    @Test
    fun openingAChatShowsItsLatestPageNewestAtTheBottomAndScrollingUpLoadsOlder() {
        // Delivers 第1条 to 第12条 in that order, so 第12条 is the newest.
        openChatWith155(*Array(12) { "第${it + 1}条" })
        compose.chatWaitFor("第12条")
        // A greater top means lower on screen, so the newest message sits below the one before it.
        assertTrue(top("第12条") > top("第11条"))
        // 第2条 is absent after opening, because the first page stops short of the oldest messages.
        compose.onAllNodes(hasText("第2条")).assertCountEquals(0)
        // scrolling to the oldest shown message loads the page before it
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(9)
        compose.chatWaitFor("第2条")
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(11)
        compose.chatWaitFor("第1条")
        assertTrue(top("第2条") > top("第1条"))
    }

    @Test
    fun sentTextAppearsAsUnreadAndReachesTheOtherSide() {
        openChatWith155("你好，在吗")
        // The text goes into the only text field on screen, the chat input.
        compose.onNode(hasSetTextAction()).performTextInput("想问下Z0001还在吗")
        compose.onNodeWithText("发送").performClick()
        compose.chatWaitFor("想问下Z0001还在吗")
        // 未读 is the label of the message just sent.
        compose.chatWaitFor("未读")
        assertTrue(top("想问下Z0001还在吗") > top("你好，在吗"))
        // storedTexts reads the IM history oldest first, so the sent text must come after the
        // received one.
        assertEquals(listOf("你好，在吗", "想问下Z0001还在吗"), storedTexts())
    }

    @Test
    fun quotingOneOfTwoMessagesSendsAReplyCarryingItShownUnderTheQuote() {
        openChatWith155("Z0001还在吗", "能便宜点吗")
        compose.onNodeWithText("Z0001还在吗").performTouchInput { longClick() }
        compose.chatWaitFor("引用")
        // Exactly one 引用 entry shows, belonging to the pressed message.
        compose.onAllNodes(hasText("引用")).assertCountEquals(1)
        compose.onNodeWithText("引用").performClick()
        // The quote preview above the input carries the pressed text.
        compose.chatWaitFor("引用：Z0001还在吗")
        compose.onNode(hasSetTextAction()).performTextInput("还在的")
        compose.onNodeWithText("发送").performClick()
        compose.chatWaitFor("还在的")
        // Once sent, no 引用： preview is left.
        compose.onAllNodes(hasText("引用：", substring = true)).assertCountEquals(0)
        // The cast throws if the newest stored message is not a ReferenceMessage; the quoted
        // content must be the pressed TextMessage, and editSendText must be the typed reply.
        val reply = lastStored() as ReferenceMessage
        assertEquals("Z0001还在吗", (reply.referMsg as TextMessage).content)
        assertEquals("还在的", reply.editSendText)
        // the quote sits between the later message and the reply text, inside the window
        val quote = compose.onAllNodes(hasText("Z0001还在吗"), useUnmergedTree = true).fetchSemanticsNodes().maxBy { it.boundsInRoot.top }
        val replyText = compose.onNodeWithText("还在的", useUnmergedTree = true).fetchSemanticsNode()
        // The quote must lie below 能便宜点吗 and end at or above the top of the reply text.
        assertTrue(quote.boundsInRoot.top > top("能便宜点吗"))
        assertTrue(quote.boundsInRoot.bottom <= replyText.boundsInRoot.top)
        compose.onNodeWithText("还在的").assertIsDisplayed()
    }

    @Test
    fun aBlankMessageIsNotSent() {
        openChatWith155("你好，在吗")
        // Only spaces are typed, so nothing must be stored and no 未读 label may appear.
        compose.onNode(hasSetTextAction()).performTextInput("   ")
        compose.onNodeWithText("发送").performClick()
        compose.mainClock.advanceTimeBy(1000)
        compose.onAllNodes(hasText("未读")).assertCountEquals(0)
        assertEquals(listOf("你好，在吗"), storedTexts())
    }

    @Test
    fun myMessageShowsReadOnceTheOtherSideHasSeenItAndStaysReadAfterReopening() {
        openChatWith155("你好，在吗")
        compose.onNode(hasSetTextAction()).performTextInput("在的，请问")
        compose.onNodeWithText("发送").performClick()
        compose.chatWaitFor("未读")
        // The receipt from 155 names the uId of my sent message, which sentUid takes from the IM
        // history.
        compose.runOnIdle { RongCoreClient.deliverReadReceipt(ConversationType.PRIVATE, "155", sentUid(), "155") }
        compose.chatWaitFor("已读")
        // back to the list and in again: the read state comes from the device's database
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        // 小云 is the list name of the chat with 155, so clicking it reopens the same chat.
        compose.chatWaitFor("小云")
        compose.onNodeWithText("小云").performClick()
        compose.chatWaitFor("离线")
        compose.chatWaitFor("已读")
        compose.onAllNodes(hasText("未读")).assertCountEquals(0)
    }

    @Test
    fun forwardingAGroupsHistoryIntoAChatSendsARecordThatOpensToItsMessages() {
        compose.chatOpenMessages()
        compose.runOnIdle {
            // Group 10001_301, of type zi_liao with members 301 and 72, gets a message from 301 so
            // that it has history to forward; 155's message provides the chat to forward into.
            chatGroup("10001_301", "138****8000_鑫鑫回收", mapOf("ext_groupType" to "zi_liao"), listOf("301", "72"))
            RongCoreClient.deliverIncoming(ConversationType.GROUP, "10001_301", "301", TextMessage.obtain("请发送账号信息"))
            RongCoreClient.deliverIncoming(ConversationType.PRIVATE, "155", "155", TextMessage.obtain("你好，在吗"))
        }
        compose.chatWaitFor("你好，在吗")
        compose.onNodeWithText("你好，在吗").performClick()
        compose.chatWaitFor("离线")
        compose.onNodeWithContentDescription("更多").performClick()
        compose.chatWaitFor("发送聊天记录")
        compose.onNodeWithText("发送聊天记录").performClick()
        compose.chatWaitFor("鑫鑫回收")
        compose.onNodeWithText("鑫鑫回收").performClick()
        // the record is named after me and the group, and opens to the group's messages
        compose.chatWaitFor("138****8000与138****8000_鑫鑫回收")
        // The group's message must not show in this chat until the record is opened.
        compose.onAllNodes(hasText("请发送账号信息")).assertCountEquals(0)
        compose.onNodeWithText("聊天记录").performClick()
        compose.chatWaitFor("请发送账号信息")
    }

    @Test
    fun copyButtonsPutThePaymentMethodsNameOrAccountOnTheClipboard() {
        compose.chatOpenMessages()
        compose.runOnIdle {
            // The message carries a name and an account, and each of them gets its own 复制 button.
            RongCoreClient.deliverIncoming(ConversationType.PRIVATE, "155", "155",
                PaymentMethodMessage.obtain(PaymentMethodType("支付宝 张三", "zhangsan@pay.example")))
        }
        compose.chatWaitFor("小云")
        compose.onNodeWithText("小云").performClick()
        compose.chatWaitFor("zhangsan@pay.example")
        // The second 复制 copies the account and the first copies the name; each wait steps the
        // clock until the clipboard holds that text.
        compose.onAllNodesWithText("复制")[1].performClick()
        compose.waitUntil(5_000) { mainClockStep(); clipText() == "zhangsan@pay.example" }
        compose.onAllNodesWithText("复制")[0].performClick()
        compose.waitUntil(5_000) { mainClockStep(); clipText() == "支付宝 张三" }
    }

    private fun mainClockStep() = compose.mainClock.advanceTimeBy(100)

    /**
     * Reads the text of the first clip item, or null when the clipboard has no clip; !! throws if
     * the clipboard service is missing.
     */
    private fun clipText(): String? =
        ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)!!
            .primaryClip?.getItemAt(0)?.text?.toString()

    /** The uId of my last message to 155. */
    private fun sentUid(): String {
        var uid = ""
        RongIMClient.getInstance().getHistoryMessages(ConversationType.PRIVATE, "155", -1, 20,
            object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onSuccess(t: List<Message>?) { uid = t.orEmpty().first { it.messageDirection == Message.MessageDirection.SEND }.uId }
                override fun onError(e: RongIMClient.ErrorCode?) {}
            })
        return uid
    }

    /** The content of the newest message of my chat with 155 as the IM service stores it. */
    private fun lastStored(): MessageContent? {
        // Asks for one message from the newest end, and stays null if the callback does not run
        // before the call returns.
        var content: MessageContent? = null
        RongIMClient.getInstance().getHistoryMessages(ConversationType.PRIVATE, "155", -1, 1,
            object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onSuccess(t: List<Message>?) { content = t.orEmpty().firstOrNull()?.content }
                override fun onError(e: RongIMClient.ErrorCode?) {}
            })
        return content
    }

    /** The texts of my chat with 155 as the IM service stores them, oldest first. */
    private fun storedTexts(): List<String> {
        var texts = listOf<String>()
        RongIMClient.getInstance().getHistoryMessages(ConversationType.PRIVATE, "155", -1, 20,
            object : RongIMClient.ResultCallback<List<Message>>() {
                // Each content is cast to TextMessage, so any other kind of message throws;
                // reversed turns the newest-first result into oldest first.
                override fun onSuccess(t: List<Message>?) { texts = t.orEmpty().map { (it.content as TextMessage).content }.reversed() }
                override fun onError(e: RongIMClient.ErrorCode?) {}
            })
        return texts
    }

    /**
     * The top edge in root coordinates, so a larger value means lower on screen.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    /** Connects IM from the 消息 tab, lets user 155 send [texts], and opens that chat from the list. */
    private fun openChatWith155(vararg texts: String) {
        compose.chatOpenMessages()
        compose.runOnIdle {
            // Messages are delivered in argument order, so the last one is the newest and its text
            // names the list row to open.
            texts.forEach { RongCoreClient.deliverIncoming(ConversationType.PRIVATE, "155", "155", TextMessage.obtain(it)) }
        }
        compose.chatWaitFor(texts.last())
        compose.onNodeWithText(texts.last()).performClick()
        // 离线 appearing is taken as the chat screen being open.
        compose.chatWaitFor("离线")
    }

    @Test
    fun aForwardedRecordOfTwoMessagesOpensToARowForEach() {
        compose.chatOpenMessages()
        compose.runOnIdle {
            // Both entries wrap TextMessages from 155 with the current time.
            val entries = listOf("请发送账号信息", "好的").map {
                ForwardedEntry(1, "RC:TxtMsg", "", 2, System.currentTimeMillis(), "155", TextMessage.obtain(it))
            }
            // The record names 155 and 鑫鑫回收 as its source.
            RongCoreClient.deliverIncoming(ConversationType.PRIVATE, "155", "155",
                MergeForwardMessage.obtain(MergeForwardType(entries, "155", "鑫鑫回收", 1, emptyList())))
        }
        compose.chatWaitFor("小云")
        compose.onNodeWithText("小云").performClick()
        compose.chatWaitFor("离线")
        compose.onNodeWithText("聊天记录").performClick()
        // The record opens in a dialog; the clock is stepped until the dialog exists, and once
        // more so that its list can lay out.
        compose.waitUntil(10_000) { mainClockStep(); compose.onAllNodes(isDialog()).fetchSemanticsNodes().isNotEmpty() }
        mainClockStep()
        // The rows are the direct children of the scrollable list inside the dialog, one per
        // entry, so there are 2.
        compose.onAllNodes(hasParent(hasScrollToIndexAction()) and hasAnyAncestor(isDialog())).assertCountEquals(2)
        // each entry's content is decoded, so its text shows
        compose.onNode(hasText("好的", substring = true) and hasAnyAncestor(isDialog())).assertExists()
    }
}

/** Waits for a node with this text, moving the test clock on while waiting. */
fun AndroidComposeTestRule<*, *>.chatWaitFor(text: String) = waitUntil(10_000) {
    // Each poll moves the clock 100 ms so that time-driven UI can progress, and the text matches
    // as a substring, for at most 10 s.
    mainClock.advanceTimeBy(100)
    onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
}

/** Waits until a node matching [node] is displayed inside the window. */
fun AndroidComposeTestRule<*, *>.chatWaitShown(node: SemanticsMatcher) = waitUntil(10_000) {
    mainClock.advanceTimeBy(100)
    // runCatching turns a failed display assertion, including a missing or duplicated node, into
    // another poll.
    runCatching { onNode(node).assertIsDisplayed() }.isSuccess
}

/**
 * From the start screen (showing the logged-in user's [nickname]): opens the 消息 tab and connects IM
 * with its 重新链接 button.
 */
fun AndroidComposeTestRule<*, *>.chatOpenMessages(nickname: String = "测试玩家") {
    // 2500 ms passes the splash, and the nickname showing means home has loaded the user's data.
    mainClock.advanceTimeBy(2500)
    chatWaitFor(nickname)
    onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab) and hasText("消息")).performClick()
    // 重新链接 is pressed, and its disappearance is taken as IM being connected.
    chatWaitFor("重新链接")
    onNodeWithText("重新链接").performClick()
    waitUntil(10_000) {
        mainClock.advanceTimeBy(100)
        onAllNodes(hasText("重新链接")).fetchSemanticsNodes().isEmpty()
    }
}

/** Creates a group with the connected user as owner and [members], as the IM service holds it. */
fun chatGroup(id: String, name: String, ext: Map<String, String>, members: List<String>) {
    // The ext map becomes the group's extProfile; createGroup's success is ignored, and an error
    // throws with its code.
    val info = GroupInfo().apply { groupId = id; groupName = name; extProfile = ext }
    RongCoreClient.getInstance().createGroup(info, members, object : IRongCoreCallback.ExamineCreateGroupCallback {
        override fun onSuccess(processCode: IRongCoreEnum.CoreErrorCode) {}
        override fun onError(errorCode: IRongCoreEnum.CoreErrorCode, errorKeys: List<String>) = error("$errorCode")
    })
}
