/*
 * Plain value record for one bargain, with every field nullable and defaulting to null, so it can
 * be built from any subset of values.
 */
package com.selvalin.components.msgComp

data class BargainMessageType (
    val productCode: String? = null,
    val productId: String? = null,
    val status: Int? = null,
    val orderStatus: Int? = null,
    val goodPrice: Int? = null,
    val customerPrice: Int? = null,
    val serverPrice: Int? = null,
    val initiatorId: String? = null,
    val sn: String? = null,
    val id: Int? = null,
    val type: String? = null,
)
