/*
 * Three-argument invoke for sheet content: the first argument is cast to c0.v_2 and passed after
 * the two captured states, followed by the composer and changed arguments.
 */
package com.selvalin.pages;

/** 3-arg Composable lambda for the login and setting sheets. */
public final class SheetContentLambda implements yd.q_2 {
  public final int index;
  public final i1.r1_2 visibleState;
  public final i1.r1_2 sheetState;

  public SheetContentLambda(i1.r1_2 visibleState, i1.r1_2 sheetState, int index) {
    this.index = index;
    this.visibleState = visibleState;
    this.sheetState = sheetState;
  }

  @Override
  public final Object invoke(Object scope, Object composer, Object changed) {
    switch (this.index) {
      case 0:
        return LoginKt.loginAgreementSheet(this.visibleState, this.sheetState, (c0.v_2) scope, (i1.o_2) composer, (Integer) changed);
      // Any index other than 0 renders the setting screen's sheet.
      default:
        return SettingKt.ModalSheetContent(this.visibleState, this.sheetState, (c0.v_2) scope, (i1.o_2) composer, (Integer) changed);
    }
  }
}
