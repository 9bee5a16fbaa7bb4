package com.selvalin

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Backend
import backend.Store
import com.google.gson.JsonPrimitive
import com.selvalin.api.TokenManager
import com.selvalin.viewModel.connectIM
import io.rong.imlib.RongCoreClient
import io.rong.imlib.IRongCoreListener
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * App-level jobs (the messages tab with chat open and closed, reloading on a connectivity change, the
 * app update), from MainActivity on the stand-ins with seed user 13800138000
 * logged in.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class ShellTest {
    /**
     * Coroutines queued on the StandardTestDispatcher wait until the test advances the clock or
     * idles, so each step below moves time on explicitly.
     */
    private val compose = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    /** Tests named update* start with a newer version than the app's own in the backend's record. */
    private val newVersion = object : TestWatcher() {
        // This runs after StandIns has reloaded the seed, so the edit is not wiped, and before the
        // activity starts, so the start-up version check sees 1.1.0. For example,
        // updateLaterReturnsHomeAndIsRemembered gets the edit; messagesTabOpensWhenChatIsOpen does
        // not.
        override fun starting(d: Description) {
            if (d.methodName.startsWith("update")) Store.db.getAsJsonObject("appVersion").apply {
                add("newVersionName", JsonPrimitive("1.1.0"))
                add("newVersionCode", JsonPrimitive(110))
            }
        }
    }

    /**
     * The order matters: if the watcher were outermost, the reset would drop its edit, and if
     * compose were outer, the app would query the version before the edit.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StandIns(loggedIn = "13800138000")).around(newVersion).around(compose)

    /**
     * Matches one bottom bar entry by its Tab role and label, so text with the same label
     * elsewhere on the page is not picked.
     */
    private fun tab(label: String) =
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab) and hasText(label))

    /**
     * The seed user's nickname shows that home has loaded with the saved token.
     */
    private fun startHome() {
        compose.mainClock.advanceTimeBy(2500)
        compose.awaitText("测试玩家")
    }

    @Test
    fun messagesTabOpensWhenChatIsOpen() {
        startHome()
        tab("消息").performClick()
        compose.mainClock.advanceTimeBy(1000)
        // Selection is not set on the click itself but after the tab switch is composed, so the
        // test polls for it.
        compose.waitUntil(10_000) {
            compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab) and hasText("消息") and isSelected())
                .fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun messagesTabSaysNotOpenWhenChatIsClosed() {
        // The flag is set before start so the app's chat check reads false when the tab is
        // clicked.
        Store.settings.add("chitchatOpen", JsonPrimitive(false))
        startHome()
        tab("消息").performClick()
        compose.awaitToast("暂未开放")
        // The closed chat leaves the selection on home instead of switching tabs.
        tab("首页").assertIsSelected()
    }

    @Test
    fun connectivityChangeReloadsHome() {
        startHome()
        compose.awaitNetwork()  // home loads twice at start; a late first answer would bring the old name back
        // Only the backend record changes; the screen keeps the old name until home reloads.
        Store.userBy("13800138000")!!.add("nickname", JsonPrimitive("换了名字"))
        val cm = acctContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val net = cm.activeNetwork!!
        val offline = ShadowNetworkCapabilities.newInstance()
        val online = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        // The network first loses its internet capability and then regains it; the reload should
        // follow the switch back to online.
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(net, offline) }
        compose.mainClock.advanceTimeBy(500)
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(net, online) }
        compose.mainClock.advanceTimeBy(500)
        compose.awaitText("换了名字")
    }

    @Test
    fun updateNewerVersionOpensTheUpgradePage() {
        compose.mainClock.advanceTimeBy(2500)
        compose.awaitText("最新版本：1.1.0")
    }

    @Test
    fun updateNowDownloadsAndStartsTheInstaller() {
        compose.mainClock.advanceTimeBy(2500)
        compose.awaitText("最新版本：1.1.0")
        // Lets the install permission check pass, so the click goes on to start the download.
        shadowOf(acctContext.packageManager).setCanRequestPackageInstalls(true)
        compose.onNodeWithText("立即更新").performClick()
        compose.mainClock.advanceTimeBy(100)
        val dm = shadowOf(acctContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, dm.requestCount)
        // The download id is not known in advance, so the test scans small ids for the single
        // request; first throws if none matches.
        val id = (0L..9L).first { dm.getRequest(it) != null }
        val request = dm.getRequest(id)
        assertEquals(Store.db.getAsJsonObject("appVersion").get("downloadUrl").asString, shadowOf(request).uri.toString())
        compose.awaitText("下载中")
        // Marking the download successful and broadcasting its id, then idling the looper, runs
        // the completion receiver, which must start the install intent.
        shadowOf(request).status = DownloadManager.STATUS_SUCCESSFUL
        acctContext.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, shadowOf(acctContext).nextStartedActivity.action)
    }

    @Test
    fun updateLaterReturnsHomeAndIsRemembered() {
        compose.mainClock.advanceTimeBy(2500)
        compose.awaitText("最新版本：1.1.0")
        compose.onNodeWithText("稍后再说").performClick()
        // Gives the dismissal and the return to home time to run before the test checks that the
        // upgrade page is gone.
        compose.mainClock.advanceTimeBy(3000)
        compose.awaitText("测试玩家")
        compose.onNodeWithText("稍后再说").assertDoesNotExist()
        tab("首页").assertIsSelected()
    }

}
