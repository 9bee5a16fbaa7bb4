package com.selvalin.api

/**
 * One help-center article; HelpViewModel matches title against its item labels.
 */
data class HelpCenterType(
    val title: String? = null,
    val content: String? = null
)
