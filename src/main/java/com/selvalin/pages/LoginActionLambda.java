/*
 * Binds a LoginViewModel and three i1.r1_2 values and forwards all four, in the same order, to one
 * of four handlers chosen by index. Indexes 0 and 1 go to the login screen, 2 and 3 to the setting
 * screen.
 */
package com.selvalin.pages;

import com.selvalin.viewModel.LoginViewModel;

/** Lambda passing a LoginViewModel and three states to LoginKt or SettingKt, for use as a Compose onClick callback. */
public final class LoginActionLambda implements yd.a_2 {
  public final int index;
  public final LoginViewModel viewModel;
  public final i1.r1_2 first;
  public final i1.r1_2 second;
  public final i1.r1_2 third;

  public LoginActionLambda(LoginViewModel viewModel, i1.r1_2 first, i1.r1_2 second, i1.r1_2 third, int index) {
    this.index = index;
    this.viewModel = viewModel;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final Object invoke() {
    switch (this.index) {
      case 0:
        return LoginKt.onOpenUserAgreement(this.viewModel, this.first, this.second, this.third);
      case 1:
        return LoginKt.onOpenPrivacyPolicy(this.viewModel, this.first, this.second, this.third);
      case 2:
        return SettingKt.showUserAgreement(this.viewModel, this.first, this.second, this.third);
      // Index 3 and any value outside 0 to 2 open the privacy policy from the setting screen.
      default:
        return SettingKt.showPrivacyPolicy(this.viewModel, this.first, this.second, this.third);
    }
  }
}
