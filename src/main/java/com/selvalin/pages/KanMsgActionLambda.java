/*
 * Zero-argument invoke bound to a KanMsgViewModel; index 0 runs the first KanMsgKt action and any
 * other index the second, returning the action's result.
 */
package com.selvalin.pages;

import com.selvalin.viewModel.KanMsgViewModel;

/** Lambda that invokes KanMsgKt actions on a KanMsgViewModel. */
public final class KanMsgActionLambda implements yd.a_2 {
  public final KanMsgViewModel model;
  public final int index;

  public KanMsgActionLambda(KanMsgViewModel model, int index) {
    this.index = index;
    this.model = model;
  }

  @Override
  public final Object invoke() {
    switch (this.index) {
      case 0:
        return KanMsgKt.kanMsgActionOne(this.model);
      default:
        return KanMsgKt.kanMsgActionTwo(this.model);
    }
  }
}
