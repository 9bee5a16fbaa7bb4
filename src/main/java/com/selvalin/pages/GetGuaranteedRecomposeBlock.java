/*
 * Binds a GoodType and an integer key, and on a two-argument invoke passes both with the caller's
 * composer and changed arguments to one of two composables.
 */
package com.selvalin.pages;

import com.selvalin.components.GoodType;
import com.selvalin.components.iconComp.OfficialSalesAgencyKt;

/** Composable lambda delegating to AmountPaidKt or OfficialSalesAgencyKt for a GoodType. */
public final class GetGuaranteedRecomposeBlock implements yd.p_2 {
  public final int index;
  public final GoodType type;
  public final int key;

  public GetGuaranteedRecomposeBlock(GoodType type, int key, int index) {
    this.index = index;
    this.type = type;
    this.key = key;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    switch (this.index) {
      case 0:
        return AmountPaidKt.renderTopCard(this.type, this.key, (i1.o_2) composer, (Integer) changed);
      // Every index other than 0 renders the guaranteed entry rather than the top card.
      default:
        return OfficialSalesAgencyKt.getGuaranteedEntry(this.type, this.key, (i1.o_2) composer, (Integer) changed);
    }
  }
}
