/*
 * Holds five captured values plus an integer and, on a two-argument invoke, passes them with the
 * caller's composer to one of seven composable calls chosen by index. Branches 0 to 2 forward the
 * integer and the caller's changed argument unchanged and return the callee's result. Branches 3
 * to 6 ignore the changed argument, pass a value derived from the stored integer instead, and
 * return the fixed jd.f0_2.a.
 */
package com.selvalin.pages;

import androidx.navigation.NavController;

import com.selvalin.components.msgComp.MergeForwardMessage;
import com.selvalin.viewModel.CouponListPage;

import e1.k8_2;

import io.rong.imlib.model.Message;
import io.rong.message.CombineV2Message;

import java.util.Map;

import q1.b_2;

/** Composable lambda with five captured values and changed flags. */
public final class ComposeRowLambda implements yd.p_2 {
  public final int index;
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  public final Object fifth;
  /**
   * Set from the constructor's flags parameter; branches 3 to 6 set its lowest bit and pass it
   * through i1.i_2.o, but not always in the same order.
   */
  public final int i;

  public ComposeRowLambda(Object first, Object second, Object third, Object fourth, Object fifth, int flags, int index) {
    this.index = index;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.i = flags;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    switch (this.index) {
      case 0:
        return ConversationKt.mergeForwardItem(
            (Message) this.first,
            (MergeForwardMessage) this.second,
            (Message.MessageDirection) this.third,
            (yd.l_2) this.fourth,
            (NavController) this.fifth,
            i,
            (i1.o_2) composer,
            (Integer) changed);
      case 1:
        return ConversationKt.invokeCombineV2MessageItem(
            (Message) this.first,
            (CombineV2Message) this.second,
            (Message.MessageDirection) this.third,
            (yd.l_2) this.fourth,
            (NavController) this.fifth,
            i,
            (i1.o_2) composer,
            (Integer) changed);
      case 2:
        return CouponListKt.CouponCardContent(
            (CouponListPage) this.first,
            (Map) this.second,
            (String) this.third,
            (yd.l_2) this.fourth,
            (yd.p_2) this.fifth,
            i,
            (i1.o_2) composer,
            (Integer) changed);
      case 3:
        // The low bit is set before conversion here, so with flags 4 the call receives
        // i1.i_2.o(5).
        g1.y_2.a(
            (w3.z_2) this.first,
            (b_2) this.second,
            (k8_2) this.third,
            (androidx.compose.ui.d_2) this.fourth,
            (b_2) this.fifth,
            (i1.o_2) composer,
            i1.i_2.o(i | 1));
        return jd.f0_2.a;
      // Unlike its neighbours, this branch converts the flags first and sets the low bit on the
      // result, so flags 4 gives i1.i_2.o(4) | 1; the first captured value is the receiver of f,
      // not an argument.
      case 4:
        ((b_2) this.first).f(
            this.second,
            this.third,
            this.fourth,
            this.fifth,
            (i1.o_2) composer,
            i1.i_2.o(i) | 1);
        return jd.f0_2.a;
      case 5:
        u.z1_2.a(
            (u.w1_2) this.first,
            (u.w1_2.d_2) this.second,
            this.third,
            this.fourth,
            (u.e0_2) this.fifth,
            (i1.o_2) composer,
            i1.i_2.o(i | 1));
        return jd.f0_2.a;
      // Index 6 and any unmatched value land here.
      default:
        x.l_2.e(
            (w3.z_2) this.first,
            (yd.a_2) this.second,
            (androidx.compose.ui.d_2) this.third,
            (x.d_2) this.fourth,
            (androidx.navigation.i_2) this.fifth,
            (i1.o_2) composer,
            i1.i_2.o(i | 1));
        return jd.f0_2.a;
    }
  }

}
