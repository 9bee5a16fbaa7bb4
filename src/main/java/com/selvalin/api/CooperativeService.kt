package com.selvalin.api

/**
 * One entry of cooperativeValuePage: a service account of the platform. Chat rows match id
 * against the sender's user id; complaint types use name only.
 */
data class CooperativeService(
    val id: Int? = null,
    val userName: String? = null,
    val avatar: String? = null,
    val name: String? = null
)
