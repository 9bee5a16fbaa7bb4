package com.selvalin.viewModel

/**
 * One coupon rule of couponList; the list page looks rules up by type.
 */
data class CouponListItem(
    val type: Int? = null,
    val money: String? = null
)
