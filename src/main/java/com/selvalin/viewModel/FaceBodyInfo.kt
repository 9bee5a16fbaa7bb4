/*
 * Immutable bundle of seven strings that FaceBodyViewModel casts API response data into.
 */
package com.selvalin.viewModel

data class FaceBodyInfo(
    val userId: String,
    val nonce: String,
    val sign:String,
    val appId:String,
    val orderNo:String,
    val faceId:String,
    val license:String,
)
