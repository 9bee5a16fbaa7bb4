/*
 * Captures three values and, when invoked with two arguments, forwards the captured values
 * followed by both arguments to one of four ConversationKt functions chosen by index. The captured
 * objects are untyped, so each branch casts them to the types its target expects.
 */
package com.selvalin.pages;

import androidx.navigation.NavController;

import com.selvalin.components.msgComp.MergeForwardMessage;

import i1.z3_2;

import io.rong.imlib.model.Message;
import io.rong.message.CombineV2Message;

/** Two-argument lambda for conversation content with three captured values. */
public final class ChatContentLambda implements yd.p_2 {
  public final int index;
  public final Object first;
  public final Object second;
  public final Object third;

  public ChatContentLambda(Object first, Object second, Object third, int index) {
    this.index = index;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final Object invoke(Object arg1, Object arg2) {
    // Casts happen only here, at call time, so a captured value of the wrong type shows up as a
    // ClassCastException when invoked, not when constructed.
    switch (this.index) {
      case 0:
        return ConversationKt.mergeForwardCard(
            (Message) this.first,
            (MergeForwardMessage) this.second,
            (NavController) this.third,
            (i1.o_2) arg1,
            (Integer) arg2);
      case 1:
        return ConversationKt.chatScreenLabels(
            (i1.r1_2) this.first,
            (i1.r1_2) this.second,
            (i1.r1_2) this.third,
            (String) arg1,
            (String) arg2);
      case 2:
        return ConversationKt.chatScreenRow(
            (z3_2) this.first,
            (z3_2) this.second,
            (z3_2) this.third,
            (i1.o_2) arg1,
            (Integer) arg2);
      // Index 3 and every value outside 0 to 2 end here.
      default:
        return ConversationKt.combineV2MessageCard(
            (Message) this.first,
            (CombineV2Message) this.second,
            (NavController) this.third,
            (i1.o_2) arg1,
            (Integer) arg2);
    }
  }
}
