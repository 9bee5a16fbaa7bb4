package com.selvalin.api

/**
 * Asks for the result of the face check started with faceBodyGetApp's orderNo.
 */
data class FaceBodyQueryReq(
    val orderNo: String
)
