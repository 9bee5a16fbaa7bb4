/*
 * One category attribute record; only id and name are required, and attrValue is mutable so a
 * chosen value can be stored in place.
 */
package com.selvalin.viewModel

data class CategoryPropertyData(
    val id: Int,
    val createDate: String? = null,
    val modifyDate: String? = null,
    val name: String,
    val productCategoryId: Int? = null,
    val productCategoryType: Int? = null,
    val attributeCategoryType: Int? = null,
    val required: Int? = null,
    var attrValue: String? = null
)
