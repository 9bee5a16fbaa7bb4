/*
 * Holds the strings for a confirm dialog plus an optional confirm callback, which defaults to
 * null.
 */
package com.selvalin.components

data class ConfirmDialogState(
    val title: String,
    val text: String,
    val confirmText: String,
    val onConfirm: (() -> Unit)? = null
)
