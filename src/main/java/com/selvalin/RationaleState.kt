package com.selvalin

/**
 * A pending location-permission rationale: the dialog's title and text, and the reply handler that
 * gets true when the user wants to go on to the system permission request.
 */
class RationaleState(
    val title: String,
    val rationale: String,
    val onRationaleReply: (proceed: Boolean) -> Unit
)
