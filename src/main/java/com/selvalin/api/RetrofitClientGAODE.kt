package com.selvalin.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * AMap web service (getAddress, convertToGCJ02 in ApiService). It has its own plain client, so
 * the app's Token header is never sent to AMap.
 */
object RetrofitClientGAODE {
    val api: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(ApiConfig.AMAP_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
