/*
 * Takes a boolean result and forwards it with the captured PermissionState and r1_2 value to one
 * of two LocationPermissionsScreenKt methods. Kind 0 reaches CurrentLocation$lambda$1$lambda$0,
 * and any other kind reaches CurrentLocationScreen$lambda$12.
 */
package com.selvalin;

import com.google.accompanist.permissions.PermissionState;

import i1.r1_2;

import yd.Function1;

public final class SinglePermissionResultLambda implements Function1 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final PermissionState state;
    public final r1_2 mutableState;

    public SinglePermissionResultLambda(PermissionState permissionState, r1_2 mutableState, int i) {
        this.kind = i;
        this.state = permissionState;
        this.mutableState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        // Unboxed before the switch, so a null argument throws NullPointerException for every
        // kind.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                return LocationPermissionsScreenKt.CurrentLocation$lambda$1$lambda$0(this.state, this.mutableState, booleanValue);
            default:
                return LocationPermissionsScreenKt.CurrentLocationScreen$lambda$12(this.state, this.mutableState, booleanValue);
        }
    }
}
