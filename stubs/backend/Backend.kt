// Stand-in for the app's backend: an in-memory HTTP server on 127.0.0.1 (lifecycle, dispatch, helpers).
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Serves ApiService (relative paths under "<base>/prodapi/api/" or "<base>/api/", absolute ones under
 * "/prodapi/api/") and the AMap web service ("/v3/..." under any prefix), plus "/files/..." for images
 * and uploads and the H5 host's compensation certificate image ("/api/proofCompensation", selvalin.h5.url
 * = [baseUrl]). Point the app at it with the system properties selvalin.api.url = [apiUrl] and
 * selvalin.amap.url = [amapUrl]. Requests that need a user and carry no valid Token header answer
 * HTTP 200 with body code 401. State lives in memory and starts from stubs/backend/seed.json.
 */
object Backend {
    internal val gson = GsonBuilder().serializeNulls().create()
    private val lock = Any()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** IM deliveries queued by a handler; run after the handler, outside the lock. */
    internal val pendingIm = mutableListOf<() -> Unit>()

    val port: Int get() = server?.address?.port ?: 0
    val baseUrl: String get() = "http://127.0.0.1:$port"
    /** Value for selvalin.api.url (ApiClient appends "/api/"). */
    val apiUrl: String get() = "$baseUrl/prodapi"
    /** Value for selvalin.amap.url. */
    val amapUrl: String get() = "$baseUrl/"

    /** Starts the server (once) on an ephemeral port, loads the seed data, and returns the port. */
    fun start(): Int = synchronized(lock) {
        server?.let { return it.address.port }
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val ex = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        s.executor = ex
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        executor = ex
        Store.load(baseUrl)
        s.address.port
    }

