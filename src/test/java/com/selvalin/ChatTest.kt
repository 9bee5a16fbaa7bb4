package com.selvalin

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.ext.junit.runners.AndroidJUnit4
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.imlib.model.Conversation.ConversationType
import io.rong.message.TextMessage
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith

/** J33 chat history and J34 sending, in a private chat opened from the conversation list. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class ChatTest {
    private val compose = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StandIns(loggedIn = "13800138000")).around(compose)

    @Test
    fun openingAChatShowsItsLatestPageNewestAtTheBottomAndScrollingUpLoadsOlder() {
        openChatWith155(*Array(12) { "第${it + 1}条" })
        compose.chatWaitFor("第12条")
        assertTrue(top("第12条") > top("第11条"))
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
        compose.onNode(hasSetTextAction()).performTextInput("想问下Z0001还在吗")
        compose.onNodeWithText("发送").performClick()
        compose.chatWaitFor("想问下Z0001还在吗")
        compose.chatWaitFor("未读")
        assertTrue(top("想问下Z0001还在吗") > top("你好，在吗"))
        assertEquals(listOf("你好，在吗", "想问下Z0001还在吗"), storedTexts())
    }

    @Test
    fun aBlankMessageIsNotSent() {
        openChatWith155("你好，在吗")
        compose.onNode(hasSetTextAction()).performTextInput("   ")
        compose.onNodeWithText("发送").performClick()
        compose.mainClock.advanceTimeBy(1000)
        compose.onAllNodes(hasText("未读")).assertCountEquals(0)
        assertEquals(listOf("你好，在吗"), storedTexts())
    }

    /** The texts of my chat with 155 as the IM service stores them, oldest first. */
    private fun storedTexts(): List<String> {
        var texts = listOf<String>()
        RongIMClient.getInstance().getHistoryMessages(ConversationType.PRIVATE, "155", -1, 20,
            object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onSuccess(t: List<Message>?) { texts = t.orEmpty().map { (it.content as TextMessage).content }.reversed() }
                override fun onError(e: RongIMClient.ErrorCode?) {}
            })
        return texts
    }

    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    /** Connects IM from the 消息 tab, lets user 155 send [texts], and opens that chat from the list. */
    private fun openChatWith155(vararg texts: String) {
        compose.chatOpenMessages()
        compose.runOnIdle {
            texts.forEach { RongCoreClient.deliverIncoming(ConversationType.PRIVATE, "155", "155", TextMessage.obtain(it)) }
        }
        compose.chatWaitFor(texts.last())
        compose.onNodeWithText(texts.last()).performClick()
        compose.chatWaitFor("离线")
    }
}

/** Waits for a node with this text, moving the test clock on while waiting. */
fun AndroidComposeTestRule<*, *>.chatWaitFor(text: String) = waitUntil(10_000) {
    mainClock.advanceTimeBy(100)
    onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
}

/** From the start screen: opens the 消息 tab and connects IM with its 重新链接 button. */
fun AndroidComposeTestRule<*, *>.chatOpenMessages() {
    mainClock.advanceTimeBy(2500)
    chatWaitFor("测试玩家")
    onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab) and hasText("消息")).performClick()
    chatWaitFor("重新链接")
    onNodeWithText("重新链接").performClick()
    waitUntil(10_000) {
        mainClock.advanceTimeBy(100)
        onAllNodes(hasText("重新链接")).fetchSemanticsNodes().isEmpty()
    }
}
