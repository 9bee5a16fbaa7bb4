/*
 * Passes its captured RationaleState, as a no-argument callback, to one of three
 * LocationPermissionsKt rationale handlers picked by kind.
 */
package com.selvalin;

import yd.Function0;

public final class RationaleActionLambda implements Function0 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final RationaleState state;

    public RationaleActionLambda(RationaleState rationaleState, int i) {
        this.kind = i;
        this.state = rationaleState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LocationPermissionsKt.LocationCoarseRationale$lambda$24$lambda$19(this.state);
            case 1:
                return LocationPermissionsKt.LocationRationale$lambda$41$lambda$36(this.state);
            // Default covers kind 2 and every value besides 0 and 1, all of which reach
            // LocationRationale$lambda$9$lambda$4.
            default:
                return LocationPermissionsKt.LocationRationale$lambda$9$lambda$4(this.state);
        }
    }
}
