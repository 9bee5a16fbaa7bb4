/*
 * Holds the sn of a bargain success; sn is non-null, which is why the message decoders default it
 * to an empty string.
 */
package com.selvalin.components.msgComp

data class BargainSuccessType (
    val sn: String,
)
