/*
 * Turns a boolean result into a call on one of two permission methods, handing over the captured
 * MultiplePermissionsState and r1_2 value with it.
 */
package com.selvalin;

import com.google.accompanist.permissions.MultiplePermissionsState;

import i1.r1_2;

import yd.Function1;

public final class PermissionResultLambda implements Function1 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final MultiplePermissionsState state;
    public final r1_2 mutableState;

    public PermissionResultLambda(MultiplePermissionsState multiplePermissionsState, r1_2 mutableState, int i) {
        this.kind = i;
        this.state = multiplePermissionsState;
        this.mutableState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        // The argument is unboxed before the switch, so a null or non-Boolean input throws
        // whatever kind is set.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                return LocationPermissionsKt.LocationContent$lambda$2$lambda$1(this.state, this.mutableState, booleanValue);
            // Any kind other than 0 goes to LocationPermissionsScreen$lambda$2.
            default:
                return LocationPermissionsScreenKt.LocationPermissionsScreen$lambda$2(this.state, this.mutableState, booleanValue);
        }
    }
}
