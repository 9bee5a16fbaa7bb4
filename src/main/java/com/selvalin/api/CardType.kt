package com.selvalin.api

/**
 * Side of the ID card being uploaded for real-name authentication.
 */
enum class CardType {
    FRONT,
    BACK
}
