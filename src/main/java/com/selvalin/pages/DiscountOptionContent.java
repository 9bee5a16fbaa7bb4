/*
 * Delegates a two-argument invoke to the amount-paid, auth-name or login overlay content, passing
 * two captured values ahead of the caller's composer and changed arguments.
 */
package com.selvalin.pages;

import com.selvalin.viewModel.InfoViewModel;

import java.util.Map;

/** Composable lambda for the amount paid, auth name and login screens. */
public final class DiscountOptionContent implements yd.p_2 {
  public final int index;
  public final Object second;
  public final Object first;

  /**
   * Parameter order is index, then second, then first; branches 0 and 1 pass second as the leading
   * argument, so swapping them breaks the casts.
   */
  public DiscountOptionContent(int index, Object second, Object first) {
    this.index = index;
    this.second = second;
    this.first = first;
  }

  /**
   * Fixes index 2, which reaches the default branch and the login overlay content.
   */
  public DiscountOptionContent(i1.r1_2 first, i1.r1_2 second) {
    this.index = 2;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    switch (this.index) {
      case 0:
        return AmountPaidKt.amountPaidContent((Map) this.second, (i1.r1_2) this.first, (i1.o_2) composer, (Integer) changed);
      case 1:
        return AuthnameKt.authNameContent((InfoViewModel) this.second, (yd.a_2) this.first, (i1.o_2) composer, (Integer) changed);
      default:
        return LoginKt.loginOverlayContent((i1.r1_2) this.first, (i1.r1_2) this.second, (i1.o_2) composer, (Integer) changed);
    }
  }
}
