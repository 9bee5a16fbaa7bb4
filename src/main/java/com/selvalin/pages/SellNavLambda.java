/*
 * Zero-argument invoke that passes a captured NavController and state to a handler chosen by index
 * and returns its result.
 */
package com.selvalin.pages;

import androidx.navigation.NavController;

/** Lambda for navigation actions that need a NavController and a state. */
public final class SellNavLambda implements yd.a_2 {
  public final int index;

  public final NavController navController;
  public final i1.r1_2 state;

  public SellNavLambda(NavController navController, i1.r1_2 state, int index) {
    this.index = index;
    this.navController = navController;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    switch (this.index) {
      case 0:
        return SellKt.onForSaleClicked(this.navController, this.state);
      // Any index other than 0 runs the setting screen's log-out completion handler instead of the
      // sell one.
      default:
        return SettingKt.onLogOutComplete(this.navController, this.state);
    }
  }
}
