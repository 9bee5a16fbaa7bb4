// Stand-in for the app's backend: the router, one handler per ApiService and map-service endpoint,
// and the H5 host's compensation certificate (包赔证明) image.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selvalin.components.msgComp.BargainMessage
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation.ConversationType
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage
import java.awt.Color
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.UUID
import javax.imageio.ImageIO

private val PHONE = Regex("^1\\d{10}$")

/** Checked in order; the first route whose method and path match answers. */
internal val routes: List<Route> = listOf(
    // ---- login, account ----
    Route("POST", "member/login") { r ->
        val b = r.json()
        val u = Store.userBy(b.str("username"))
        if (u == null || u.str("password").isNullOrEmpty() || u.str("password") != b.str("password")) fail("账号或密码错误")
        else ok(obj("token" to Store.issueToken(u)), "登录成功")
    },
    Route("POST", "member/login/v2") { r ->
        val b = r.json()
        val phone = b.str("phone") ?: b.str("username").orEmpty()
        if (b.str("smsCode") == null || Store.codes[phone]?.first != b.str("smsCode")) fail("验证码错误")
        else {
            Store.codes.remove(phone)
            ok(obj("token" to Store.issueToken(Store.userBy(phone) ?: Store.register(phone))), "登录成功")
        }
    },
    Route("GET", "member/send/loginCode") { r ->
        val phone = r.q("phone").orEmpty()
        if (!PHONE.matches(phone)) fail("手机号格式不正确") else ok(obj("key" to Store.sendCode(phone)), "验证码已发送")
    },
    Route("GET", "member/send/cancelCode", true) { r -> ok(obj("key" to Store.sendCode(r.me.str("phone").orEmpty())), "验证码已发送") },
    Route("POST", "member/info/cancel", true) { r ->
        val b = r.json()
        val phone = r.me.str("phone").orEmpty()
        val c = Store.codes[phone]
        if (c == null || c.second != b.str("key") || c.first != b.str("smsCode")) fail("验证码错误")
        else {
            Store.codes.remove(phone)
            Store.removeUser(r.me)
            ok(null, "注销成功")
        }
    },
    Route("POST", "member/logOut", true) { r -> Store.tokens.remove(r.token); ok(null, "退出成功") },
    Route("GET", "member/info/query/info", true) { r -> ok(Store.userView(r.me)) },
    Route("GET", "member/info/getImToken", true) { r -> ok("im-${r.meId}") },
    Route("GET", "stat/browse/whitelist", true) { r -> (if (r.me.bool("whitelist")) "YES" else "NO").let { ok(it, it) } },
    Route("GET", "member/info/chitchat", true) { ok(Store.settings.bool("chitchatOpen")) },
    Route("POST", "stat/browse/pv") { Store.pv++; ok() },
    Route("POST", "stat/browse/uv") { r ->
        val p = Store.product(r.json().str("productId")) ?: return@Route fail("商品不存在")
        p.put("views", (p.long("views") ?: 0) + 1)
        ok()
    },

    // ---- real-name check, uploads, face check ----
    Route("POST", "upload", true) { r ->
        val (name, type, bytes) = multipartFile(r) ?: return@Route fail("未找到上传文件")
        val path = "/files/upload/${Store.nextId()}/$name"
        Store.uploads[path] = Triple(bytes, type, r.meId)
        ok(obj("fileName" to name, "filePath" to Store.base + path, "fileType" to type), "上传成功")
    },
    Route("POST", "member/info/checkCards", true) { r ->
        val b = r.json()
        if (!uploadedBy(b.str("url"), r)) return@Route fail("请先上传证件照片")
        if (b.str("type") != "FRONT") return@Route ok(obj("name" to "", "idNum" to "", "key" to ""), "识别成功")
        // The identity printed on this user's card, as an OCR service would read it.
        val card = r.me.get("idCard")?.takeIf { it.isJsonObject }?.asJsonObject ?: return@Route fail("未识别到身份证信息")
        val key = UUID.randomUUID().toString()
        Store.cardKeys[key] = obj("userId" to r.meId, "name" to card.str("name"), "idNum" to card.str("idNum"))
        ok(obj("name" to card.str("name"), "idNum" to card.str("idNum"), "key" to key), "识别成功")
    },
    Route("POST", "member/info/nameauth", true) { r ->
        val b = r.json()
        val k = Store.cardKeys[b.str("key").orEmpty()]?.takeIf { it.long("userId") == r.meId } ?: return@Route fail("请重新上传身份证正面")
        if (k.str("name") != b.str("name") || k.str("idNum") != b.str("idNum")) return@Route fail("姓名或身份证号与证件不一致")
        if (!uploadedBy(b.str("idcardFront"), r) || !uploadedBy(b.str("idcardBack"), r)) return@Route fail("请上传身份证正反面")
        r.me.put("nameauthFlag", 1).put("realName", k.str("name")).put("idNum", k.str("idNum"))
            .put("idcardFront", b.str("idcardFront")).put("idcardBack", b.str("idcardBack"))
        Store.cardKeys.remove(b.str("key"))
        ok(obj("name" to k.str("name"), "idNum" to k.str("idNum"), "key" to b.str("key")), "认证成功")
    },
    Route("POST", "faceBody/getApp", true) { r ->
        val orderNo = "FB" + Store.stamp() + Store.nextId()
        val nonce = UUID.randomUUID().toString().replace("-", "")
        val appId = Store.settings.str("faceAppId").orEmpty()
        ok(obj("userId" to r.meId.toString(), "nonce" to nonce, "sign" to Store.md5(appId + r.meId + nonce + orderNo), "appId" to appId,
            "orderNo" to orderNo, "faceId" to UUID.randomUUID().toString(), "license" to Store.settings.str("faceLicense")))
    },

    // ---- home ----
    Route("GET", "accounts/top") { r ->
        val cat = r.long("categoryId")
        page(Store.onShelf().filter { it.bool("isTop") && (cat == null || it.long("productCategoryId") == cat) }
            .sortedBy { it.num("topOrder") ?: Double.MAX_VALUE }, r)
    },
    Route("GET", "home/value/page") { r ->
        val n = r.q("name")
        ok(Store.rows("services").filter { n == null || it.str("userName").orEmpty().contains(n) || it.str("name").orEmpty().contains(n) }
            .map { obj("id" to it.get("id"), "userName" to it.get("userName"), "avatar" to it.get("avatar"), "name" to it.get("name")) })
    },
    Route("GET", "home/productOrder") { r ->
        val n = r.q("name")
        ok(Store.rows("orders").count { it.int("orderStatus") == 2 && (n == null || it.str("productName").orEmpty().contains(n)) })
    },
    Route("GET", "home/verify/kefu/h5") { r ->
        val hit = r.q("name") != null && Store.arr("kefu").any { it.asString == r.q("name") }
        ok(hit, if (hit) "该账号是官方客服" else "该账号不是官方客服，请谨慎交易")
    },

    // ---- goods ----
    Route("GET", "product/attr/category/tabs") { r ->
        ok(Store.rows("attrCategories").filter { it.long("productCategoryId") == r.long("productCategoryId") && it.int("attributeCategoryType") == 1 })
    },
    Route("GET", "product/attr/category/select") { r ->
        val t = r.int("type")
        val pct = r.int("productCategoryType")
        ok(Store.rows("attrCategories").filter {
            it.long("productCategoryId") == r.long("productCategoryId") &&
                (t == null || it.int("attributeCategoryType") == t) && (pct == null || it.int("productCategoryType") == pct)
        })
    },
    Route("GET", "product/attr/{}") { r ->
        val ids = idList(r.p(0))
        ok(Store.rows("attributes").filter { it.long("productAttributeCategoryId") in ids }.sortedBy { it.int("sort") ?: 0 })
    },
    Route("GET", "product/attribute/{}") { r -> val ids = idList(r.p(0)); ok(Store.rows("attributes").filter { it.long("id") in ids }) },
    Route("GET", "product") { r -> page(searchProducts(r), r) },
    Route("GET", "product/detail/{}") { r ->
        val p = Store.product(r.p(0)) ?: return@Route fail("商品不存在")
        r.user?.let { Store.addFoot(it, p.long("id")!!) }
        ok(p)
    },
    // Newest first; paged when the request names a page, else the whole list.
    Route("POST", "collect/product/list", true) { r ->
        val all = Store.collectsOf(r.me).reversed().mapNotNull { Store.product(it) }
        if (r.int("pageNum") == null) ok(all) else ok(page(all, r).getAsJsonObject("data").get("records"))
    },
    Route("POST", "collect/product/{}/isCollect", true) { r -> ok(r.p(0).toLongOrNull()?.let { it in Store.collectsOf(r.me) } ?: false) },
    Route("POST", "collect/product/{}", true) { r ->
        val id = Store.product(r.p(0))?.long("id") ?: return@Route fail("商品不存在")
        val set = Store.collectsOf(r.me)
        if (set.remove(id)) ok(null, "取消收藏成功") else { set.add(id); ok(null, "收藏成功") }
    },
    Route("GET", "collect/foot/pageList", true) { r -> page(Store.footOf(r.me).mapNotNull { Store.product(it) }, r) },

    // ---- coupons, orders, content ----
    Route("GET", "coupon/rules/page", true) { r ->
        page(Store.rows("coupons").filter { it.long("memberId") == r.meId }.sortedByDescending { it.str("createDate") }, r)
    },
    Route("GET", "coupon/rules/list") { ok(Store.rows("couponRules")) },
    // status: an order status, or negative / absent for all; accountNo: part of the game account.
    Route("GET", "product/order", true) { r ->
        val s = r.int("status")?.takeIf { it >= 0 }
        val acc = r.q("accountNo")
        page(Store.rows("orders").filter {
            it.long("memberID") == r.meId && (s == null || it.int("status") == s) && (acc == null || it.str("gameAccount").orEmpty().contains(acc))
        }.sortedByDescending { it.str("createDate") }, r)
    },
    Route("GET", "appManage/getAppUrl") { ok(Store.db.get("appVersion")) },
    Route("GET", "helpCenter/pageHelpCenter") { r ->
        page(Store.rows("helpTopics").filter { r.long("typeId") == null || it.long("typeId") == r.long("typeId") }, r)
    },
    Route("GET", "case/video/page") { r -> page(Store.rows("caseVideos").sortedByDescending { it.str("createDate") }, r) },
    Route("GET", "agreementDetail/{}") { r -> Store.rows("agreements").firstOrNull { it.str("id") == r.p(0) }?.let { ok(it) } ?: fail("协议不存在") },

    // ---- consignment listings (productOld) and the screenshot task ----
    Route("POST", "member/info/submit/productOld", true) { r ->
        if (r.me.int("nameauthFlag") != 1) return@Route fail("请先完成实名认证")
        val b = r.json()
        if (b.str("accountNo").isNullOrBlank() || b.str("accountPwd").isNullOrBlank()) return@Route fail("请填写游戏账号和密码")
        val cost = b.str("cost")?.toDoubleOrNull()?.takeIf { it >= 50 } ?: return@Route fail("价格不能低于50元")
        val id = Store.nextId()
        val cat = Store.settings.long("defaultCategoryId")
        Store.arr("reports").add(b.deepCopy().put("id", id).put("memberId", r.meId).put("productCode", "G$id")
            .put("name", "${Store.game(cat)?.str("name").orEmpty()}账号").put("pic", "${Store.base}/files/img/report-$id.png")
            .put("price", null).put("cost", cost).put("basePrice", b.str("basePrice")?.toDoubleOrNull()).put("status", 3)
            .put("emailLink", "0").put("accountCertif", "").put("createDate", Store.now()).put("publishStatus", -1)
            .put("productId", null).put("productCategoryId", cat))
        ok(obj("infoId" to id.toString()), "提交成功")
    },
    // Submissions not yet published (待发布).
    Route("GET", "report/released", true) { r -> ok(reports(r) { it.str("productId") == null }) },
    // Published ones, on shelf (1) or off (0); with no status or a negative one, every listing, published or not.
    Route("GET", "report/product", true) { r ->
        val s = r.int("publishStatus")
        ok(reports(r) { s == null || s < 0 || (it.str("productId") != null && it.int("publishStatus") == s) })
    },
    Route("GET", "report/picture/{}", true) { r ->
        val rep = Store.report(r.p(0), r.me) ?: return@Route fail("商品不存在")
        if (rep.str("productId") != null) return@Route fail("该商品已发布")
        val taskId = "T" + Store.stamp() + Store.nextId()
        Store.tasks[taskId] = obj("taskId" to taskId, "infoId" to rep.long("id"), "memberId" to r.meId, "polls" to 0, "codeOk" to false)
        ok(null, taskId)
    },
    // Answers MakeImageStatus itself, with no wrapper.
    Route("GET", "report/status/{}", true) { r ->
        Store.tasks[r.p(0)]?.takeIf { it.long("memberId") == r.meId }?.let { taskStatus(it) }
            ?: obj("taskCode" to "404", "taskId" to r.p(0), "msg" to "任务不存在")
    },
    Route("POST", "report/reported", true) { r ->
        val b = r.json()
        val t = Store.tasks[b.str("taskId")]?.takeIf { it.long("memberId") == r.meId } ?: return@Route fail("任务不存在")
        val need = gameAccount(Store.report(t.get("infoId"), r.me))?.str("verifyCode")
        if (need != null && need != b.str("taskCode")) return@Route fail("验证码错误")
        t.put("codeOk", true).put("polls", 0)
        ok(null, "提交成功")
    },
    Route("PUT", "report/modify/account", true) { r ->
        val b = r.json()
        val rep = Store.report(b.str("infoId"), r.me) ?: return@Route fail("商品不存在")
        if (b.str("accountNo").isNullOrBlank() || b.str("accountPwd").isNullOrBlank()) return@Route fail("请填写账号和密码")
        rep.put("accountNo", b.str("accountNo")).put("accountPwd", b.str("accountPwd")).put("accountCertif", "")
        ok(null, "修改成功")
    },
    Route("PUT", "member/info/changePrice", true) { r ->
        val b = r.json()
        val rep = Store.report(b.str("id"), r.me) ?: return@Route fail("商品不存在")
        val price = b.str("price")?.toDoubleOrNull()?.takeIf { it >= 50 } ?: return@Route fail("价格不能低于50元")
        rep.put("price", price)
        Store.product(rep.str("productId"))?.put("price", price)?.put("modifyDate", Store.now())
        ok(null, "改价成功")
    },
    Route("PUT", "member/info/updatePublishStatus", true) { r ->
        val rep = Store.report(r.q("id"), r.me) ?: return@Route fail("商品不存在")
        val s = r.int("publishStatus")?.takeIf { it == 0 || it == 1 } ?: return@Route fail("上下架状态错误")
        val p = Store.product(rep.str("productId")) ?: return@Route fail("商品尚未发布")
        rep.put("publishStatus", s)
        p.put("publishStatus", s).put("modifyDate", Store.now())
        ok(null, if (s == 1) "上架成功" else "下架成功")
    },

    // ---- recycle submissions (product) ----
    Route("POST", "member/info/submit/product", true) { r ->
        if (r.me.int("nameauthFlag") != 1) return@Route fail("请先完成实名认证")
        val b = r.json()
        if (b.str("accountNo").isNullOrBlank() || b.str("accountPwd").isNullOrBlank()) return@Route fail("请填写游戏账号和密码")
        val id = Store.nextId()
        Store.arr("managers").add(obj("id" to id, "memberId" to r.meId, "orderNo" to "", "accountNo" to b.str("accountNo"),
            "soldPrice" to null, "status" to 2, "createDate" to Store.now(),
            "productCategoryId" to (b.long("productCategoryId") ?: Store.settings.long("defaultCategoryId")), "form" to b))
        ok(id.toString(), "提交成功")
    },
    // type: 0 all, 2 under review (status 2, 3), 1 passed, 3 failed (status 4).
    Route("GET", "member/info/product/manager", true) { r ->
        val t = r.int("type") ?: 0
        val cat = r.long("productCategoryId")
        page(Store.rows("managers").filter { m ->
            val s = m.int("status")
            m.long("memberId") == r.meId && (cat == null || m.long("productCategoryId") == cat) &&
                when (t) { 2 -> s == 2 || s == 3; 3 -> s == 4; 1 -> s != 2 && s != 3 && s != 4; else -> true }
        }.sortedByDescending { it.str("createDate") }.map { it.deepCopy().apply { remove("form") } }, r)
    },
    Route("POST", "member/info/signingStatus/{}", true) { r -> contract(r) },
    Route("GET", "member/info/signingStatus/{}", true) { r -> contract(r) },

    // ---- chat services ----
    Route("GET", "chat/message/list") { r ->
        ok(Store.rows("quickMessages").filter { it.str("userId") == r.q("userId") }
            .map { obj("id" to it.get("id"), "answer" to it.get("answer"), "problem" to it.get("problem")) })
    },
    Route("GET", "chat/message/prologue", true) { r ->
        val m = Store.rows("services").firstOrNull { it.str("id") == r.q("userId") } ?: return@Route fail("商家不存在")
        val group = r.q("groupId") ?: return@Route fail("群聊不存在")
        val text = m.str("prologue") ?: return@Route fail("商家未设置开场白")
        imGroup(r, group, m.str("id")!!, TextMessage.obtain(text))
        ok(null, "发送成功")
    },
    Route("POST", "communication/send/GroupMessage", true) { r ->
        val b = r.json()
        val group = b.str("targetId") ?: return@Route fail("群聊不存在")
        imGroup(r, group, b.str("userId") ?: return@Route fail("发送人不存在"), TextMessage.obtain(b.str("answer").orEmpty()))
        ok(JsonObject(), "发送成功")
    },
    Route("GET", "communication/user/groups", true) { r -> ok(Store.groups[r.meId]?.toList() ?: emptyList<String>()) },
    // The service edits a sent bargain card for every member; the card's status also moves the bargain.
    Route("POST", "communication/update/GroupMessage", true) { r ->
        val b = r.json()
        val content = b.str("content")?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
        val card = content?.get("content")?.takeIf { it.isJsonObject }?.asJsonObject ?: return@Route fail("消息内容错误")
        val uid = b.str("msgUID") ?: return@Route fail("消息不存在")
        Store.bargain(card.str("sn"))?.takeIf { party(r, it) }?.let { applyCard(it, card) }
        b.str("groupId")?.let { Store.groups.getOrPut(r.meId) { LinkedHashSet() }.add(it) }
        val bytes = content.toString().toByteArray()
        Backend.pendingIm += { RongCoreClient.deliverModified(uid, BargainMessage(bytes)) }
        ok(null, "更新成功")
    },
    // Answers SendResult: code 0 = sent. The sales service confirms in its private chat with the buyer.
    Route("POST", "communication/send/bargainBuy", true) { r ->
        val b = r.json()
        val p = Store.product(b.str("productId")) ?: return@Route obj("code" to 500, "msg" to "商品不存在")
        val order = Store.rows("bargains").filter { it.long("memberId") == r.meId && it.str("productId") == p.str("id") }
            .maxByOrNull { it.str("createDate").orEmpty() }
        if (order != null && order.int("status") in setOf(1, 3)) order.put("status", 4).put("modifyDate", Store.now())
        val price = order?.num("amount") ?: p.num("price") ?: 0.0
        val sales = Store.settings.str("salesService") ?: "155"
        val text = "已收到您的购买需求：${p.str("name")}（${p.str("productCode")}），成交价¥${money(price)}，客服将尽快联系您完成付款。"
        Backend.pendingIm += { RongCoreClient.deliverIncoming(ConversationType.PRIVATE, sales, sales, TextMessage.obtain(text)) }
        obj("code" to 0, "msg" to "已发送")
    },

    // ---- bargains ----
    Route("POST", "member/info/bargain/order/myList", true) { r ->
        val pid = r.json().str("productId")
        ok(Store.rows("bargains").filter { it.long("memberId") == r.meId && it.str("productId") == pid }.sortedByDescending { it.str("createDate") })
    },
    Route("POST", "order/bargain/productFront", true) { r -> createBargain(r) },
    Route("PUT", "member/info/agreeBid", true) { r -> bargainEndpoint(r, r.q("id"), "agree", r.int("counterOffer")) },
    Route("PUT", "member/info/disAgreeBid", true) { r -> bargainEndpoint(r, r.q("id"), "reject", null) },
    Route("PUT", "member/info/counterOffer", true) { r ->
        val b = r.json()
        bargainEndpoint(r, b.str("id"), "counter", b.int("counterOffer"), JsonArray())
    },

    // ---- AMap web service ----
    Route("GET", "v3/assistant/coordinate/convert") { r -> Geo.convert(r) },
    Route("GET", "v3/geocode/regeo") { r -> Geo.regeo(r) },
)

