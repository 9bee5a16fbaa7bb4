package com.selvalin.api

/**
 * Body of getStatBrowseUv: the product being viewed.
 */
data class UV(
    val productId: String
)
