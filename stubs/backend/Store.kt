// Stand-in for the app's backend: its in-memory data, loaded from stubs/backend/seed.json.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.MessageDigest
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Random
import java.util.UUID

/** Every access runs under Backend's lock. Ids and flags are stored as in the seed (JSON numbers). */
internal object Store {
    lateinit var base: String
    lateinit var db: JsonObject
    private val random = Random()
    private var seq = 1000L

    val tokens = HashMap<String, Long>()                          // token -> user id
    val codes = HashMap<String, Pair<String, String>>()           // phone -> (SMS code, key)
    val collects = HashMap<Long, LinkedHashSet<Long>>()           // user id -> product ids, oldest first
    val foot = HashMap<Long, MutableList<Long>>()                 // user id -> viewed product ids, newest first
    val uploads = HashMap<String, Triple<ByteArray, String, Long>>() // path -> (bytes, content type, owner)
    val cardKeys = HashMap<String, JsonObject>()                   // checkCards key -> recognised front side
    val tasks = HashMap<String, JsonObject>()                      // screenshot ("作图") task id -> task
    val groups = HashMap<Long, LinkedHashSet<String>>()            // user id -> IM groups the service knows of
    var pv = 0L

    fun load(baseUrl: String) {
        base = baseUrl
        val text = Backend::class.java.getResourceAsStream("/backend/seed.json")?.use { String(it.readBytes(), Charsets.UTF_8) }
            ?: File("stubs/backend/seed.json").readText()
        db = JsonParser.parseString(text.replace("\${base}", baseUrl)).asJsonObject
        rows("products").forEach { it.put("productId", it.get("id")) }
        listOf(tokens, codes, collects, foot, uploads, cardKeys, tasks, groups).forEach { it.clear() }
        seq = 1000
        pv = 0
    }

    fun arr(name: String): JsonArray = db.getAsJsonArray(name) ?: JsonArray().also { db.add(name, it) }
    fun rows(name: String): List<JsonObject> = arr(name).map { it.asJsonObject }
    val settings: JsonObject get() = db.getAsJsonObject("settings")

    fun nextId() = ++seq
    fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
    fun later(hours: Long): String = LocalDateTime.now().plusHours(hours).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
    fun stamp(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
    fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    // ---- users ----

    fun user(id: Long?) = rows("users").firstOrNull { it.long("id") == id }
    fun userBy(name: String?) = rows("users").firstOrNull { name != null && (it.str("username") == name || it.str("phone") == name) }
    fun userByToken(token: String?) = token?.let { tokens[it] }?.let { user(it) }

    fun issueToken(u: JsonObject): String {
        val token = "tk-" + UUID.randomUUID().toString().replace("-", "")
        tokens[token] = u.long("id")!!
        return token
    }

    fun sendCode(phone: String): String {
        val key = UUID.randomUUID().toString()
        codes[phone] = "%06d".format(random.nextInt(1_000_000)) to key
        return key
    }

    /** Code login with an unknown phone opens an account for it. */
    fun register(phone: String): JsonObject {
        val id = (rows("users").mapNotNull { it.long("id") }.maxOrNull() ?: 10000) + 1
        val u = obj("id" to id, "username" to phone, "phone" to phone, "password" to "", "nickname" to "用户" + phone.takeLast(4),
            "avatar" to "$base/files/img/avatar.png", "nameauthFlag" to 0, "idcardFront" to "", "idcardBack" to "", "whitelist" to false)
        arr("users").add(u)
        return u
    }

    fun removeUser(u: JsonObject) {
        arr("users").remove(u)
        tokens.values.removeAll { it == u.long("id") }
    }

    /** What getInfo shows: the user without password and the identity the ID-card check reads. */
    fun userView(u: JsonObject): JsonObject = u.deepCopy().apply { remove("password"); remove("idCard") }

    // ---- goods ----

    fun product(id: Any?) = rows("products").firstOrNull { it.str("id") == id?.toString() }
    fun onShelf() = rows("products").filter { it.int("publishStatus") == 1 && !it.bool("isClosed") }
    fun attrIds(p: JsonObject): List<Long> =
        p.str("attributeIds").orEmpty().trim('[', ']').split(',').mapNotNull { it.trim().toLongOrNull() }
    fun game(id: Long?) = rows("categories").firstOrNull { it.long("id") == id }

    fun collectsOf(u: JsonObject) = collects.getOrPut(u.long("id")!!) { LinkedHashSet() }
    fun footOf(u: JsonObject) = foot.getOrPut(u.long("id")!!) { mutableListOf() }
    fun addFoot(u: JsonObject, productId: Long) = footOf(u).apply { remove(productId); add(0, productId) }

    // ---- listings, bargains ----

    fun report(id: Any?, u: JsonObject) = rows("reports").firstOrNull { it.str("id") == id?.toString() && it.long("memberId") == u.long("id") }
    fun bargain(sn: String?) = rows("bargains").firstOrNull { it.str("sn") == sn }

    // ---- files ----

    fun file(path: String): Pair<ByteArray, String>? = when {
        path.startsWith("/files/img/") -> Backend.tinyPng to "image/png"
        path.startsWith("/files/contract/") ->
            "<html><body><h3>电子合同 ${path.substringAfterLast('/').removeSuffix(".html")}</h3></body></html>".toByteArray() to "text/html;charset=UTF-8"
        else -> uploads[path]?.let { it.first to it.second }
    }
}
