package com.selvalin.api

/**
 * An uploaded ID card image to be recognised, with the side it shows.
 */
data class CheckCardsReq(
    val url: String,
    val type: CardType
)
