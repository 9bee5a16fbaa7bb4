/*
 * Binds one zero-argument action and, on a two-argument invoke, passes it with the composer and
 * changed arguments to the sell icon card or, for any index other than 0, the recycle card.
 */
package com.selvalin.pages;

/** Composable lambda delegating to SellKt card content. */
public final class SellContentLambda implements yd.p_2 {
  public final int index;
  public final yd.a_2 action;

  public SellContentLambda(int index, yd.a_2 action) {
    this.index = index;
    this.action = action;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    switch (this.index) {
      case 0:
        return SellKt.renderSellIconCard(this.action, (i1.o_2) composer, (Integer) changed);
      default:
        return SellKt.renderRecycleCard(this.action, (i1.o_2) composer, (Integer) changed);
    }
  }
}
