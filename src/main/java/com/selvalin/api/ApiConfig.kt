package com.selvalin.api

/**
 * Getters return fixed values, so each read yields the same string.
 */
object ApiConfig {

    // 主站
    val API_URL: String
        get() {
            // No trailing slash here; ApiClient appends "/api/" itself.
            return "https://shop.example/prodapi"
        }

    // 主站 H5
    val API_URL_H5: String
        get() {
            return "https://m.shop.example"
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
