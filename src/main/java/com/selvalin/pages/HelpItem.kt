/*
 * Holds two integer icon values, a label, and content text that defaults to empty.
 */
package com.selvalin.pages

data class HelpItem(
    val icon: Int,
    val icond:Int,
    val label: String,
    val content: String = ""
)
