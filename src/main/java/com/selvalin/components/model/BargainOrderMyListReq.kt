/*
 * Carries one product id, held as a String, for a request.
 */
package com.selvalin.components.model

data class BargainOrderMyListReq(
    val productId: String
)
