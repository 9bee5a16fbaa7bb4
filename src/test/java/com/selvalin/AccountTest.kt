package com.selvalin

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Backend
import backend.Store
import com.selvalin.api.ApiClient
import com.selvalin.api.GlobalEventBus
import com.selvalin.api.TokenManager
import okhttp3.OkHttpClient
import com.selvalin.viewModel.connectIM
import io.rong.imlib.RongCoreClient
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

internal fun AndroidComposeTestRule<*, *>.awaitText(text: String) = waitUntil(10_000) {
    onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
}

internal val acctContext get() = ApplicationProvider.getApplicationContext<android.app.Application>()

/** Waits for a condition on app state; runOnIdle lets the main looper run the view models' continuations first. */
internal fun AndroidComposeTestRule<*, *>.awaitIdle(condition: () -> Boolean) = waitUntil(10_000) { runOnIdle(condition) }

/** Waits until the app's HTTP calls are answered and their results handled on the main thread. */
internal fun AndroidComposeTestRule<*, *>.awaitNetwork() {
    val client = ApiClient::class.java.getDeclaredField("client").apply { isAccessible = true }.get(null) as OkHttpClient
    awaitIdle { client.dispatcher.runningCallsCount() == 0 }
    waitForIdle()
}

internal fun AndroidComposeTestRule<*, *>.awaitToast(text: String) = awaitIdle { ShadowToast.showedToast(text) }

/**
 * After the activity closes: lets the app's last HTTP calls finish and drops a 401 they left in
 * needLogin's replay, so the next test does not open on the login page.
 */
internal val forgetPendingLogin = object : ExternalResource() {
    override fun after() {
        val client = ApiClient::class.java.getDeclaredField("client").apply { isAccessible = true }.get(null) as OkHttpClient
        repeat(100) { if (client.dispatcher.runningCallsCount() > 0) Thread.sleep(50) }
        GlobalEventBus.needLogin.resetReplayCache()
    }
}

/** A six-digit code other than the one last sent to [phone]. */
internal fun wrongCode(phone: String) = ((Backend.lastCode(phone)!!.toInt() + 1) % 1_000_000).toString().padStart(6, '0')

/** The HTML last loaded into a WebView of any window (the agreement sheet is a window of its own). */
internal fun lastHtmlInWebViews(): List<String?> {
    val wmg = Class.forName("android.view.WindowManagerGlobal")
    val global = wmg.getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    val roots = wmg.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
    fun walk(v: View): List<WebView> =
        if (v is WebView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } }.orEmpty()
    return roots.flatMap { walk(it) }.map { shadowOf(it).lastLoadDataWithBaseURL?.data }
}

/**
 * The answer 401, the logins, their error messages and the agreement, from MainActivity on
 * the stand-ins. The device starts with a token the backend no longer knows, so home's first
 * requests answer code 401.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class AccountTest {
    private val compose = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    private val staleToken = object : ExternalResource() {
        override fun before() = TokenManager.saveToken(acctContext, "expired-token")
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StandIns()).around(forgetPendingLogin).around(staleToken).around(compose)

    private fun field(i: Int) = compose.onAllNodes(hasSetTextAction())[i]

    private fun toLogin() {
        compose.mainClock.advanceTimeBy(2500)
        compose.awaitText("请输入手机号")
        compose.mainClock.advanceTimeBy(1000)
        compose.awaitNetwork()  // a late 401 navigates to login again, which resets the form
    }

    /** Taps 登录 with the agreement unticked, accepts it in the dialog and taps 登录 again. */
    private fun agreeAndLogin() {
        compose.onNodeWithText("登录").performClick()
        compose.onNodeWithText("请先阅读并同意《用户协议》与《隐私政策》").assertExists()
        compose.onNodeWithText("同意").performClick()
        compose.onNodeWithText("登录").performClick()
    }

    private fun loggedInPhone() = Store.userByToken(TokenManager.getToken(acctContext))?.get("phone")?.asString

    @Test
    fun code401ClearsTheTokenAndShowsLogin() {
        toLogin()
        assertNull(TokenManager.getToken(acctContext))
    }

    @Test
    fun codeLoginKeepsTokenConnectsImAndReturnsHome() {
        toLogin()
        // a 10-digit phone: the toast, no code sent, no countdown, no crash
        field(0).performTextInput("1380013800")
        compose.onNodeWithText("获取验证码").performClick()
        compose.awaitToast("请输入11位手机号码")
        compose.onNodeWithText("获取验证码").assertIsDisplayed()
        compose.onAllNodes(hasText("重新获取", substring = true)).assertCountEquals(0)
        assertNull(Backend.lastCode("1380013800"))
        // the 11th digit: the backend issues a code and the countdown starts
        field(0).performTextInput("0")
        compose.onNodeWithText("获取验证码").performClick()
        compose.waitUntil(10_000) { Backend.lastCode("13800138000") != null }
        compose.onNodeWithText("重新获取(", substring = true).assertIsDisplayed()
        field(1).performTextInput(Backend.lastCode("13800138000")!!)
        agreeAndLogin()
        compose.awaitText("测试玩家")
        assertEquals("13800138000", loggedInPhone())
        assertEquals("10001", RongCoreClient.getInstance().currentUserId)
    }

    @Test
    fun passwordLoginKeepsTokenConnectsImAndReturnsHome() {
        toLogin()
        compose.onNodeWithText("账号密码登录").performSemanticsAction(SemanticsActions.OnClick)
        field(0).performTextInput("13900139000")
        field(1).performTextInput("123456")
        agreeAndLogin()
        compose.awaitText("卖家小王")
        assertEquals("13900139000", loggedInPhone())
        assertEquals("10002", RongCoreClient.getInstance().currentUserId)
    }

    @Test
    fun wrongPasswordShowsTheBackendMessage() {
        toLogin()
        compose.onNodeWithText("账号密码登录").performSemanticsAction(SemanticsActions.OnClick)
        field(0).performTextInput("13800138000")
        field(1).performTextInput("654321")
        agreeAndLogin()
        compose.awaitToast("账号或密码错误")
        assertNull(TokenManager.getToken(acctContext))
    }

    @Test
    fun wrongCodeShowsTheBackendMessage() {
        toLogin()
        field(0).performTextInput("13800138000")
        compose.onNodeWithText("获取验证码").performClick()
        compose.waitUntil(10_000) { Backend.lastCode("13800138000") != null }
        field(1).performTextInput(wrongCode("13800138000"))
        agreeAndLogin()
        compose.awaitToast("验证码错误")
        assertNull(TokenManager.getToken(acctContext))
    }

    @Test
    fun agreementLinkShowsTheBackendText() {
        toLogin()
        compose.onNodeWithText("《用户协议》").performClick()
        compose.mainClock.advanceTimeBy(1000)
        compose.awaitIdle { lastHtmlInWebViews().any { it == Store.rows("agreements")[0].get("content").asString } }
    }

    @Test
    fun loginOpensWhenTheAgreementsAreMissing() {
        Store.rows("agreements").forEach { it.addProperty("id", "0") }
        toLogin()
        compose.onNodeWithText("《用户协议》").assertExists()
    }

}

