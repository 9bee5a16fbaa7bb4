package com.selvalin.viewModel

/**
 * One coupon of couponPage. createDate is "yyyy-MM-dd HH:mm:ss"; the coupon is valid for one
 * year from it.
 */
data class CouponListPage(
    val type: Int? = null,
    val name: String? = null,
    val money: String? = null,
    val rule: String? = null,
    val redeemCode: String? = null,
    val createDate: String? = null
)
