/*
 * Bundles a BaseApiRes of ReportReleasedRes with a loading flag and optional error text, all
 * defaulted.
 */
package com.selvalin.viewModel

import com.selvalin.components.BaseApiRes

data class UiState3(
    val data: BaseApiRes<ReportReleasedRes> = BaseApiRes<ReportReleasedRes>(),
    val loading: Boolean = false,
    val error: String? = null
)
