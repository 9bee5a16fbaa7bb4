/*
 * Bundles a BaseApiRes of GoodsOrderData with a loading flag and optional error text, all
 * defaulted.
 */
package com.selvalin.viewModel

import com.selvalin.components.BaseApiRes

data class UiState2(
    val data: BaseApiRes<GoodsOrderData> = BaseApiRes<GoodsOrderData>(),
    val loading: Boolean = false,
    val error: String? = null
)
