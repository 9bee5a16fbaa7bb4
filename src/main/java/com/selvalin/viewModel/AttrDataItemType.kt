/*
 * Immutable record for one attribute entry, as a data class with value-based equality and copy.
 */
package com.selvalin.viewModel

/**
 * Only id and name are required; every other property defaults to null, so partial records can be
 * built, and the Any? properties accept values of any type.
 */
data class AttrDataItemType(
    val id: Int,
    val createDate: String? = null,
    val modifyDate: String? = null,
    val ids: Any? = null,
    val productAttributeCategoryId: Int? = null,
    val name: String,
    val mark: Int? = null,
    val gameEquipName: String? = null,
    val productCategoryId: Any? = null,
    val productCategoryName: Any? = null,
    val productAttributeCategoryName: Any? = null,
    val productCategoryType: Any? = null,
    val type: Int? = null,
    val price: Double? = null,
    val englishName: Any? = null,
    val sort: Int? = null,
    val classId: Any? = null,
    val isCore: Int? = null
)
