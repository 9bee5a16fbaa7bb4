package com.selvalin.components

/**
 * Defaults describe the idle state: empty data, not loading, no error.
 */
data class UiState(
    val data: BaseApiRes<GoodType> = BaseApiRes(),
    val loading: Boolean = false,
    val error: String? = null
)
