package com.selvalin.api

/**
 * ID card data recognised from the front side: name, ID number and the key sent back with
 * nameauth.
 */
data class CheckCardsRes(
    val name: String,
    val idNum: String,
    val key: String
)
