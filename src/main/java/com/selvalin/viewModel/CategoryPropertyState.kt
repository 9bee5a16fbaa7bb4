/*
 * Immutable UI state for category attributes, defaulting to empty lists, no loading and no error.
 */
package com.selvalin.viewModel

data class CategoryPropertyState(
    val data: List<CategoryPropertyData> = emptyList(),
    val attrList: List<CategoryPropertyData> = emptyList(),
    val attrArr: List<String> = emptyList(),
    val loading: Boolean = false,
    val error: String? = null
)
