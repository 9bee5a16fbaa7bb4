package com.selvalin

import androidx.annotation.DrawableRes

/**
 * One item of the bottom bar: its route, its label (empty for the centre sell button), the icon
 * and the icon shown while the item is selected.
 */
data class BottomNavItem(
    val route: String,
    val label: String,
    @DrawableRes val icon: Int,
    @DrawableRes val icon2: Int
)
