/*
 * Holds a single optional sn string, which defaults to null.
 */
package com.selvalin.components.model

data class CreateBargainRes(
    val sn: String? = null
)
