/*
 * Carries four captured values and, on a two-argument invoke, hands them with the caller's
 * composer to one of eight section renderers chosen by index. Four constructors fill the same
 * fields with different parameter orders and types; two of them fix the index to 5 or 7 instead of
 * taking it as a parameter. Each branch casts the fields back to what its target expects, so the
 * constructor used must match the index it selects.
 */
package com.selvalin.pages;

import android.content.Context;

import androidx.navigation.NavController;

import com.selvalin.components.msgComp.PaymentMethodMessage;
import com.selvalin.viewModel.DetailViewModel;
import com.selvalin.viewModel.ForSaleGoodsViewModel;
import com.selvalin.viewModel.InfoChitchatModel;
import com.selvalin.viewModel.InfoViewModel;
import com.selvalin.viewModel.KanMsgViewModel;
import com.selvalin.viewModel.MyBuyViewModel;
import com.selvalin.viewModel.SaleOrderViewModel;

import i1.z3_2;

import kotlinx.coroutines.CoroutineScope;

/** Composable lambda with four captured values; the index selects the screen section to render. */
public final class FilterBarContentLambda implements yd.p_2 {
  public final int index;
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;

  /**
   * Stores its first parameter in second and its second in first; the fourth value is always a
   * Context, which fits branches 0 and 2.
   */
  public FilterBarContentLambda(Object second, Object first, Object third, Context fourth, int index) {
    this.index = index;
    this.second = second;
    this.first = first;
    this.third = third;
    this.fourth = fourth;
  }

  /**
   * Suited to the list-section branches 1, 3, 4 and 6, which cast first to a view model, second to
   * a CoroutineScope and third to e0.l0_2.
   */
  public FilterBarContentLambda(androidx.lifecycle.p0_2 first, CoroutineScope second, e0.l0_2 third,
      i1.r1_2 fourth, int index) {
    this.index = index;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  /**
   * Fixes index 5, the account section, whose target takes second, first, fourth and third in that
   * order.
   */
  public FilterBarContentLambda(yd.l_2 second, InfoChitchatModel first, Context fourth, InfoViewModel third) {
    this.index = 5;
    this.second = second;
    this.first = first;
    this.fourth = fourth;
    this.third = third;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    switch (index) {
      case 0:
        return ConversationKt.chatScreenBottomBarAction(
            (CoroutineScope) second,
            (w2.v1_2) first,
            (PaymentMethodMessage) third,
            (Context) fourth,
            (i1.o_2) composer, (Integer) changed);
      case 1:
        return ForSaleGoodsKt.renderForSaleGoodsSection(
            (ForSaleGoodsViewModel) first,
            (CoroutineScope) second,
            (e0.l0_2) third,
            (z3_2) fourth,
            (i1.o_2) composer, (Integer) changed);
      case 2:
        return GoodDetailKt.bindBottomBar(
            (DetailViewModel) second,
            (InfoChitchatModel) first,
            (NavController) third,
            (Context) fourth,
            (i1.o_2) composer, (Integer) changed);
      case 3:
        return KanMsgKt.renderKanMsgSection(
            (KanMsgViewModel) first,
            (CoroutineScope) second,
            (e0.l0_2) third,
            (z3_2) fourth,
            (i1.o_2) composer, (Integer) changed);
      case 4:
        return MyBuyKt.renderFilterBar(
            (MyBuyViewModel) first,
            (CoroutineScope) second,
            (e0.l0_2) third,
            (z3_2) fourth,
            (i1.o_2) composer,
            (Integer) changed);
      case 5:
        return MyKt.accountSection(
            (yd.l_2) second,
            (InfoChitchatModel) first,
            (Context) fourth,
            (InfoViewModel) third,
            (i1.o_2) composer, (Integer) changed);
      case 6:
        return SaleOrderKt.renderSaleOrderSection(
            (SaleOrderViewModel) first,
            (CoroutineScope) second,
            (e0.l0_2) third,
            (z3_2) fourth,
            (i1.o_2) composer,
            (Integer) changed);
      // Reached by index 7 and every unmatched value; the caller's changed argument is dropped in
      // favour of i1.i_2.o(1), and the fixed jd.f0_2.a is returned.
      default:
        g0.k0_2.a(
            (yd.a_2) second,
            (androidx.compose.ui.d_2) first,
            (g0.u0_2) third,
            (g0.l0_2) fourth,
            (i1.o_2) composer,
            i1.i_2.o(1));
        return jd.f0_2.a;
    }
  }

  /**
   * Fixes index 7, the default branch; the trailing int parameter is ignored.
   */
  public FilterBarContentLambda(yd.a_2 second, androidx.compose.ui.d_2 first, g0.u0_2 third, g0.l0_2 fourth, int unused) {
    this.index = 7;
    this.second = second;
    this.first = first;
    this.third = third;
    this.fourth = fourth;
  }
}
