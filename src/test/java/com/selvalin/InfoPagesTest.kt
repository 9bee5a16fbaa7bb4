/*
 * Checks the information pages reachable from home and from My, as a different logged-in seller.
 * These are the recovered-case videos, the check of a support contact id, pages opened in a
 * WebView with the login token, and the help centre's tabs. It also checks FaceBodyViewModel's
 * call on its own. waitFor and tap look for text nodes, home and my get to the starting page, and
 * webViewUrl finds the activity's WebView and reads the URL Robolectric recorded as last loaded.
 * Each WebView test compares that URL with one built from the token that TokenManager returns.
 */
package com.selvalin

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Store
import backend.str
import com.selvalin.api.TokenManager
import com.selvalin.viewModel.FaceBodyViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/** Information pages, help and the face check's call, as the whitelisted seller 13900139000. */
@OptIn(ExperimentalTestApi::class, ExperimentalCoroutinesApi::class)
@RunWith(AndroidJUnit4::class)
class InfoPagesTest {
    /**
     * Coroutines are queued, so the tests move the main clock themselves.
     */
    private val compose = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())


    /**
     * StandIns wraps the compose rule, so its setup is in place before MainActivity starts.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StandIns(loggedIn = "13900139000")).around(compose)

    /**
     * With clickable set, the text must match exactly and the node must have a click action, so a
     * label inside a longer text is not taken. Otherwise a substring anywhere is enough. It gives
     * up after 30 s.
     */
    private fun waitFor(text: String, clickable: Boolean = false) = compose.waitUntil(30_000) {
        val m = hasText(text, substring = !clickable)
        compose.onAllNodes(if (clickable) m and hasClickAction() else m).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Waits for a clickable node first, so tapping a page that is still loading waits instead of
     * failing at once. Then it clicks the first match and moves the clock 1 s.
     */
    private fun tap(text: String) {
        waitFor(text, clickable = true)
        compose.onAllNodes(hasText(text) and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        compose.mainClock.advanceTimeBy(1000)
    }

    /** Past the splash; home's shortcuts are fixed, so nothing here waits on a network answer. */
    private fun home() = compose.mainClock.advanceTimeBy(2500)

    /**
     * Opens the My tab. "购买订单" showing proves that the page has drawn.
     */
    private fun my() {
        home()
        tap("我的")
        waitFor("购买订单")
    }

    /**
     * find searches the view tree depth first. It returns the view itself if it is a WebView,
     * otherwise the first WebView among its children, and null if there is none. waitForIdle lets
     * the composition that hosts the WebView lay out first. A null result makes the URL assertions
     * fail.
     */
    private fun webViewUrl(): String? {
        fun find(v: View): WebView? = v as? WebView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        compose.waitForIdle()
        return find(compose.activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
    }

    /**
     * Read fresh on every use from the application context, so it holds whatever token the login
     * left.
     */
    private val token get() = TokenManager.getToken(ApplicationProvider.getApplicationContext())

    @Test
    fun caseVideosListTheCasesWithTheirAgeAndOpenTheVideo() {
        home()
        tap("追回案例")
        val cases = Store.rows("caseVideos")
        val format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        for (case in cases) waitFor(case.str("title")!!)
        // The dates are "yyyy-MM-dd HH:mm:ss" strings, so the greatest string is also the latest
        // time.
        val newest = cases.maxBy { it.str("createDate")!! }
        // DAYS.between counts only whole days. For example, a case created 3 days and 20 hours ago
        // gives "3 天前".
        val days = ChronoUnit.DAYS.between(LocalDateTime.parse(newest.str("createDate"), format), LocalDateTime.now())
        compose.onNode(hasText(newest.str("title")!!) and hasText("$days 天前") and hasClickAction()).assertExists()
        tap(newest.str("title")!!)
        // The tap starts another activity, and its intent is read back from the activity's shadow.
        val opened = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // img holds a one-element JSON array as text, so stripping the leading [" and the trailing
        // "] leaves the single video URL.
        assertEquals(newest.str("img")!!.removePrefix("[\"").removeSuffix("\"]"), opened.dataString)
    }

    @Test
    fun contactIdsAreCheckedAgainstTheOfficialService() {
        home()
        tap("安全中心")
        waitFor("客服验证")
        // The security page has one text field; the id typed here is expected to fail the check.
        compose.onNode(hasSetTextAction()).performTextInput("yunfan_kf2")
        tap("验证")
        waitFor("查询失败")
        // The failure dialog must close on "确定" before a second check can be made.
        tap("确定")
        compose.onNodeWithText("查询失败").assertDoesNotExist()
        // Replaces the text instead of appending to it, so the field holds only the id that should
        // pass.
        compose.onNode(hasSetTextAction()).performTextReplacement("yunfan_kf")
        tap("验证")
        waitFor("查询成功")
    }

    @Test
    fun changePhoneOpensTheSecurePageWithTheToken() {
        my()
        tap("玩家卖家小王")
        tap("账号安全")
        tap("修改手机号码")
        // Expects the secure page to load with inApp=true and the current login token as query
        // parameters.
        assertEquals("https://m1.market.example/mobile/Modify?inApp=true&token=$token", webViewUrl())
    }

    @Test
    fun dataOverviewOpensForAWhitelistedUser() {
        my()
        tap("数据概览")
        assertEquals("https://m1.market.example/mobile/dataScre?inApp=true&token=$token", webViewUrl())
    }

    @Test
    fun newsOpensTheArticlesPageWithTheToken() {
        home()
        tap("最新资讯")
        assertEquals("https://m1.market.example/mobile/articles?inApp=true&token=$token", webViewUrl())
    }

    @Test
    @Config(qualifiers = "w411dp-h4000dp")
    fun helpTabsShowTheTopicsFromTheHelpCentre() {
        home()
        tap("企业资质")
        waitFor("平台持有增值电信业务经营许可证。")
        tap("如何出售")
        waitFor("提交账号信息，客服验号作图后上架。")
        // 业务介绍: each card holds its own topic, e.g. the unbinding steps under KRAFTON账号
        tap("业务介绍")
        // Returns the node's top edge in root coordinates. A smaller value means the text sits
        // higher on the page.
        fun top(text: String) = compose.onNodeWithText(text, substring = true).fetchSemanticsNode().positionInRoot.y
        compose.onNodeWithText("上号进行解绑、改绑操作", substring = true).assertIsDisplayed()
        // The unbinding steps must lie below heading 八 and above heading 九, which shows that each
        // card holds its own topic.
        assertTrue(top("八、KRAFTON账号") < top("上号进行解绑、改绑操作") && top("上号进行解绑、改绑操作") < top("九、武器恢复"))
        assertTrue(top("一、出售账号和回收账号") < top("买号和出号") && top("买号和出号") < top("二、2倍包赔"))
    }

    /** No screen calls FaceBodyViewModel; this checks the call it makes for the logged-in user. */
    @Test
    fun faceCheckGetsTheParametersForTheLoggedInUser() {
        home()
        // The view model is created directly. getInfo runs on the UI thread, and the test waits
        // until uiState holds a result.
        val model = FaceBodyViewModel()
        compose.runOnUiThread { model.getInfo("13900139000") }
        compose.waitUntil(10_000) { compose.runOnIdle { model.uiState.value != null } }
        // getOrThrow rethrows a failed result, so an error from the call fails the test here.
        val info = model.uiState.value!!.getOrThrow()
        assertEquals("10002", info.userId)
        // appId must equal the faceAppId setting held in Store.
        assertEquals(Store.settings.str("faceAppId"), info.appId)
    }

    @Test
    fun aCaseWithoutADateIsListedWithoutAnAge() {
        // apply returns the same row, so undated is the first case with its createDate removed.
        // This happens before home(), so the list loads the edited row.
        val undated = Store.rows("caseVideos")[0].apply { remove("createDate") }
        home()
        tap("追回案例")
        for (case in Store.rows("caseVideos")) waitFor(case.str("title")!!)
        // No node may hold both the undated title and any "天前" text.
        compose.onNode(hasText(undated.str("title")!!) and hasText("天前", substring = true)).assertDoesNotExist()
    }
}
