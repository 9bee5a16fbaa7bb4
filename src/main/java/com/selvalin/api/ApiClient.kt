/*
 * Builds one shared OkHttpClient and, on first use, the Retrofit ApiService behind every call.
 * Requests pass the logging interceptor, then NetworkInterceptor, then an inline interceptor. That
 * interceptor adds the stored token as a Token header and reads the whole response body. When the
 * body's JSON code is 401, it clears the token and emits on GlobalEventBus.needLogin. Reading
 * consumes the body, so a new body is built from the same text for Gson. MyApplication.instance is
 * read while the object initialises, so it has to be available before ApiClient is first used.
 */
package com.selvalin.api

import android.util.Log

import com.selvalin.MyApplication

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    /**
     * Computed once when the object loads, so a later change to the system property behind
     * ApiConfig.API_URL does not move it; the trailing slash is required by Retrofit's baseUrl.
     */
    private val BASE_URL = ApiConfig.API_URL + "/api/"

    private val logging =
        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }

    private val client: OkHttpClient =
        OkHttpClient.Builder()
            // ✅ 日志拦截器
            .addInterceptor(logging)

            // ✅ 网络状态监控
            .addInterceptor(NetworkInterceptor(MyApplication.instance))

            // ✅ 业务拦截器：不破坏 body，只解析 code
            .addInterceptor { chain ->
                val request = chain.request()

                // =========================================================
                // ✅ 自动注入 token
                // =========================================================
                val token = TokenManager.getToken(MyApplication.instance)

                val newRequest =
                    request.newBuilder().apply {
                        if (!token.isNullOrEmpty()) addHeader("Token", token)
                    }.build()

                val response = chain.proceed(newRequest)
                val body = response.body

                // 注意：string() 只能读一次
                val mediaType = body?.contentType()
                val bodyString = body?.string().orEmpty()
                // Blank bodies, whitespace-only ones included, come back empty and skip the 401
                // check.
                if (bodyString.isBlank()) {
                    // okhttp 流只能读一次，这里构造一个新的空 body 返回
                    val emptyBody = "".toResponseBody(mediaType ?: "application/json".toMediaType())
                    return@addInterceptor response.newBuilder().body(emptyBody).build()
                }

                // 业务 code 为 401 时清除 token 并通知重新登录
                runCatching {
                    // optInt yields 0 for a missing code and converts a string "401" to 401; a
                    // body that is not a JSON object throws here, is logged, and is still returned
                    // with the same text.
                    val code = JSONObject(bodyString).optInt("code")

                    if (code == 401) {
                        TokenManager.clearToken(MyApplication.instance)
                        GlobalEventBus.needLogin.tryEmit(Unit)
                    }
                }.onFailure {
                    Log.e("ApiClient", "响应不是合法 JSON: ${it.message}")
                }

                val newBody = bodyString.toResponseBody(mediaType ?: "application/json".toMediaType())
                return@addInterceptor response.newBuilder().body(newBody).build()
            }
            .build()

    /**
     * Built on first access with Kotlin's default synchronized lazy, so concurrent first callers
     * share one instance.
     */
    val api: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
