/*
 * Adapts one captured callback into a zero-argument invoke that forwards it to a screen handler in
 * ConversationKt, ForSaleKt, MyKt or PublishKt. The index fixed at construction chooses the
 * handler, and invoke returns whatever that handler returns.
 */
package com.selvalin.pages;

/** Lambda wrapping a Function1 callback. For Compose onClick/navigation callbacks. */
public final class CallbackLambda implements yd.a_2 {
  /**
   * Selects the branch; values 0 to 17 each name one handler, and any other value, including
   * negatives, falls through to the default branch.
   */
  public final int index;
  public final yd.l_2 callback;

  public CallbackLambda(yd.l_2 callback, int index) {
    this.index = index;
    this.callback = callback;
  }

  @Override
  public final Object invoke() {
    switch (this.index) {
      case 0:
        return ConversationKt.referenceMessageItemRecall(this.callback);
      case 1:
        return ConversationKt.msgTypeContentClick(this.callback);
      case 2:
        return ConversationKt.forSaleMessageItemClick(this.callback);
      case 3:
        return ForSaleKt.navigateToForSaleGoods(this.callback);
      case 4:
        return MyKt.onAuthCenterClick(this.callback);
      case 5:
        return MyKt.onSellClick(this.callback);
      case 6:
        return MyKt.onDataScreenClick(this.callback);
      case 7:
        return MyKt.onMyBuyClick(this.callback);
      case 8:
        return MyKt.onSaleOrderItemClick(this.callback);
      case 9:
        return MyKt.onForSaleGoodsClick(this.callback);
      case 10:
        return MyKt.onBargainMsgClick(this.callback);
      case 11:
        return MyKt.onSettingClick(this.callback);
      case 12:
        return MyKt.onSettingButtonClick(this.callback);
      case 13:
        return MyKt.onCollectClick(this.callback);
      case 14:
        return MyKt.onMessageClick(this.callback);
      case 15:
        return MyKt.onSaleOrderClick(this.callback);
      case 16:
        return MyKt.onCouponListClick(this.callback);
      case 17:
        return PublishKt.createStepContent(this.callback);
      // Reached for index 18 and every value outside 0 to 17, so a wrong index renders the empty
      // step instead of failing.
      default:
        return PublishKt.renderEmptyStep(this.callback);
    }
  }
}
