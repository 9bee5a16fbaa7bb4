/*
 * Holds six captured values and an integer, and on a two-argument invoke passes them with the
 * composer to one of four composable calls chosen by index. Branches 0 and 1 forward bits and the
 * caller's changed argument to ConversationKt and return its result. Branches 2 and 3 drop the
 * changed argument, pass a value derived through i1.i_2.o instead, and return the fixed jd.f0_2.a.
 */
package com.selvalin.pages;

import androidx.navigation.NavController;

import c0.k2_2;

import com.selvalin.viewModel.MsgViewModel;

import e1.j5_2;

import io.rong.imlib.model.Message;
import io.rong.message.ReferenceMessage;

import q1.b_2;

/** Composable lambda for conversation message items and composable content with six captured values. */
public final class MessageContentLambda implements yd.p_2 {
  public final int index;
  /**
   * Passed as-is to the ConversationKt branches and to j5_2.b; the default branch converts it
   * first and then sets the lowest bit, so bits 6 yields i1.i_2.o(6) | 1.
   */
  public final int bits;
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  public final Object fifth;
  public final Object sixth;

  /**
   * Fixes index 2, the j5_2.b branch; the trailing int is ignored and the parameter types match
   * that branch's casts.
   */
  public MessageContentLambda(int bits, yd.p_2 first, yd.q_2 second, yd.p_2 third, yd.p_2 fourth, k2_2 fifth,
      yd.p_2 sixth, int unused) {
    this.index = 2;
    this.bits = bits;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.sixth = sixth;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    switch (this.index) {
      case 0:
        return ConversationKt.referenceMessageItemWithNav(
            (ReferenceMessage) this.first, (Message.MessageDirection) this.second,
            (MsgViewModel) this.third, (yd.l_2) this.fourth,
            (yd.l_2) this.fifth, (NavController) this.sixth,
            this.bits, (i1.o_2) composer, (Integer) changed);
      case 1:
        return ConversationKt.invokeMsgTypeContent(
            (Message) this.first, (Message.MessageDirection) this.second,
            (MsgViewModel) this.third, (yd.l_2) this.fourth,
            (yd.l_2) this.fifth, (NavController) this.sixth,
            this.bits, (i1.o_2) composer, (Integer) changed);
      case 2:
        j5_2.b(
            this.bits, (yd.p_2) this.first, (yd.q_2) this.second,
            (yd.p_2) this.third, (yd.p_2) this.fourth,
            (k2_2) this.fifth, (yd.p_2) this.sixth,
            (i1.o_2) composer, i1.i_2.o(1));
        return jd.f0_2.a;
      // Index 3 and every unmatched value call g on the first captured value, passing the other
      // five as arguments.
      default:
        ((b_2) this.first).g(
            this.second, this.third, this.fourth, this.fifth, this.sixth,
            (i1.o_2) composer, i1.i_2.o(this.bits) | 1);
        return jd.f0_2.a;
    }
  }

  /**
   * General constructor for branches 0, 1 and 3; here bits comes after the six values, not first.
   */
  public MessageContentLambda(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int bits, int index) {
    this.index = index;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.sixth = sixth;
    this.bits = bits;
  }
}
