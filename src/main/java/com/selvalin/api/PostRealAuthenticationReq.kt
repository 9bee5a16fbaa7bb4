package com.selvalin.api

/**
 * Real-name submission: key comes from the front side's CheckCardsRes, the image URLs from the
 * uploads.
 */
data class PostRealAuthenticationReq(
    val key: String,
    val name: String,
    val idNum: String,
    val idcardFront: String,
    val idcardBack: String
)
