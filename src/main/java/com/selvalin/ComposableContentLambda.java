/*
 * Holds up to two captured objects, a boolean and an int, and on invoke routes them with the
 * Composer to one of four targets chosen by kind. Kinds 0 and 1 hand the second argument's int on
 * as it is. Kinds 2 and 3 OR 1 into changed and return Unit.INSTANCE.
 */
package com.selvalin;

import androidx.compose.ui.d_2;

import com.selvalin.components.SendGoodModalKt;

import i1.Composer;

import jd.Unit;

import w0.h1_2;
import w0.r1_2;

import yd.Function0;
import yd.Function1;
import yd.Function2;

public final class ComposableContentLambda implements Function2 {
    // Selects which composable lambda body this instance runs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final int changed;

    /**
     * This constructor fixes kind at 2, so first must be a d_2 and second a Function0 for invoke's
     * casts to succeed.
     */
    public ComposableContentLambda(d_2 modifier, Function0 function, boolean z, int i) {
        this.kind = 2;
        this.first = modifier;
        this.second = function;
        this.flag = z;
        this.changed = i;
    }

    /**
     * Kind comes last here, and first and second must match the casts of the case that kind
     * selects, or invoke throws ClassCastException.
     */
    public ComposableContentLambda(boolean z, Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.flag = z;
        this.first = obj;
        this.second = obj2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0: {
                int intValue = ((Integer) obj2).intValue();
                return LocationPermissionsKt.LocationContent$lambda$15(this.flag, (String) this.first, (Function0) this.second, this.changed, composer, intValue);
            }
            case 1: {
                int intValue = ((Integer) obj2).intValue();
                return SendGoodModalKt.SendGoodModal$lambda$12(this.flag, (Function1) this.first, (Function1) this.second, this.changed, composer, intValue);
            }
            case 2: {
                ((Integer) obj2).getClass();
                // Setting the low bit turns, for example, a changed value of 6 into 7 before it is
                // passed on.
                int changedFlags = i1.i_2.o(this.changed | 1);
                w0.h_2.c((d_2) this.first, (Function0) this.second, this.flag, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) obj2).getClass();
                int changedFlags = i1.i_2.o(this.changed | 1);
                r1_2.a(this.flag, (r3.g_2) this.first, (h1_2) this.second, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
