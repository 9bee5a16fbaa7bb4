/*
 * Holds one flat record of order data, such as identifiers, dates, amounts, product references and
 * contact fields, as an immutable data class. Its generated equality, hashing, copy and string
 * form cover every listed property.
 */
package com.selvalin.components.model

/**
 * Every property defaults to null, so an instance can be built with no arguments and any unset
 * field stays null. Properties typed Any? carry no type guarantee, so readers must check or cast
 * them. pictureUrl and pictureURL are separate properties.
 */
data class MyBuyOrderList(
    val id: Int? = null,
    val createDate: String? = null,
    val modifyDate: Any? = null,
    val memberID: Any? = null,
    val sn: String? = null,
    val status: Any? = null,
    val amount: Any? = null,
    val originAmount: Any? = null,
    val bargainAmount: Long? = null,
    val discount: Any? = null,
    val memo: Any? = null,
    val payDate: Any? = null,
    val tradeNo: Any? = null,
    val tradeStatus: Any? = null,
    val orderType: Any? = null,
    val productName: Any? = null,
    val productID: Any? = null,
    val productCategoryID: Long? = null,
    val overTime: Any? = null,
    val name: Any? = null,
    val phone: String? = null,
    val pictureUrl: String? = null,
    val qq: Any? = null,
    val wechat: String? = null,
    val orderStatus: Any? = null,
    val email: String? = null,
    val remark: Any? = null,
    val createUser: Any? = null,
    val modifyUser: Any? = null,
    val sourceBy: Any? = null,
    val cost: Any? = null,
    val compensations: Any? = null, // 索赔
    val gameAccount: String? = null,
    val payeeAccount: Any? = null, //收款账户
    val store: Any? = null,
    val productCode: String? = null,
    val floorPrice: Any? = null,
    val voucher: Any? = null,
    val type: Any? = null,
    val isDeposit: Any? = null,
    val category: Any? = null,
    val importDate: Any? = null,
    val specialMark: Any? = null,
    val isNewKe: Any? = null,
    val cooperationAnchor: Any? = null,
    val peer: Any? = null,
    val pictureURL: Any? = null,
    val isNewKeOther: Any? = null
)
