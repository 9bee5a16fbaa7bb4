/*
 * Holds a sale form's inputs as strings that all default to empty.
 */
package com.selvalin.viewModel

/**
 * Only tradeType, accountNo and accountPwd can be reassigned in place; other fields change only
 * through copy.
 */
data class FormStateForSale(
    var tradeType: String = "",
    var accountNo: String = "",
    var accountPwd: String = "",
    val steamId: String = "",
    val cost: String = "",
    val basePrice: String = "",
    val wechat: String = "" ,
    val phone: String = "",
    val remark: String = ""
)
