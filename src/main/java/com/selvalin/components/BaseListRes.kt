package com.selvalin.components

/**
 * Wrapper of unpaged lists: data is the whole list.
 */
data class BaseListRes<T>(
    val code: Int,
    val msg: String,
    val data: List<T>
)
