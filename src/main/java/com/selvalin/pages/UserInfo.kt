/*
 * Holds the nullable front and back ID-card strings, so either one may be absent.
 */
package com.selvalin.pages

data class UserInfo(
    val idcardFront: String?,
    val idcardBack: String?
)
