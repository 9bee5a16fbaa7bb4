/*
 * A plain data holder carrying one nullable string, sn.
 */
package com.selvalin.components

data class BargainResponseData(
    val sn: String?
)
