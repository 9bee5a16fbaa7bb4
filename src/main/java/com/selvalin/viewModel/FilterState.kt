/*
 * Immutable paging and filter values, where null means a filter is unset.
 */
package com.selvalin.viewModel

data class FilterState(
    val pageNum: Int = 1,
    val pageSize: Int = 10,
    val priceSectionStart: String? = null,
    val priceSectionEnd: String? = null,
    val productName: String = "",
    val serviceType: String? = null,
    val serviceTypeFake: String? = null,
    val attributeIds: List<Int>? = null,
    val sortType: Int? = null,
    val specialOffer: String? = null,
    val priceOrderBy: Int? = 0,
    val bargain: String? = null
)
