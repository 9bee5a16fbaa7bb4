package com.selvalin.api

/**
 * AMap coordinate conversion (v3/assistant/coordinate/convert). status "1" means success;
 * locations is "lng,lat" in GCJ-02.
 */
data class ConvertRes(
    val status: String? = null,
    val info: String? = null,
    val locations: String? = null
)