    fun stop() = synchronized(lock) {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /** Back to the seed data: drops tokens, codes, uploads, favourites, history and every change. */
    fun reset() = synchronized(lock) { Store.load(baseUrl) }

    /** The last SMS code sent to this phone (login or account cancellation), or null. */
    fun lastCode(phone: String): String? = synchronized(lock) { Store.codes[phone]?.first }

    /**
     * Acts as the seller of bargain [sn] (their client and the service together): "counter" with a
     * price, "agree" or "reject". Changes the bargain's state and delivers the seller's bargain card
     * (plus "同意此价格成交" on agree) into the bargain group through the IM stand-in.
     */
    fun sellerReply(sn: String, action: String, price: Int? = null) {
        synchronized(lock) {
            val b = Store.bargain(sn) ?: error("no bargain $sn")
            sellerReplyLocked(b, action, price)?.let { error(it) }
        }
        flushIm()
    }

    private fun flushIm() {
        val jobs = synchronized(lock) { pendingIm.toList().also { pendingIm.clear() } }
        jobs.forEach { job -> runCatching(job).onFailure { System.err.println("backend: IM delivery failed: $it") } }
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path
            when {
                path.startsWith("/files/") -> {
                    val f = synchronized(lock) { Store.file(path) }
                    if (f == null) send(ex, 404, "text/plain", "not found".toByteArray())
                    else send(ex, 200, f.second, f.first)
                }
                path.endsWith("/api/proofCompensation") -> send(ex, 200, "image/png", proofCompensation(query(ex.requestURI.rawQuery)))
                else -> {
                    val key = if (path.contains("/v3/")) path.substring(path.indexOf("/v3/") + 1)
                    else path.removePrefix("/prodapi").removePrefix("/api/").removePrefix("/")
                    val res = synchronized(lock) { dispatch(ex, key) }
                    flushIm()
                    if (res == null) send(ex, 404, "application/json", """{"code":404,"msg":"Not Found"}""".toByteArray())
                    else send(ex, 200, "application/json;charset=UTF-8", gson.toJson(res).toByteArray())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            runCatching { send(ex, 500, "text/plain", e.toString().toByteArray()) }
        } finally {
            ex.close()
        }
    }

    /** Null when no route matches. */
    private fun dispatch(ex: HttpExchange, key: String): JsonElement? {
        val method = ex.requestMethod.uppercase()
        for (route in routes) {
            if (route.method != method) continue
            val m = route.regex.matchEntire(key) ?: continue
            val token = ex.requestHeaders.getFirst("Token")
            val user = Store.userByToken(token)
            if (route.auth && user == null) return fail("登录已过期，请重新登录", 401)
            val req = Req(m.groupValues.drop(1), query(ex.requestURI.rawQuery), ex.requestBody.readBytes(),
                ex.requestHeaders.getFirst("Content-Type") ?: "", token, user)
            return try {
                route.handle(req)
            } catch (e: Exception) {
                e.printStackTrace()
                pendingIm.clear()
                fail("请求参数错误: ${e.message}")
            }
        }
        return null
    }

    private fun query(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val i = it.indexOf('=')
            if (i < 0) dec(it) to "" else dec(it.substring(0, i)) to dec(it.substring(i + 1))
        }

    private fun dec(s: String) = URLDecoder.decode(s, "UTF-8")

    private fun send(ex: HttpExchange, status: Int, type: String, body: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.use { it.write(body) }
    }

    internal val tinyPng: ByteArray = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="
    )
}

/** One endpoint: method, path relative to ".../api/" ("{}" = one path segment), whether it needs a user. */
internal class Route(val method: String, path: String, val auth: Boolean = false, val handle: (Req) -> JsonElement) {
    val regex = Regex(path.replace("{}", "([^/]*)"))
}

internal class Req(
    val params: List<String>,
    val query: Map<String, String>,
    val body: ByteArray,
    val contentType: String,
    val token: String?,
    val user: JsonObject?,
) {
    val me: JsonObject get() = user!!
    val meId: Long get() = me.long("id")!!
    fun p(i: Int) = params[i]
    fun q(name: String): String? = query[name]?.takeIf { it.isNotEmpty() }
    fun int(name: String) = q(name)?.toIntOrNull()
    fun long(name: String) = q(name)?.toLongOrNull()
    fun json(): JsonObject = String(body, Charsets.UTF_8).let {
        if (it.isBlank()) JsonObject() else JsonParser.parseString(it).asJsonObject
    }
}

// ---- JSON helpers ----

internal fun JsonObject.str(k: String): String? = get(k)?.takeIf { !it.isJsonNull }?.let {
    if (it.isJsonPrimitive) it.asString else it.toString()
}
internal fun JsonObject.num(k: String): Double? = str(k)?.toDoubleOrNull()
internal fun JsonObject.int(k: String): Int? = num(k)?.toInt()
internal fun JsonObject.long(k: String): Long? = num(k)?.toLong()
internal fun JsonObject.bool(k: String): Boolean = str(k) == "true"
internal fun JsonObject.put(k: String, v: Any?): JsonObject = apply { add(k, tree(v)) }

internal fun tree(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    else -> Backend.gson.toJsonTree(v)
}

internal fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply { pairs.forEach { (k, v) -> put(k, v) } }

/** BaseRes / BaseListRes: {code, msg, data}. */
internal fun ok(data: Any? = null, msg: String = "操作成功") = obj("code" to 200, "msg" to msg, "data" to data)

internal fun fail(msg: String, code: Int = 500) = obj("code" to code, "msg" to msg, "data" to null)

/** BaseApiRes: data = {records, total}, paged by the request's pageNum (from 1) and pageSize. */
internal fun page(list: List<JsonElement>, r: Req): JsonObject {
    val num = (r.int("pageNum") ?: 1).coerceAtLeast(1)
    val size = (r.int("pageSize") ?: 10).coerceAtLeast(1)
    val records = list.drop(((num - 1).toLong() * size).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()).take(size)
    return ok(obj("records" to records, "total" to list.size))
}
