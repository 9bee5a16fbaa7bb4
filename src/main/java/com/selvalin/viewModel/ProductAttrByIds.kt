package com.selvalin.viewModel

/**
 * One attribute value of getProductAttrByIds, grouped by its category id.
 */
data class ProductAttrByIds(
    val productAttributeCategoryId: Int? = null,
    val name: String? = null
)
