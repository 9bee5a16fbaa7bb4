/*
 * Pairs a product id with a bargain amount; both fields are required.
 */
package com.selvalin.components.model

data class CreateBargainReq(
    val productId: String,
    val bargainAmount: Double
)
