package com.selvalin.viewModel

/**
 * One row of the goods manager list. orderNo is the contract number; status 2 and 3 are under
 * review, 4 failed.
 */
data class GoodsOrderData(
    val id: Int? = null,
    val orderNo: String? = null,
    val accountNo: String? = null,
    val soldPrice: Double? = null,
    val status: Int? = null,
    val createDate: String = ""
)