// ---- goods ----

private fun idList(s: String) = s.split(',').mapNotNull { it.trim().toLongOrNull() }

/** product: category, keyword, attribute ids (all must match), service type, price range, special offer, sort. */
private fun searchProducts(r: Req): List<JsonObject> {
    val cat = r.long("productCategoryId")
    val kw = r.q("productName")?.lowercase()
    val attrs = idList(r.q("attributeIds").orEmpty())
    val service = when (r.q("serviceType")) { "ziying" -> 1L; "guashou" -> 2L; else -> null }
    val min = r.q("priceSectionStart")?.toDoubleOrNull()
    val max = r.q("priceSectionEnd")?.toDoubleOrNull()
    val special = r.q("specialOffer") == "1"
    val list = Store.onShelf().filter { p ->
        val price = p.num("price") ?: 0.0
        (cat == null || p.long("productCategoryId") == cat) &&
            (kw == null || listOf("name", "productName", "productCode", "productCategoryName").any { p.str(it)?.lowercase()?.contains(kw) == true }) &&
            Store.attrIds(p).containsAll(attrs) && (service == null || p.long("serviceType") == service) &&
            (min == null || price >= min) && (max == null || price <= max) && (!special || p.num("specialOffer") != null)
    }
    // 0 综合, 1 newest, 4 oldest, 2 price up, 3 price down, 5 most viewed, 6 least viewed
    return when (r.int("priceOrderBy")) {
        1 -> list.sortedByDescending { it.str("publishDate") }
        4 -> list.sortedBy { it.str("publishDate") }
        2 -> list.sortedBy { it.num("price") }
        3 -> list.sortedByDescending { it.num("price") }
        5 -> list.sortedByDescending { it.num("views") }
        6 -> list.sortedBy { it.num("views") }
        else -> list.sortedByDescending { it.num("sort") }
    }
}

