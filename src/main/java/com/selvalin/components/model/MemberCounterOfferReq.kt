/*
 * Pairs an integer counter offer with a string id; neither may be null.
 */
package com.selvalin.components.model

data class MemberCounterOfferReq(
    val counterOffer: Int,
    val id: String
)
