/*
 * Runs one of two permission actions as a no-argument callback with the captured
 * MultiplePermissionsState and r1_2 value. Kind 0 targets LocationPermissionsKt, and any other
 * kind targets LocationPermissionsScreenKt.
 */
package com.selvalin;

import com.google.accompanist.permissions.MultiplePermissionsState;

import i1.r1_2;

import yd.Function0;

public final class PermissionsActionLambda implements Function0 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final MultiplePermissionsState state;
    public final r1_2 mutableState;

    /**
     * Kind is the last parameter and is not validated, so out-of-range values take the default
     * branch.
     */
    public PermissionsActionLambda(MultiplePermissionsState multiplePermissionsState, r1_2 mutableState, int i) {
        this.kind = i;
        this.state = multiplePermissionsState;
        this.mutableState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LocationPermissionsKt.PermissionsActions$lambda$11$lambda$10(this.state, this.mutableState);
            default:
                return LocationPermissionsScreenKt.LocationPermissionsScreen$lambda$3$lambda$2(this.state, this.mutableState);
        }
    }
}