// ---- listings ----

private fun reports(r: Req, filter: (JsonObject) -> Boolean): List<JsonObject> {
    val acc = r.q("accountNo")
    return Store.rows("reports").filter { it.long("memberId") == r.meId && (acc == null || it.str("accountNo").orEmpty().contains(acc)) && filter(it) }
        .sortedByDescending { it.str("createDate") }
}

private fun gameAccount(rep: JsonObject?) = rep?.let { rp -> Store.rows("gameAccounts").firstOrNull { it.str("accountNo") == rp.str("accountNo") } }

/**
 * The platform logs into the listing's game account: the first poll after a (re)start is still
 * running (taskCode null); then a known account with another password gives 41005, one that asks
 * for an SMS code gives 2 until the right code is reported, anything else succeeds (6) and the
 * listing is published as a product.
 */
private fun taskStatus(t: JsonObject): JsonObject {
    val rep = Store.rows("reports").first { it.long("id") == t.long("infoId") }
    val polls = (t.int("polls") ?: 0) + 1
    t.put("polls", polls)
    fun status(code: String?, msg: String) =
        obj("taskCode" to code, "taskMsg" to msg, "taskId" to t.str("taskId"), "channel" to "app", "sign" to null, "msg" to msg)
    if (t.str("result") == "6") return status("6", "任务创建成功")
    if (polls < 2) return status(null, "客服上号中")
    val acct = gameAccount(rep)
    return when {
        acct != null && acct.str("accountPwd") != rep.str("accountPwd") -> { rep.put("accountCertif", "账号密码错误"); status("41005", "账号密码错误") }
        acct?.str("verifyCode") != null && !t.bool("codeOk") -> status("2", "需要验证码")
        else -> { publish(rep); t.put("result", "6"); status("6", "任务创建成功") }
    }
}

