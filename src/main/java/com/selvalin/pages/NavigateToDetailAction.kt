/*
 * Adapts one product into a click action that navigates to the route "detail/" followed by that
 * product's id.
 */
package com.selvalin.pages

import androidx.navigation.NavController
import com.selvalin.components.GoodType

@Suppress("UNCHECKED_CAST")
internal class NavigateToDetailAction(private val navController: NavController, private val item: GoodType) : Function0<Unit> {
    override fun invoke() {
        navigateToDetail()
    }

    fun navigateToDetail() {
        navController.navigate("detail/" + item.id)
    }
}
