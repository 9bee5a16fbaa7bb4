package com.selvalin.api

/**
 * The main site's ApiService under another name: same client, interceptors and base URL as
 * ApiClient.
 */
object RetrofitClient {
    val api: ApiService
        get() = ApiClient.api
}
