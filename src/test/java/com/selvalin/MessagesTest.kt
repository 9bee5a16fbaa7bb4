package com.selvalin

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation.ConversationType
import io.rong.imlib.model.GroupInfo
import io.rong.message.TextMessage
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith

/** J32 the conversation list (bottom bar 消息) and its search, from MainActivity on the stand-ins. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class MessagesTest {
    private val compose = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StandIns(loggedIn = "13800138000")).around(compose)

    @Test
    fun reconnectingShowsIncomingChatsWithServiceNameAndUnreadCountAndOpensThem() {
        compose.chatOpenMessages()
        compose.runOnIdle {
            RongCoreClient.deliverIncoming(ConversationType.PRIVATE, "155", "155", TextMessage.obtain("在的"))
            RongCoreClient.deliverIncoming(ConversationType.PRIVATE, "155", "155", TextMessage.obtain("你好，在吗"))
        }
        // titled with the service's name from home/value/page, last text and two unread
        compose.chatWaitFor("你好，在吗")
        compose.onNodeWithText("小云").assertExists()
        compose.onNodeWithText("2").assertExists()
        compose.onNodeWithText("你好，在吗").performClick()
        compose.chatWaitFor("离线")
        compose.onNodeWithText("小云").assertExists()
    }

    @Test
    fun groupTitlesShowTheNamesSecondPartOrAReceivedBargain() {
        compose.chatOpenMessages()
        compose.awaitNetwork()  // titles are named against the user's info, which loads with the page
        compose.runOnIdle {
            group("10001_301", "138****8000_鑫鑫回收", mapOf())
            group("KAN_10002_10001", "发起砍价-Z0001", mapOf("ext_initiatorId" to "10002"))
            group("KAN_10001_10002", "发起砍价-Z0002", mapOf("ext_initiatorId" to "10001"))
            listOf("10001_301", "KAN_10002_10001", "KAN_10001_10002").forEach {
                RongCoreClient.deliverIncoming(ConversationType.GROUP, it, "72", TextMessage.obtain("欢迎"))
            }
        }
        compose.chatWaitFor("鑫鑫回收")
        compose.chatWaitFor("收到砍价-Z0001")
        compose.chatWaitFor("发起砍价-Z0002")
        compose.onAllNodes(hasText("138****8000_鑫鑫回收")).assertCountEquals(0)
    }

    @Test
    fun searchShowsOnlyTheConversationsWhoseTitleHasTheText() {
        compose.chatOpenMessages()
        compose.runOnIdle {
            group("10001_301", "138****8000_鑫鑫回收", mapOf())
            RongCoreClient.deliverIncoming(ConversationType.GROUP, "10001_301", "72", TextMessage.obtain("欢迎"))
            RongCoreClient.deliverIncoming(ConversationType.PRIVATE, "155", "155", TextMessage.obtain("你好，在吗"))
        }
        compose.chatWaitFor("鑫鑫回收")
        compose.chatWaitFor("小云")
        compose.onNode(hasSetTextAction()).performTextInput("鑫鑫")
        compose.waitUntil(5_000) {
            compose.mainClock.advanceTimeBy(100)
            compose.onAllNodes(hasText("小云")).fetchSemanticsNodes().isEmpty()
        }
        compose.onNodeWithText("鑫鑫回收").assertExists()
    }

    private fun group(id: String, name: String, ext: Map<String, String>) {
        val info = GroupInfo().apply { groupId = id; groupName = name; extProfile = ext }
        RongCoreClient.getInstance().createGroup(info, listOf("72"), object : IRongCoreCallback.ExamineCreateGroupCallback {
            override fun onSuccess(processCode: IRongCoreEnum.CoreErrorCode) {}
            override fun onError(errorCode: IRongCoreEnum.CoreErrorCode, errorKeys: List<String>) = error("$errorCode")
        })
    }
}
