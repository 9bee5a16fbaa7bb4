/*
 * Immutable four-string value carried as StatementMessage content.
 */
package com.selvalin.components.msgComp

data class StatementMessageType(
    val productCode: String,
    val productPrice: String,
    val compensationFee: String,
    val price: String
)
