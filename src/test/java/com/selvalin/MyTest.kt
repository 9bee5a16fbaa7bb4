/*
 * Tests the My area as a seed user who is not real-name verified. Most tests edit rows in Store
 * before calling my() or home(), so the screens load the edited data, and then check what they
 * show, the toasts, and Store after a submit. The helpers wait for text, tap clickable nodes and
 * wait for the loading spinner to clear. The photo tests put PNGs into a fake MediaStore and
 * answer the picker's GET_CONTENT request through the activity's shadow. The certificate test
 * records the images that Coil loads, and the Coil loader is reset after every test.
 */
package com.selvalin

import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Backend
import backend.Store
import backend.int
import backend.long
import backend.put
import backend.str
import coil.Coil
import coil.EventListener
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import java.io.ByteArrayInputStream
import java.net.URL
import java.net.URLEncoder
import javax.imageio.ImageIO
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.FakeMediaProvider
import org.robolectric.shadows.ShadowToast

/** The My area, as seed user 13800138000 (not real-name verified). */
@OptIn(ExperimentalTestApi::class, ExperimentalCoroutinesApi::class)
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class MyTest {
    /**
     * Coroutines are queued, so every step has to move the clock or wait.
     */
    private val compose = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())


    /**
     * StandIns wraps the compose rule, so the login holds before the activity starts.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StandIns(loggedIn = "13800138000")).around(compose)

    /**
     * Coil's loader is process-wide. Resetting it stops the recording loader from one test
     * reaching the later ones.
     */
    @After
    fun defaultImageLoader() = Coil.reset()

    /**
     * Looked up again on every access, and !! fails at once if the seed user is missing.
     */
    private val me get() = Store.userBy("13800138000")!!

    /**
     * Waits up to 20 s for text anywhere in the merged tree, matched by substring.
     */
    private fun waitForText(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Needs the exact text and a click action, then clicks the first match through semantics and
     * lets 1 s pass.
     */
    private fun tap(text: String) {
        compose.onAllNodes(hasText(text) and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        compose.mainClock.advanceTimeBy(1000)
    }

    private fun home() {
        compose.mainClock.advanceTimeBy(2500)
        waitForText("测试玩家")
    }

    private fun my() {
        home()
        tap("我的")
        waitForText("购买订单")
    }

    /**
     * The wait throws on timeout, so a returned value always equals text. It is read inside
     * runOnIdle so that pending UI work runs first.
     */
    private fun toastAfter(text: String): String? {
        compose.waitUntil(10_000) { compose.runOnIdle { ShadowToast.getTextOfLatestToast() == text } }
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * Matches a clickable tile that carries both the label and the count as exact texts.
     */
    private fun tile(label: String, count: Int): SemanticsNodeInteraction =
        compose.onNode(hasText(label) and hasText(count.toString()) and hasClickAction())

    @Test
    fun dashboardShowsMyNameAndCounters() {
        // Adds two favourites and one footprint, so the tiles should read 2 and 1. The coupons
        // tile reads the seed's 2.
        Store.collectsOf(me).addAll(listOf(1L, 2L))
        Store.addFoot(me, 3L)
        my()
        waitForText("玩家测试玩家")
        compose.onNodeWithText("ID: 10001").assertExists()
        // each counter comes with its own request
        listOf("收藏" to 2, "浏览记录" to 1, "优惠券" to 2).forEach { (label, count) ->
            compose.waitUntil(10_000) { runCatching { tile(label, count).assertExists() }.isSuccess }
        }
    }

    @Test
    fun featuresNotYetOpenSaySo() {
        my()
        tap("已接单")
        // The 已接单 tile does not open a page; it only shows this toast.
        assertEquals("开发中，即将开放...", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun couponsListMineAndCopyTheRedeemCode() {
        my()
        compose.onNode(hasText("优惠券") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        waitForText("包赔服务抵扣券")
        compose.onNodeWithText("新人立减券").assertExists()
        compose.onNodeWithText("有效期至：2026-05-02", substring = true).assertExists()
        // "立即使用" on the first coupon reveals its redeem code, and a click on that code copies it
        // to the clipboard.
        compose.onAllNodes(hasText("立即使用") and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        compose.mainClock.advanceTimeBy(500)
        compose.onNodeWithText("BP50-Q7M3").performSemanticsAction(SemanticsActions.OnClick)
        assertEquals("复制成功", toastAfter("复制成功"))
        val clipboard = compose.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("BP50-Q7M3", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun realNameStatusShowsVerifiedForACheckedUser() {
        // Marks the user as verified, with both ID images, before My opens, so 认证中心 reads "已认证"
        // and its button is disabled.
        me.put("nameauthFlag", 1).put("idcardFront", "${Store.base}/files/img/f.png").put("idcardBack", "${Store.base}/files/img/b.png")
        my()
        tap("认证中心")
        waitForText("已认证")
        compose.onNode(hasText("已认证") and hasClickAction()).assertIsNotEnabled()
    }

    @Test
    fun realNameSubmitWithoutPhotosIsBlocked() {
        my()
        tap("认证中心")
        tap("去认证")
        waitForText("上传身份证正反面")
        // The form's two text fields come in order: the name first, then the ID number.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("张三")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("110101199003071234")
        tap("提交")
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast())
        // The flag stays 0, which shows that nothing was stored for a blocked submit.
        assertEquals(0, me.int("nameauthFlag"))
        // No loading overlay is left over the form, so the photos can still be picked.
        compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertCountEquals(0)
    }

    @Test
    fun favouritesLoadTheNextPageAtTheEnd() {
        val products = Store.arr("products")
        for (i in 1..12) {
            // Ids 101 to 112 are added, each a copy of product 1 with its own code S01 … S12 and
            // name 收藏商品01 … 12, and each one is favourited.
            val id = 100L + i
            products.add(Store.product(1)!!.deepCopy().put("id", id).put("productId", id)
                .put("name", "收藏商品%02d".format(i)).put("productCode", "S%02d".format(i)))
            Store.collectsOf(me).add(id)
        }
        my()
        compose.onNode(hasText("收藏") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        waitForText("收藏商品12")
        // The first page holds 收藏商品12 but not 01, so 01 can only arrive with the next page.
        compose.onNodeWithText("收藏商品01", substring = true).assertDoesNotExist()
        compose.onNode(hasScrollAction()).performScrollToIndex(10)
        compose.waitUntil(10_000) {
            // Index 12 is out of range until the next page adds rows. The failure is ignored and
            // the scroll is retried until 收藏商品01 appears.
            runCatching { compose.onNode(hasScrollAction()).performScrollToIndex(12) }
            compose.onAllNodes(hasText("收藏商品01", substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun browsingHistoryListsTheProductsIOpened() {
        home()
        waitForText("[Z0003] 星域对决 王者 三类皮肤齐全")
        tap("[Z0003] 星域对决 王者 三类皮肤齐全")
        // Waits until opening the product has recorded a footprint for the user, before going
        // back.
        compose.waitUntil(10_000) { compose.runOnIdle { Store.footOf(me).isNotEmpty() } }
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.mainClock.advanceTimeBy(1000)
        tap("我的")
        waitForText("购买订单")
        compose.onNode(hasText("浏览记录") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        waitForText("我的足迹")
        waitForText("[Z0003] 星域对决 王者 三类皮肤齐全")
        compose.onNodeWithText("[Z0001]", substring = true).assertDoesNotExist()
    }

    /** Waits until the loading overlay (a spinner) is gone. */
    private fun loaded() = compose.waitUntil(10_000) {
        // Counts the nodes that report indeterminate progress; none left means loading is over.
        compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty()
    }

    /** PNGs the device holds in MediaStore, as the photo picker would offer them. */
    private fun deviceImages(vararg names: String): List<Uri> {
        // Registers Robolectric's fake media provider under the MediaStore authority, so the
        // inserts below have a provider to go to.
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        val resolver = compose.activity.contentResolver
        return names.map { name ->
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            })!!
            // The provider's own file streams need java.io opened to reflection, so the bytes are registered instead.
            shadowOf(resolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(Backend.tinyPng) }
            // One URI per name, in the order given, so callers can destructure the result.
            uri
        }
    }

    /** Taps the [index]th photo box and answers the picker with [image]. */
    private fun pickPhoto(index: Int, image: Uri) {
        // The photo boxes are the clickable nodes that are neither text fields nor "提交". Index 0
        // is the front box and index 1 the back box.
        compose.onAllNodes(hasClickAction() and !hasSetTextAction() and !hasText("提交"))[index]
            .performSemanticsAction(SemanticsActions.OnClick)
        val activity = shadowOf(compose.activity)
        // The tap must have started an activity for result with ACTION_GET_CONTENT, which is the
        // picker request.
        val request = activity.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // Returns RESULT_OK with the image URI as data, on the UI thread, as a picker would.
        compose.runOnUiThread { activity.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(image)) }
        compose.mainClock.advanceTimeBy(500)
    }

    @Test
    fun realNameCheckUploadsBothSidesAndSubmits() {
        // The user's idCard holds the name and ID number the form is expected to fill in once the
        // front photo is read.
        val card = me.getAsJsonObject("idCard")
        val (front, back) = deviceImages("front.png", "back.png")
        my()
        tap("认证中心")
        tap("去认证")
        waitForText("上传身份证正反面")
        pickPhoto(0, front)
        waitForText(card.str("idNum")!!)
        compose.onNodeWithText(card.str("name")!!).assertExists()
        pickPhoto(1, back)
        // Waits for the spinner to clear, so the upload of the back side has finished before
        // submitting.
        loaded()
        tap("提交")
        assertEquals("提交成功", toastAfter("提交成功"))
        assertEquals(1, me.int("nameauthFlag"))
        // A successful submit sets nameauthFlag to 1 and stores the card's ID number on the user.
        assertEquals(card.str("idNum"), me.str("idNum"))
        waitForText("购买订单")
    }

    /**
     * Opens 购买订单, waits for its "取消/退款" tab, then waits for the loading overlay to clear.
     */
    private fun boughtOrders() {
        my()
        compose.onNode(hasText("购买订单") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        compose.mainClock.advanceTimeBy(1000)
        waitForText("取消/退款")
        loaded()
    }

    /**
     * Returns true when any node carries the order's exact account text.
     */
    private fun shown(account: String) =
        compose.onAllNodes(hasText("绝地求生：$account")).fetchSemanticsNodes().isNotEmpty()

    /** The order's row lies inside the window, and only once. */
    private fun rowShown(account: String) {
        // Exactly one node may carry the text, so a row listed twice fails.
        compose.onAllNodes(hasText("绝地求生：$account")).assertCountEquals(1)
        compose.onNodeWithText("绝地求生：$account").assertIsDisplayed()
    }

    @Test
    fun boughtOrdersFollowTheTabsAndTheAccountSearch() {
        boughtOrders()
        // My opens the 待支付 tab (status 1): none of mine is waiting for payment.
        compose.onNodeWithText("绝地求生：", substring = true).assertDoesNotExist()
        tap("全部")
        // Newest first: the trading order of 360, shown with its 10% compensation.
        compose.waitUntil(10_000) { shown("buy_acc02") }
        rowShown("buy_acc02")
        rowShown("buy_acc01")
        compose.onNodeWithText("[Z0004] 星域对决 黄金 入门号").assertExists()
        // 360 plus its 10% compensation of 36 gives ￥396.
        compose.onAllNodes(hasText("￥396")).onFirst().assertExists()
        tap("已购买")
        // 已购买 keeps buy_acc01 and drops buy_acc02.
        compose.waitUntil(10_000) { shown("buy_acc01") && !shown("buy_acc02") }
        rowShown("buy_acc01")
        tap("全部")
        compose.waitUntil(10_000) { shown("buy_acc02") }
        // Typing "acc01" filters 全部 by account, so only buy_acc01 remains.
        compose.onNode(hasSetTextAction()).performTextInput("acc01")
        compose.mainClock.advanceTimeBy(1000)
        compose.waitUntil(10_000) { shown("buy_acc01") && !shown("buy_acc02") }
    }

    @Test
    fun compensationCertificateShowsAnImageOfEachOrdersDetails() {
        // The images the dialog loaded, by URL
        val images = CopyOnWriteArrayList<String>()
        // Installs a loader whose listener records the data of every request that loads
        // successfully. The list can be added to and read while the test waits.
        Coil.setImageLoader(ImageLoader.Builder(compose.activity).eventListener(object : EventListener {
            override fun onSuccess(request: ImageRequest, result: SuccessResult) { images += request.data.toString() }
        }).build())
        // A null field is encoded as an empty string, and values are URL-encoded as UTF-8.
        fun enc(v: String?) = URLEncoder.encode(v ?: "", "UTF-8")
        // One expected certificate URL for each order, built from its Store fields with
        // changeAccount empty and compensationAmount fixed at 110. The list follows the screen
        // order, newest first.
        val urls = listOf("buy_acc02", "buy_acc01").map { account ->
            val order = Store.rows("orders").first { it.str("gameAccount") == account }
            "${Backend.baseUrl}/api/proofCompensation?id=${order.str("id")}&account=${enc(order.str("gameAccount"))}" +
                "&productCode=${enc(order.str("productCode"))}&orderCode=${enc(order.str("sn"))}&price=${order.str("bargainAmount")}" +
                "&time=${enc(order.str("createDate"))}&weixin=${enc(order.str("wechat"))}&phone=${enc(order.str("phone"))}" +
                "&changeAccount=&compensationAmount=110"
        }
        boughtOrders()
        tap("全部")
        // Both orders must be listed before the buttons are indexed.
        compose.waitUntil(10_000) { shown("buy_acc02") && shown("buy_acc01") }
        // Newest order first; the dialog closes when its image is tapped
        urls.forEachIndexed { i, url ->
            compose.onAllNodes(hasText("包赔证明") and hasClickAction())[i].performSemanticsAction(SemanticsActions.OnClick)
            compose.mainClock.advanceTimeBy(1000)
            // Each 包赔证明 button must open a dialog.
            compose.onNode(isDialog()).assertExists()
            // Waits until Coil has loaded exactly the URL expected for this order.
            compose.awaitIdle { url in images }
            // Clicking the clickable node inside the dialog, the image, closes it before the next
            // order is tried.
            compose.onNode(hasAnyAncestor(isDialog()) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
            compose.mainClock.advanceTimeBy(500)
        }
        // Two different pictures, each a PNG of its order's fields
        val (first, second) = urls.map { URL(it).readBytes() }
        // Different bytes show that each order gets its own picture.
        assertFalse(first.contentEquals(second))
        // ImageIO.read returns null for data it cannot decode, so a non-null result proves each
        // body is a readable image.
        listOf(first, second).forEach { assertNotNull(ImageIO.read(ByteArrayInputStream(it))) }
    }
}
