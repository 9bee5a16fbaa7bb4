/*
 * Holds one bargain order record as plain fields, each nullable and defaulting to null, so an
 * instance can be built with any subset of them set. Nothing here parses, checks or converts a
 * value.
 */
package com.selvalin.components.model

data class BargainOrderMyListType(
    val id: Int? = null,
    val createDate: String? = null,
    val modifyDate: Any? = null,
    val memberId: Int? = null,
    val sn: String? = null,
    val status: Any? = null,
    val orderType: Int? = null,
    val productName: String? = null,
    val productId: Int? = null,
    val productCategoryId: Int? = null,
    val amount: Double? = null,
    val bargainAmount: Double? = null,
    val originAmount: Double? = null,
    val discount: Double? = null,
    val bargainResult: Int? = null,
    val memo: Any? = null,
    val payDate: String? = null,
    val tradeNo: Any? = null,
    val tradeStatus: Any? = null,
    val overTime: String? = null,
    val source: String? = null,
    val createUser: Any? = null,
    val modifyUser: Any? = null,
    val phone: Any? = null,
    val productCode: Any? = null,
    val pic: Any? = null,
    val productSn: Any? = null,
    val productCategoryName: Any? = null,
    val merchantName: Any? = null
)
