/*
 * Zero-argument invoke that passes one captured NavController to a navigation handler in SecureKt,
 * SellKt, SettingKt, TipsKt, VerifyKt or ZhuxiaoCodeKt, chosen by index, and returns its result.
 */
package com.selvalin.pages;

import androidx.navigation.NavController;

/** Lambda wrapping a NavController for navigation actions; the index selects the action. */
public final class NavActionLambda implements yd.a_2 {
  public final int index;
  public final NavController navController;

  public NavActionLambda(NavController navController, int index) {
    this.index = index;
    this.navController = navController;
  }

  @Override
  public final Object invoke() {
    // Indexes 0 to 9 each map to one handler; 10 and any other value reach
    // ZhuxiaoCodeKt.onBackClick, so a wrong index still navigates rather than failing.
    switch (this.index) {
      case 0:
        return SecureKt.navigateToForgotPassword(this.navController);
      case 1:
        return SellKt.navigateToHome(this.navController);
      case 2:
        return SellKt.navigateToForSale(this.navController);
      case 3:
        return SettingKt.navigateToCancelAccount(this.navController);
      case 4:
        return SettingKt.navigateBack(this.navController);
      case 5:
        return SettingKt.navigateToSecure(this.navController);
      case 6:
        return SettingKt.navigateToAuthName(this.navController);
      case 7:
        return TipsKt.navigateBackFromTips1(this.navController);
      case 8:
        return TipsKt.navigateBackFromTips2(this.navController);
      case 9:
        return VerifyKt.navigateBack(this.navController);
      default:
        return ZhuxiaoCodeKt.onBackClick(this.navController);
    }
  }
}
