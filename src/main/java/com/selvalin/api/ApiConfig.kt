package com.selvalin.api

/**
 * The server URLs are read on each access: the system property named in the getter when it is set
 * (e.g. to a local server), else the given URL. The other getters return fixed values.
 */
object ApiConfig {

    // 主站
    val API_URL: String
        get() {
            // No trailing slash here; ApiClient appends "/api/" itself.
            return System.getProperty("selvalin.api.url") ?: "https://shop.example/prodapi"
        }

    // 主站 H5
    val API_URL_H5: String
        get() {
            return System.getProperty("selvalin.h5.url") ?: "https://m.shop.example"
        }

    // 高德 Web 服务
    val AMAP_URL: String
        get() {
            return System.getProperty("selvalin.amap.url") ?: "https://restapi.amap.com/"
        }

    val APP_KEY: String
        get() {
            return "YOUR_APP_KEY"
        }

    // 客服 --- 对外
    val SALES_CUSTOMER_SERVICE: String
        get() {
            return "155"
        }
}
