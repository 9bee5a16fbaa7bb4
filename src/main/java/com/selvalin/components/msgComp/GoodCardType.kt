/*
 * Product card payload; every field except the two required booleans defaults to null.
 */
package com.selvalin.components.msgComp

data class GoodCardType(
    val pic: String? = null,
    val productCode: String? = null,
    val name: String? = null,
    val price: Double? = null,
    val id: Long? = null,
    val url: String? = null,
    val isKeFu: Boolean,
    val isGua: Boolean
)
