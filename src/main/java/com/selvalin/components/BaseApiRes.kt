package com.selvalin.components

/**
 * Wrapper of paged lists: data holds one page of records and the total count on the server.
 */
data class BaseApiRes<T>(
    val code: Int = 0,
    val msg: String = "",
    val data: ApiResData<T>? = null
)
