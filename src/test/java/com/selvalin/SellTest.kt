package com.selvalin

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.provider.MediaStore
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Backend
import backend.Store
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import java.io.ByteArrayInputStream

/** The sell hub, the consignment form and its screenshot task, the recycle form. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class SellTest {
    private val compose = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StandIns(loggedIn = "13900139000")).around(compose)

    private val s = SellSteps(compose)

    @Test
    fun recycleWithAListingOpensTheRecycleMerchants() {
        // the user has a listing and chat is open → the merchants list
        s.openSell()
        s.tap("立即回收")
        s.waitForText("鑫鑫回收")
    }

    @Test
    fun consignmentShowsTheFeesAndStoresTheListing() {
        s.openSell()
        s.tap("挂牌代售")
        s.waitForText("账号来源")
        // the user is verified: no real-name dialog once the user info has loaded
        compose.awaitNetwork()
        compose.onAllNodes(hasText("需要实名认证")).assertCountEquals(0)
        s.fillForSale("cd67890", "right-pass", "2000")
        // 5 % fee, payout, and what the buyer pays (+10 %)
        s.waitForText("代售费用(最低50) ￥100")
        compose.onNodeWithText("￥1900").assertExists()
        s.waitForText("买家需支付总金额：2200")
        s.tap("提交")
        s.waitForToast("提交成功")
        s.waitForText("客服上号中")
        // the popup counts the seconds since the task started
        s.passSeconds(2)
        s.waitForText("云端游戏启动中，")
        compose.onNodeWithText("云端游戏启动中，0s").assertDoesNotExist()
        val rep = s.reports().single { it.get("accountNo")?.asString == "cd67890" }
        assertEquals(2000.0, rep.get("cost").asDouble, 0.0)
        assertEquals(10002L, rep.get("memberId").asLong)
    }

    @Test
    fun anEmptyFieldBlocksTheConsignmentSubmit() {
        s.openSell()
        s.tap("挂牌代售")
        s.waitForText("账号来源")
        s.fillForSale("cd67890", "right-pass", "2000", wechat = null)
        s.tap("提交")
        s.waitForToast("请输入微信号")
        assertEquals(1, s.reports().size)
    }

    @Test
    fun screenshotTaskAsksForTheRightPasswordAndTheCodeThenPublishes() {
        // the account's password is wrong, then the game asks for an SMS code
        s.openSell()
        s.tap("挂牌代售")
        s.waitForText("账号来源")
        s.fillForSale("ab12345", "wrong-pass", "1500")
        s.tap("提交")
        s.waitForText("客服上号中")
        s.passSeconds(7)
        s.waitForText("账号密码错误，请检查后重新输入")
        // the password field holds the one submitted
        compose.onNode(hasSetTextAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.Password))
            .performTextReplacement("right-pass")
        s.tapOnSheet("提交")
        s.passSeconds(7)
        s.waitForText("需要验证码")
        s.type("验证码", "8888")
        s.tapOnSheet("提交")
        s.passSeconds(7)
        s.waitForText("任务创建成功！")
        val rep = s.reports().single { it.get("accountNo")?.asString == "ab12345" }
        assertEquals("right-pass", rep.get("accountPwd").asString)
        assertEquals(1, rep.get("publishStatus").asInt)
    }

    private fun openRecycleForm() {
        Backend.run { Store.settings.addProperty("chitchatOpen", false) }
        s.openSell()
        s.tap("立即回收")
        s.waitForText("账号信息")
    }

    private fun fillRecycleForm() {
        s.type("游戏账号", "zs_new01")
        s.type("游戏密码", "pw-1")
        s.tap("下一步")
        s.type("联系电话", "13900139000")
        s.type("微信号", "wang_wx")
        s.tap("下一步")
        s.type("父亲姓名", "王父")
    }

    /** One picture in the device's MediaStore, where the image picker takes it from. */
    private fun putImageInMediaStore(bytes: ByteArray) {
        val resolver = ApplicationProvider.getApplicationContext<Context>().contentResolver
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val uri = resolver.insert(collection, ContentValues().apply { put(MediaStore.Images.Media.DISPLAY_NAME, "voucher.png") })!!
        shadowOf(resolver).setCursor(collection, RoboCursor().apply {
            setColumnNames(listOf(MediaStore.Images.Media._ID))
            setResults(arrayOf(arrayOf<Any>(uri.lastPathSegment!!.toLong())))
        })
        shadowOf(resolver).registerInputStream(uri, ByteArrayInputStream(bytes))
    }

    @Test
    fun recycleFormWithAnUploadedVoucherIsSubmittedInThreeSteps() {
        // chat is closed → the recycle form; its example page, an upload, three steps
        val picture = "voucher-bytes".toByteArray()
        putImageInMediaStore(picture)
        openRecycleForm()
        // the user is verified: no real-name dialog once the user info has loaded
        compose.awaitNetwork()
        compose.onAllNodes(hasText("请先实名认证？")).assertCountEquals(0)
        s.tap("查看示例")
        s.waitForText("初始凭证至少上传3张")
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.mainClock.advanceTimeBy(500)
        s.waitForText("账号信息")
        // the first "+" adds to 初始凭证
        s.tap("+")
        compose.waitUntil(10_000) { Store.uploads.isNotEmpty() }
        fillRecycleForm()
        s.tap("提交")
        s.waitForToast("提交成功")
        val form = s.managers().single { it.get("accountNo")?.asString == "zs_new01" }.getAsJsonObject("form")
        assertEquals("13900139000", form.get("phone").asString)
        assertEquals("王父", form.get("fatherName").asString)
        val voucher = form.getAsJsonArray("initialVoucher").single().asString
        assertTrue(Store.uploads[voucher.removePrefix(Store.base)]!!.first.contentEquals(picture))
    }

    @Test
    fun recycleFormSendsTheDeviceAddress() {
        // location permission granted, a GPS fix near 望京 → the map service's address
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            longitude = 116.474; latitude = 39.995; time = System.currentTimeMillis()
        })
        openRecycleForm()
        fillRecycleForm()
        s.tap("提交")
        s.waitForToast("提交成功")
        val form = s.managers().single { it.get("accountNo")?.asString == "zs_new01" }.getAsJsonObject("form")
        assertEquals("北京市朝阳区望京街道", form.get("address").asString)
        assertEquals(116.474, form.get("longitude").asString.toDouble(), 1e-6)
    }

    @Test
    fun aPriceTooLongForAnIntGetsAMessage() {
        // a price with more digits than an int holds is answered by a message, not a crash
        s.openSell()
        s.tap("挂牌代售")
        s.waitForText("账号来源")
        s.type("价格", "12345678901")
        s.waitForText("请输入有效的价格")
    }
}

/** The real-name gates of both forms, for the seed user who is not verified. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class SellRealNameTest {
    private val compose = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StandIns(loggedIn = "13800138000")).around(compose)

    private val s = SellSteps(compose)

    @Test
    fun consignmentOfAnUnverifiedUserIsRefusedOnSubmit() {
        // the entry check asks only when the user info fails to load; the submit is refused
        s.openSell()
        s.tap("挂牌代售")
        s.waitForText("账号来源")
        compose.awaitNetwork()
        compose.onAllNodes(hasText("需要实名认证")).assertCountEquals(0)
        s.fillForSale("cd67890", "right-pass", "2000")
        s.tap("提交")
        s.waitForToast("请先完成实名认证")
        assertEquals(1, s.reports().size)
    }

    @Test
    fun recycleFormAsksAnUnverifiedUserToVerify() {
        Backend.run { Store.settings.addProperty("chitchatOpen", false) }
        s.openSell()
        s.tap("立即回收")
        // no listing: the hub asks first; 确定 routes by the chat flag
        s.waitForText("提示")
        s.tap("确定")
        s.waitForText("请先实名认证？")
        s.tap("确定")
        s.waitForText("上传身份证正反面")
    }
}
