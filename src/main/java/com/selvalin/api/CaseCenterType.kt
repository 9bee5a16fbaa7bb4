package com.selvalin.api

/**
 * One recovery case of videoPage. img is a JSON array text such as ["url"]; createDate is parsed
 * by CaseItem as "yyyy-MM-dd HH:mm:ss".
 */
data class CaseCenterType(
    val img: String? = null,
    val title: String? = null,
    val createDate: String? = null
)
