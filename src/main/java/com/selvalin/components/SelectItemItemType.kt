package com.selvalin.components

/**
 * One option of a radio or select form item: the value stored in the form and the label shown.
 */
data class SelectItemItemType(
    val value: String,
    val label: String
)

/**
 * One tab of a list filter: the status value it stands for and its label.
 */
data class SelectItemItemType2(
    val value: Int,
    val label: String
)
