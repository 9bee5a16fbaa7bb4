/*
 * Binds two strings and a count, then on a two-argument invoke passes them unchanged, with the
 * composer and changed arguments, to one of two help item renderers.
 */
package com.selvalin.pages;

/** Composable lambda delegating to HelpKt. */
public final class HelpLambda implements yd.p_2 {
  public final int index;
  public final String label;
  public final String detail;
  public final int count;

  public HelpLambda(String label, String detail, int count, int index) {
    this.index = index;
    this.label = label;
    this.detail = detail;
    this.count = count;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    switch (this.index) {
      case 0:
        return HelpKt.renderHelpItem(this.label, this.detail, this.count, (i1.o_2) composer, (Integer) changed);
      // Any index other than 0 uses the alternative renderer.
      default:
        return HelpKt.renderHelpItemAlt(this.label, this.detail, this.count, (i1.o_2) composer, (Integer) changed);
    }
  }
}
