package com.selvalin

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Backend
import backend.Store
import com.selvalin.api.TokenManager
import io.rong.imlib.RongCoreClient
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

/**
 * J4 and the SMS-code login (J26, J8), from MainActivity on the stand-ins. The device starts with a
 * token the backend no longer knows, so home's first requests answer code 401.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class AccountTest {
    private val compose = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    private val staleToken = object : ExternalResource() {
        override fun before() = TokenManager.saveToken(acctContext, "expired-token")
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StandIns()).around(staleToken).around(compose)

    private fun field(i: Int) = compose.onAllNodes(hasSetTextAction())[i]

    private fun toLogin() {
        compose.mainClock.advanceTimeBy(2500)
        compose.awaitText("请输入手机号")
        compose.mainClock.advanceTimeBy(1000)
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
        field(0).performTextInput("13800138000")
        compose.onNodeWithText("获取验证码").performClick()
        compose.waitUntil(10_000) { Backend.lastCode("13800138000") != null }
        field(1).performTextInput(Backend.lastCode("13800138000")!!)
        agreeAndLogin()
        compose.awaitText("测试玩家")
        assertEquals("13800138000", loggedInPhone())
        assertEquals("10001", RongCoreClient.getInstance().currentUserId)
    }

}
