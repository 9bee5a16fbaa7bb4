/*
 * Zero-argument invoke that passes two captured i1.r1_2 values, in stored order, to a login or
 * publish handler and returns its result.
 */
package com.selvalin.pages;

/** Lambda passing two states to LoginKt or PublishKt. */
public final class FlagStateLambda implements yd.a_2 {
  public final int index;
  public final i1.r1_2 first;
  public final i1.r1_2 second;

  public FlagStateLambda(i1.r1_2 first, i1.r1_2 second, int index) {
    this.index = index;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke() {
    switch (this.index) {
      case 0:
        return LoginKt.openAgreementSheet(this.first, this.second);
      // Any index other than 0 selects the publish handler.
      default:
        return PublishKt.toggleStepFlags(this.first, this.second);
    }
  }
}