private fun publish(rep: JsonObject) {
    val id = (Store.rows("products").mapNotNull { it.long("id") }.maxOrNull() ?: 0) + 1
    val now = Store.now()
    Store.arr("products").add(obj("id" to id, "productId" to id, "createDate" to now, "modifyDate" to now,
        "productCategoryId" to rep.long("productCategoryId"), "productCategoryName" to Store.game(rep.long("productCategoryId"))?.str("name"),
        "name" to rep.str("name"), "productName" to rep.str("name"), "pic" to rep.str("pic"), "albumPics" to "[\"${rep.str("pic")}\"]",
        "attributeIds" to "[]", "price" to rep.num("cost"), "description" to rep.str("remark").orEmpty(), "memberId" to rep.long("memberId"),
        "publishStatus" to 1, "verifyStatus" to 1, "publishDate" to now, "productCode" to rep.str("productCode"), "serviceType" to 0,
        "type" to 0, "views" to 0, "isTop" to false, "sort" to 0, "accountNo" to rep.str("accountNo")))
    rep.put("productId", id).put("status", 1).put("emailLink", "1").put("accountCertif", "").put("publishStatus", 1).put("price", rep.num("cost"))
}

/** The compensation certificate (包赔证明) as a PNG: one "name: value" line per query field, in query order. */
internal fun proofCompensation(fields: Map<String, String>): ByteArray {
    val line = 32
    val image = BufferedImage(720, 24 + line * fields.size, BufferedImage.TYPE_INT_RGB)
    val g = image.createGraphics()
    g.color = Color.WHITE
    g.fillRect(0, 0, image.width, image.height)
    g.color = Color.BLACK
    g.font = Font(Font.SANS_SERIF, Font.PLAIN, 20)
    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
    fields.entries.forEachIndexed { i, (name, value) -> g.drawString("$name: $value", 20, 36 + i * line) }
    g.dispose()
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

/** The signing page of one of my contracts (recycle orderNo, order sn or id). */
private fun contract(r: Req): JsonObject {
    val id = r.p(0)
    val mine = id.isNotEmpty() &&
        (Store.rows("managers").any { it.long("memberId") == r.meId && (it.str("orderNo") == id || (it.str("orderNo").orEmpty().isNotEmpty() && it.str("id") == id)) } ||
            Store.rows("orders").any { it.long("memberID") == r.meId && (it.str("sn") == id || it.str("id") == id) })
    return if (mine) ok(null, "${Store.base}/files/contract/$id.html") else fail("合同暂未生成")
}

private fun uploadedBy(url: String?, r: Req) = url != null && Store.uploads[url.removePrefix(Store.base)]?.third == r.meId

/** The "file" part of a multipart body: (file name, content type, bytes). */
private fun multipartFile(r: Req): Triple<String, String, ByteArray>? {
    val boundary = r.contentType.substringAfter("boundary=", "").substringBefore(';').trim('"')
    if (boundary.isEmpty()) return null
    for (part in String(r.body, Charsets.ISO_8859_1).split("--$boundary")) {
        val head = part.substringBefore("\r\n\r\n", "")
        if (!head.contains("name=\"file\"")) continue
        val name = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            ?.let { String(it.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8).replace(Regex("[^\\w.-]"), "_") }?.ifEmpty { null } ?: "file"
        val type = Regex("(?i)content-type:\\s*([^\\r\\n]+)").find(head)?.groupValues?.get(1)?.trim() ?: "application/octet-stream"
        return Triple(name, type, part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
    }
    return null
}

// ---- bargains: status 0 offered, 3 countered by the seller, 1 agreed, 2 rejected, 4 buying, -2 expired ----

private val OPEN = setOf(0, 3)

private fun money(v: Double) = if (v % 1.0 == 0.0) v.toLong().toString() else "%.2f".format(java.util.Locale.ROOT, v)

private fun party(r: Req, b: JsonObject) = b.long("memberId") == r.meId || b.str("sellerId") == r.meId.toString()

private fun createBargain(r: Req): JsonObject {
    val b = r.json()
    val p = Store.product(b.str("productId"))?.takeIf { it.int("publishStatus") == 1 } ?: return fail("商品不存在或已下架")
    val price = p.num("price") ?: 0.0
    val amount = b.num("bargainAmount") ?: return fail("请输入有效价格")
    if (p.long("memberId") == r.meId) return fail("不能对自己的商品砍价")
    if (amount <= 0 || amount > price) return fail("出价需大于0且不高于商品价格")
    val now = Store.now()
    // A re-bid updates the open bargain on the same product.
    val order = Store.rows("bargains").firstOrNull {
        it.long("memberId") == r.meId && it.str("productId") == p.str("id") && it.int("status") in OPEN && it.str("overTime").orEmpty() >= now
    } ?: run {
        val seller = p.long("memberId")?.toString() ?: Store.settings.str("salesService") ?: "155"
        val md = if (p.long("memberId") != null) "_" + Store.md5(p.str("productCode").orEmpty()) else ""
        val groupId = "KAN_${r.meId}${md}_$seller"
        Store.groups.getOrPut(r.meId) { LinkedHashSet() }.add(groupId)
        obj("id" to Store.nextId(), "sn" to "KJ" + Store.stamp() + Store.nextId(), "createDate" to now, "memberId" to r.meId,
            "sellerId" to seller, "groupId" to groupId, "orderType" to 1, "productName" to p.str("name"), "productId" to p.long("id"),
            "productCategoryId" to p.long("productCategoryId"), "productCategoryName" to p.str("productCategoryName"),
            "productCode" to p.str("productCode"), "productSn" to p.str("productCode"), "pic" to p.str("pic"), "originAmount" to price,
            "phone" to r.me.str("phone"), "source" to "app", "payDate" to null, "merchantName" to null, "overTime" to Store.later(24))
            .also { Store.arr("bargains").add(it) }
    }
    order.put("bargainAmount", amount).put("amount", amount).put("counterAmount", null).put("discount", Math.round(amount / price * 100) / 10.0)
        .put("status", 0).put("bargainResult", 0).put("modifyDate", now)
    return ok(obj("sn" to order.str("sn")), "砍价已发起")
}

/** agree / reject / counter on an open bargain; null on success, else the reason. */
private fun act(b: JsonObject, action: String, price: Int?): String? {
    if (b.int("status") !in OPEN) return "砍价已结束"
    if (b.str("overTime").orEmpty() < Store.now()) { b.put("status", -2).put("bargainResult", -2); return "砍价已过期" }
    when (action) {
        "agree" -> {
            val amount = price?.toDouble() ?: (if (b.int("status") == 3) b.num("counterAmount") else b.num("bargainAmount"))
            b.put("status", 1).put("bargainResult", 1).put("amount", amount)
        }
        "reject" -> b.put("status", 2).put("bargainResult", 2)
        "counter" -> {
            if (price == null || price <= 0) return "请输入有效价格"
            b.put("status", 3).put("bargainResult", 3).put("amount", price.toDouble()).put("counterAmount", price.toDouble())
        }
        else -> return "未知操作"
    }
    b.put("modifyDate", Store.now())
    return null
}

private fun bargainEndpoint(r: Req, sn: String?, action: String, price: Int?, data: Any? = null): JsonObject {
    val b = Store.bargain(sn)?.takeIf { party(r, it) } ?: return fail("砍价订单不存在")
    return act(b, action, price)?.let { fail(it) } ?: ok(data, "操作成功")
}

/** A bargain card edited by a member (BargainMessageComp): 3 agree, 2 reject, 0 new price, 1 pay a counter, -2 expired. */
private fun applyCard(b: JsonObject, card: JsonObject) {
    val customer = card.int("customerPrice")
    val server = card.int("serverPrice")
    when (card.int("status")) {
        3 -> act(b, "agree", if (card.str("type") == "server") server else customer)
        2 -> act(b, "reject", null)
        1 -> if (card.str("type") == "server" && b.int("status") == 3) b.put("status", 4).put("modifyDate", Store.now())
        -2 -> if (b.int("status") in OPEN) b.put("status", -2).put("bargainResult", -2)
        0 -> if (server != null && server > 0 && server != b.num("counterAmount")?.toInt()) act(b, "counter", server)
            else if (customer != null && customer > 0 && b.int("status") in OPEN)
                b.put("bargainAmount", customer.toDouble()).put("amount", customer.toDouble()).put("status", 0).put("bargainResult", 0)
    }
}

private fun imGroup(r: Req?, groupId: String, sender: String, content: MessageContent) {
    r?.let { Store.groups.getOrPut(it.meId) { LinkedHashSet() }.add(groupId) }
    Backend.pendingIm += { RongCoreClient.deliverIncoming(ConversationType.GROUP, groupId, sender, content) }
}

/** Backend.sellerReply under the lock: the seller's card (and agreement text) into the bargain group. */
internal fun sellerReplyLocked(b: JsonObject, action: String, price: Int?): String? {
    act(b, action, price)?.let { return it }
    val card = obj("productCode" to b.str("productCode"), "productId" to b.str("productId"),
        "status" to when (action) { "agree" -> 3; "reject" -> 2; else -> 0 }, "orderStatus" to 0,
        "goodPrice" to b.num("originAmount")?.toInt(), "customerPrice" to b.num("bargainAmount")?.toInt(),
        "serverPrice" to if (action == "reject") 0 else b.num("amount")?.toInt(), "initiatorId" to b.str("memberId"),
        "sn" to b.str("sn"), "type" to if (action == "reject") "customer" else "server")
    val group = b.str("groupId")!!
    val seller = b.str("sellerId")!!
    imGroup(null, group, seller, BargainMessage(obj("content" to card).toString().toByteArray()))
    if (action == "agree") imGroup(null, group, seller, TextMessage.obtain("同意此价格成交"))
    return null
}
