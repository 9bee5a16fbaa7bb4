/*
 * Immutable pair of strings carried as PaymentMethodMessage content.
 */
package com.selvalin.components.msgComp

data class PaymentMethodType(val name: String, val moneyReceiving: String)
