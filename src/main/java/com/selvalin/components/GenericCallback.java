/*
 * Captures one value and, when invoked with one argument, hands both to the handler selected by
 * kind, casting each to the type that handler takes.
 */
package com.selvalin.components;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import yd.l_2;

/** One-argument callback over a single captured value; {@code kind} selects the handler. */
public final class GenericCallback implements l_2 {
    public final int kind;
    public final Object arg;

    /**
     * The captured arg must match the kind: a list for 0, a callback for 1, a c2.p_2 for 2 and a
     * File for any other kind.
     */
    public GenericCallback(Object arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return AcIconListKt.iconListContent((ArrayList) this.arg, (e0.h0_2) value);
            case 1:
                return AcIconListKt.onLoadingChanged((l_2) this.arg, (Boolean) value);
            case 2:
                return BargainingPopupKt.onDraw((c2.p_2) this.arg, (e2.f_2) value);
            // Any kind above 2 opens the captured file using the Context passed to invoke.
            default:
                return ImageBrowserScreenKt.openFile((File) this.arg, (Context) value);
        }
    }
}
