/*
 * Zero-argument invoke that passes one captured d.h_2 value to an authentication or conversation
 * handler selected by index and returns its result.
 */
package com.selvalin.pages;

/** Lambda passing a captured launcher to AuthenticationKt or ConversationKt. */
public final class HostActionLambda implements yd.a_2 {
  public final int index;
  public final d.h_2 host;

  public HostActionLambda(d.h_2 host, int index) {
    this.index = index;
    this.host = host;
  }

  @Override
  public final Object invoke() {
    switch (this.index) {
      case 0:
        return AuthenticationKt.imagePickerLauncher(this.host);
      case 1:
        return ConversationKt.isSelectionMode(this.host);
      // Index 2 and every unmatched value reach this branch.
      default:
        return ConversationKt.toggleFunctionRow(this.host);
    }
  }
}
