/*
 * Hands its RationaleState, the Composer and an int to one of four LocationPermissionsKt rationale
 * bodies chosen by kind.
 */
package com.selvalin;

import i1.Composer;

import yd.Function2;

public final class RationaleContentLambda implements Function2 {
    // Selects which composable lambda body this instance runs.
    public final int kind;
    public final RationaleState state;

    public RationaleContentLambda(RationaleState rationaleState, int i) {
        this.kind = i;
        this.state = rationaleState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // The int is unboxed before the Composer cast, so a null second argument throws before the
        // first argument is checked.
        int intValue = ((Integer) obj2).intValue();
        Composer it = (Composer) obj;
        switch (i) {
            case 0:
                return LocationPermissionsKt.LocationCoarseRationale$lambda$24(this.state, it, intValue);
            case 1:
                return LocationPermissionsKt.LocationRationale$lambda$41(this.state, it, intValue);
            // Kinds 0 and 1 reach the outer lambdas whose inner parts RationaleActionLambda calls
            // for the same kinds. Kind 2 here goes to LocationRationale$lambda$40, whereas
            // RationaleActionLambda sends kind 2 into LocationRationale$lambda$9.
            case 2:
                return LocationPermissionsKt.LocationRationale$lambda$40(this.state, it, intValue);
            default:
                return LocationPermissionsKt.LocationRationale$lambda$9(this.state, it, intValue);
        }
    }
}
