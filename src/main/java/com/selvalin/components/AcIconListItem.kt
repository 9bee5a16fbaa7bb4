/*
 * Holds one icon list entry: a label, a URL and an integer icon id.
 */
package com.selvalin.components

data class AcIconListItem(
    val label: String,
    val url: String,
    val icon: Int
)
