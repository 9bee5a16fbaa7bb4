/*
 * Zero-argument invoke that hands an InfoChitchatModel, a NavController and a state to the publish
 * or recycle handler in SellKt.
 */
package com.selvalin.pages;

import androidx.navigation.NavController;

import com.selvalin.viewModel.InfoChitchatModel;

/** Lambda for SellKt onClick actions. Delegates to SellKt static methods. */
public final class SellActionLambda implements yd.a_2 {
  public final int index;
  public final InfoChitchatModel infoModel;

  public final NavController navController;
  public final i1.r1_2 state;

  /**
   * The two constructors take the same three values and differ only in parameter order: model,
   * NavController, state fixes index 0, while model, state, NavController fixes index 1. Both
   * branches pass the values in one order regardless.
   */
  public SellActionLambda(InfoChitchatModel infoModel, NavController navController, i1.r1_2 state) {
    this.index = 0;
    this.infoModel = infoModel;
    this.navController = navController;
    this.state = state;
  }

  public SellActionLambda(InfoChitchatModel infoModel, i1.r1_2 state, NavController navController) {
    this.index = 1;
    this.infoModel = infoModel;
    this.state = state;
    this.navController = navController;
  }

  @Override
  public final Object invoke() {
    switch (this.index) {
      case 0:
        return SellKt.onPublishClicked(
            this.infoModel, this.navController, this.state);
      default:
        return SellKt.onRecycleClicked(
            this.infoModel, this.navController, this.state);
    }
  }
}
