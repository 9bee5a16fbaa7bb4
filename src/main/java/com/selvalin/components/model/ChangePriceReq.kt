/*
 * Pairs an optional integer id with a price kept as text.
 */
package com.selvalin.components.model

data class ChangePriceReq(
    val id: Int? = null,
    val price: String? = null,
)