/** Settings and the account pages it reaches, with 13800138000 logged in. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class SettingTest {
    private val compose = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StandIns(loggedIn = "13800138000")).around(forgetPendingLogin).around(compose)

    private fun tap(text: String) {
        compose.onAllNodes(hasText(text) and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        compose.mainClock.advanceTimeBy(1000)
    }

    private fun toSettings() {
        compose.mainClock.advanceTimeBy(2500)
        compose.awaitText("测试玩家")
        tap("我的")
        compose.awaitText("玩家测试玩家")
        tap("玩家测试玩家")
        compose.awaitText("设置中心")
    }

    private fun back() {
        compose.activity.onBackPressedDispatcher.onBackPressed()
        compose.mainClock.advanceTimeBy(1000)
        compose.awaitText("设置中心")
    }

    @Test
    fun settingsReachTheAccountPages() {
        toSettings()
        tap("账号安全")
        compose.awaitText("修改手机号码")
        back()
        tap("认证中心")
        compose.awaitText("去认证")
        back()
        tap("账号注销")
        compose.awaitText("注销账号 13800138000")
    }

    @Test
    fun privacyPolicyShowsTheBackendText() {
        toSettings()
        compose.awaitNetwork()  // the page copies the policy text when tapped, so let it load first
        tap("隐私政策")
        compose.awaitIdle { lastHtmlInWebViews().any { it == Store.rows("agreements")[1].get("content").asString } }
    }

    @Test
    fun cancelAccountWithTheSmsCodeRemovesIt() {
        toSettings()
        tap("账号注销")
        compose.awaitText("注销账号 13800138000")
        tap("获取验证码")
        compose.awaitNetwork()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(Backend.lastCode("13800138000")!!)
        tap("提交")
        compose.awaitToast("注销成功")
        assertNull(Store.userBy("13800138000"))
        // its logOut call and then home answer 401 now: the token is dropped and login is shown
        compose.awaitText("请输入手机号")
        assertNull(TokenManager.getToken(acctContext))
    }

    @Test
    fun cancelAccountWithAWrongCodeShowsTheBackendMessage() {
        toSettings()
        tap("账号注销")
        compose.awaitText("注销账号 13800138000")
        tap("获取验证码")
        compose.awaitNetwork()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(wrongCode("13800138000"))
        tap("提交")
        compose.awaitToast("验证码错误")
        assertNotNull(Store.userBy("13800138000"))
        compose.onNodeWithText("注销账号 13800138000").assertExists()
    }

    @Test
    fun logoutClearsTheTokenAndTheImSessionAndShowsHome() {
        connectIM("im-10001")
        toSettings()
        tap("退出登录")
        tap("确认")
        compose.awaitIdle { TokenManager.getToken(acctContext) == null }
        assertNull(RongCoreClient.getInstance().currentUserId)
        // the app goes home, whose requests now answer 401, so the login page is stacked on it
        compose.awaitText("请输入手机号")
    }
}
