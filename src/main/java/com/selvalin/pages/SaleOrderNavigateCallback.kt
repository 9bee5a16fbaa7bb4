/*
 * Navigates after a Boolean outcome: true opens the recycleMerchant route, false opens publish/.
 */
package com.selvalin.pages

import androidx.navigation.NavController

class SaleOrderNavigateCallback(
    private val navController: NavController,
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            navController.navigate("recycleMerchant")
        } else {
            navController.navigate("publish/")
        }
    }
}
