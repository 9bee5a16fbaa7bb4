/*
 * Holds paging, filter and sort settings for a goods list: paging starts at page 1 with 10 items,
 * and the nullable filters default to null.
 */
package com.selvalin.viewModel

data class GoodsState (
    val pageNum: Int = 1,
    val pageSize: Int= 10,
    val type: Int = 0,
    val priceSectionStart: String? = null,
    val priceSectionEnd: String? = null,
    val productName: String = "",
    val serviceType: String? = null,
    val serviceTypeFake: String? = null,
    val attributeIds: List<Int>? = null,
    val sortType: String? = null,
    val specialOffer: String? = null,
    val priceOrderBy: Int? = null,
)
