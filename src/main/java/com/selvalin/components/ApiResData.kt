/*
 * Generic result holder: a list of records and a total count, empty and zero by default.
 */
package com.selvalin.components

data class ApiResData<T>(
    val records: List<T> = emptyList(),
    val total: Int = 0
)
