package com.selvalin

import android.Manifest
import android.app.Application
import android.net.ConnectivityManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Backend
import backend.Store
import com.selvalin.components.msgComp.FillInfoMessage
import com.selvalin.components.msgComp.FillInfoType
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation.ConversationType
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Group chats with a recycle merchant: opening one from 回收商户, members and @-mention, quick
 * questions, the 资料填充 service button.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class GroupChatTest {
    /**
     * Queued coroutines wait for the clock, so helpers advance it or use the chatWait* waits.
     */
    private val compose = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    /** The merchant screen asks for the location before it creates a group. */
    private val locationGranted = object : ExternalResource() {
        // Runs before the activity launches, since this resource sits outside the compose rule in
        // the chain.
        override fun before() {
            shadowOf(ApplicationProvider.getApplicationContext<Application>())
                .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * Order: StandIns with the logged-in phone, then the permission grant, then the activity
     * launch.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StandIns(loggedIn = "13800138000")).around(locationGranted).around(compose)

    @Test
    fun pickingARecycleMerchantOpensItsConsultationGroupWithItsPrologue() {
        pickMerchant("鑫鑫回收")
        compose.chatWaitFor("您好，我是鑫鑫回收，请发送您的游戏账号信息，我们为您免费估价。")
        compose.chatWaitFor("138****8000_鑫鑫回收")
    }

    @Test
    fun membersAreListedWithTheOwnerAndPickingOneMentionsItInTheInput() {
        // The message comes from 72, the assistant, and not from the merchant.
        openGroupWith301(TextMessage.obtain("请稍等"), sender = "72")
        compose.onNodeWithContentDescription("更多").performClick()
        compose.chatWaitFor("@群成员")
        compose.onNodeWithText("@群成员").performClick()
        compose.chatWaitFor("云朵小助理")
        compose.onNodeWithText("群主").assertExists()
        compose.onNode(hasText("鑫鑫回收") and hasClickAction()).performClick()
        // Advances the clock 100 ms on each poll until the member sheet, identified by 云朵小助理, has
        // closed.
        compose.waitUntil(5_000) {
            compose.mainClock.advanceTimeBy(100)
            compose.onAllNodes(hasText("云朵小助理")).fetchSemanticsNodes().isEmpty()
        }
        // The mention puts the member's name into the input, followed by a space.
        compose.onNode(hasSetTextAction()).assert(hasText("鑫鑫回收 "))
    }

    @Test
    fun aGroupQuietForADayGetsTheMerchantsQuickQuestionsAndAPickedOneIsAnswered() {
        // The message is dated two days back (2 × 86,400,000 ms), which is more than a day, so the
        // quick questions should appear.
        openGroupWith301(TextMessage.obtain("请发送账号信息"), System.currentTimeMillis() - 2 * 86_400_000L)
        compose.chatWaitFor("你们怎么估价？")
        compose.onNodeWithText("多久能到账？").assertExists()
        compose.onNodeWithText("你们怎么估价？").performClick()
        compose.chatWaitFor("根据段位、皮肤和账号属性综合估价，一般10分钟内给出报价。")
        // the question went out as my message too
        compose.onAllNodesWithText("你们怎么估价？").assertCountEquals(2)
    }

    @Test
    fun aRecentGroupGetsNoQuickQuestions() {
        // The default sentTime of 0 means the message is dated now, which counts as recent.
        openGroupWith301(TextMessage.obtain("请发送账号信息"))
        compose.mainClock.advanceTimeBy(2_000)
        compose.onAllNodes(hasText("你们怎么估价？")).assertCountEquals(0)
    }

    @Test
    fun theFillInfoButtonOpensTheRecycleForm() {
        // Injects a service message of type A100 from the assistant, which should render the 资料填充
        // button.
        openGroupWith301(FillInfoMessage.obtain(FillInfoType("A100")), sender = "72")
        compose.chatWaitFor("资料填充")
        compose.onNodeWithText("资料填充").performClick()
        compose.chatWaitFor("立即回收")
    }

    /**
     * Connects IM, makes my consultation group with merchant 301 (and the assistant 72), lets
     * [sender] send [content] at [sentTime] (0 = now) and opens the group, with the device
     * [offline] from then on if asked.
     */
    private fun openGroupWith301(content: MessageContent, sentTime: Long = 0, sender: String = "301", offline: Boolean = false) {
        compose.chatOpenMessages()
        compose.runOnIdle {
            // Creates the group with the masked-phone name, the zi_liao group type and members 301
            // and 72 on the idle main thread.
            chatGroup("10001_301", "138****8000_鑫鑫回收", mapOf("ext_groupType" to "zi_liao"), listOf("301", "72"))
            RongCoreClient.deliverIncoming(ConversationType.GROUP, "10001_301", sender, content, sentTime)
        }
        compose.chatWaitFor("鑫鑫回收")
        // The network goes off only after the list shows the group, so the list itself loaded
        // while online.
        if (offline) shadowOf(compose.activity.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        compose.onNodeWithText("鑫鑫回收").performClick()
        compose.chatWaitFor("群成员")
        // Gives the opened chat 1 s to load its history before the test continues.
        compose.mainClock.advanceTimeBy(1_000)
    }

    @Test
    fun aGroupOpenedWithoutANetworkShowsItsMessages() {
        // With the device offline, the message injected earlier must still be listed once the
        // group opens.
        openGroupWith301(TextMessage.obtain("请稍等"), offline = true)
        compose.awaitNetwork()
        compose.chatWaitShown(hasText("请稍等"))
    }

    @Test
    fun aMerchantTappedAfterTheLocationWasDeniedExplainsWhyThenAsksForIt() {
        val location = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).denyPermissions(*location)
        // Denying the permissions and asking for a rationale makes the app show its explanation
        // before it requests the permissions.
        location.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        pickMerchant("鑫鑫回收")
        compose.chatWaitShown(hasText("Request Precise Location"))
        compose.onNodeWithText("确定").performClick()
        compose.waitForIdle()
        // Both location permissions must be requested together, in this order, after 确定.
        assertEquals(location.toList(), shadowOf(compose.activity).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun aMerchantWhoseNameHoldsASlashOpensItsGroupToo() {
        // Renames merchant 301 inside Backend.run before the list loads, so the list shows the
        // name with a slash.
        Backend.run { Store.rows("services").single { it.get("id").asLong == 301L }.addProperty("userName", "鑫鑫回收/二店") }
        pickMerchant("鑫鑫回收/二店")
        compose.chatWaitFor("您好，我是鑫鑫回收，请发送您的游戏账号信息，我们为您免费估价。")
        compose.chatWaitFor("138****8000_鑫鑫回收/二店")
    }

    /** From 消息's recycle button to the merchants list, where the merchant of this name is tapped. */
    private fun pickMerchant(name: String) {
        compose.chatOpenMessages()
        // The recycle button is the only clickable node with the Image role on 消息.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Image) and hasClickAction()).performClick()
        compose.chatWaitFor("立即回收")
        // Several 立即回收 nodes can exist, and the first one is used.
        compose.onAllNodesWithText("立即回收").onFirst().performClick()
        // no listings yet: the hint's 确定 goes on to the merchants
        compose.chatWaitFor("确定")
        compose.onNodeWithText("确定").performClick()
        compose.chatWaitFor(name)
        compose.awaitNetwork()  // the group is named after the user's phone, which loads with the page
        compose.onNodeWithText(name).performClick()
    }
}
