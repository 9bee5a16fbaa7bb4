package com.selvalin.components

/**
 * Defaults describe the idle state: empty data, not loading, no error. message holds the status
 * text of the last request, success or failure.
 */
data class UiState(
    val data: BaseApiRes<GoodType> = BaseApiRes(),
    val loading: Boolean = false,
    val error: String? = null,
    val message: String? = null
)
