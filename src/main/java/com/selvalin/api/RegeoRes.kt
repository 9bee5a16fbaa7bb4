/*
 * Gson fills these fields from the reverse-geocoding reply, and a key missing from that reply
 * stays null.
 */
package com.selvalin.api

import com.google.gson.annotations.SerializedName

/**
 * AMap reverse geocoding (v3/geocode/regeo). status "1" means success.
 */
data class RegeoRes(
    val status: String? = null,
    val info: String? = null,
    val regeocode: Regeocode? = null
) {
    /**
     * SerializedName maps the snake_case key onto this field.
     */
    data class Regeocode(
        @SerializedName("formatted_address")
        val formattedAddress: String? = null
    )
}
