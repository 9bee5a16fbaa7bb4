package com.selvalin.viewModel

/**
 * One quick question of chatMessageList with its canned answer. Destructured as (id, _, problem).
 */
data class QuickMessageListType(
    val id: Int? = null,
    val answer: String? = null,
    val problem: String? = null
)
