/*
 * Holds the url carried by a ForSaleMessage; it is never null.
 */
package com.selvalin.components.msgComp

data class ForSaleType(
    val url: String
)
