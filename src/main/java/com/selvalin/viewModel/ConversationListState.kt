package com.selvalin.viewModel

/**
 * Query of the conversation list: a search name and the paging cursor of
 * getConversationListByPage (timeStamp 0 = first page).
 */
data class ConversationListState(
    val name: String = "",
    val timeStamp: Long = 0,
    val count: Int = 20,
    val topPriority: Boolean? = null
)
