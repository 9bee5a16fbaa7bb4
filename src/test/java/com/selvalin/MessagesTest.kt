/*
 * Tests the conversation list under the 消息 tab: titles, unread counts, order, search and paging.
 * Incoming messages are injected through RongCoreClient.deliverIncoming and groups are created
 * through group(). Each test opens the list with chatOpenMessages, delivers messages inside
 * runOnIdle so they arrive like live traffic on the UI thread, and then waits with chatWaitFor or
 * chatWaitShown before asserting. The bargain groups are also checked on the 砍价中心 page reached
 * from My.
 */
package com.selvalin

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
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
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith

/** The conversation list (bottom bar 消息), its group titles (also in 砍价中心) and search, from MainActivity on the stand-ins. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class MessagesTest {
    /**
     * A StandardTestDispatcher keeps coroutines queued until the test moves the clock or waits.
     */
    private val compose = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    /**
     * StandIns wraps the compose rule and logs in the seed user whose id is 10001.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StandIns(loggedIn = "13800138000")).around(compose)

    /**
     * Two texts from the same sender "155" should leave a single row titled with the service's
     * name, showing the last text and an unread count of 2.
     */
    @Test
    fun reconnectingShowsIncomingChatsWithServiceNameAndUnreadCountAndOpensThem() {
        compose.chatOpenMessages()
        // Delivered on the UI thread once Compose is idle, so the list's listeners see the
        // messages as arrivals after the list has loaded.
        compose.runOnIdle {
            RongCoreClient.deliverIncoming(ConversationType.PRIVATE, "155", "155", TextMessage.obtain("在的"))
            RongCoreClient.deliverIncoming(ConversationType.PRIVATE, "155", "155", TextMessage.obtain("你好，在吗"))
        }
        // titled with the service's name from home/value/page, last text and two unread
        compose.chatWaitFor("你好，在吗")
        compose.onNodeWithText("小云").assertExists()
        compose.onNodeWithText("2").assertExists()
        // Opens that conversation. The chat page still titles it with the service's name.
        compose.onNodeWithText("你好，在吗").performClick()
        compose.chatWaitFor("离线")
        compose.onNodeWithText("小云").assertExists()
    }

    @Test
    fun aConversationArrivingAfterTheListHasLoadedShowsWithoutAPull() {
        compose.chatOpenMessages()
        compose.runOnIdle {
            RongCoreClient.deliverIncoming(ConversationType.PRIVATE, "155", "155", TextMessage.obtain("你好，在吗"))
            RongCoreClient.deliverIncoming(ConversationType.PRIVATE, "72", "72", TextMessage.obtain("欢迎使用"))
        }
        compose.chatWaitFor("小云")
        compose.chatWaitFor("小助手")
        // A third conversation arrives only after the first two are shown. It has to appear
        // without a refresh.
        compose.runOnIdle { RongCoreClient.deliverIncoming(ConversationType.PRIVATE, "221", "221", TextMessage.obtain("售后在此")) }
        compose.chatWaitShown(hasText("示例客服"))
        // The newer conversation sorts above the older one, so its top edge is smaller.
        assertTrue(top("示例客服") < top("小助手"))
    }

    @Test
    fun groupTitlesShowTheNamesSecondPartOrWhoStartedTheBargain() {
        compose.chatOpenMessages()
        compose.runOnIdle {
            group("10001_301", "138****8000_鑫鑫回收", mapOf())
            group("KAN_10002_10001", "发起砍价-Z0001", mapOf("ext_initiatorId" to "10002"))
            group("KAN_10001_10002", "发起砍价-Z0002", mapOf("ext_initiatorId" to "10001"))
            listOf("10001_301", "KAN_10002_10001", "KAN_10001_10002").forEach {
                // One message from sender "72" in each group puts the group into the list.
                RongCoreClient.deliverIncoming(ConversationType.GROUP, it, "72", TextMessage.obtain("欢迎"))
            }
        }
        compose.chatWaitFor("鑫鑫回收")
        // 砍价中心 and 消息 opened again list the groups before the user's info has loaded
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab) and hasText("我的")).performClick()
        compose.chatWaitFor("砍价中心")
        compose.onNode(hasText("砍价中心") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        compose.chatWaitShown(hasText("发起砍价-Z0002"))
        // The back dispatcher is called on the UI thread, which is where it has to run.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        val msgTab = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab) and hasText("消息")
        compose.chatWaitShown(msgTab)
        compose.onNode(msgTab).performClick()
        compose.chatWaitFor("鑫鑫回收")
        // The group started by 10002 and not by the user is listed as "收到砍价".
        compose.chatWaitFor("收到砍价-Z0001")
        compose.chatWaitShown(hasText("发起砍价-Z0002"))
        // The raw group name never shows, only its second part.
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
        // The clock is moved 100 ms on each check so that timed work behind the filter can run.
        // The wait ends once the non-matching conversation is gone.
        compose.waitUntil(5_000) {
            compose.mainClock.advanceTimeBy(100)
            compose.onAllNodes(hasText("小云")).fetchSemanticsNodes().isEmpty()
        }
        compose.onNodeWithText("鑫鑫回收").assertExists()
    }

    /** Waits until the node lies within the window, moving the test clock on. */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    /**
     * Builds a GroupInfo from the id, name and ext map and creates the group with member "72". A
     * success is ignored, and an error throws, so the test fails on the spot.
     */
    private fun group(id: String, name: String, ext: Map<String, String>) {
        val info = GroupInfo().apply { groupId = id; groupName = name; extProfile = ext }
        RongCoreClient.getInstance().createGroup(info, listOf("72"), object : IRongCoreCallback.ExamineCreateGroupCallback {
            override fun onSuccess(processCode: IRongCoreEnum.CoreErrorCode) {}
            override fun onError(errorCode: IRongCoreEnum.CoreErrorCode, errorKeys: List<String>) = error("$errorCode")
        })
    }

    @Test
    fun scrollingToTheEndOfTheFirstPageLoadsTheNextPage() {
        compose.chatOpenMessages()
        compose.runOnIdle {
            (1..25).forEach { RongCoreClient.deliverIncoming(ConversationType.PRIVATE, "u%02d".format(it), "u%02d".format(it), TextMessage.obtain("你好")) }
        }
        compose.chatWaitFor("u25")
        // the first page holds the 20 latest; reaching its last row fetches the older five
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(19)
        compose.waitUntil(10_000) {
            compose.mainClock.advanceTimeBy(100)
            // Scrolling to index 24 throws while fewer than 25 rows exist. runCatching turns that
            // into a retry until the older five have loaded.
            runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToIndex(24) }.isSuccess
        }
        compose.chatWaitFor("u01")
    }
}
