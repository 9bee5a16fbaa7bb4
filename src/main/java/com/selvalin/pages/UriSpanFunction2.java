/*
 * Holds one value whose type depends on the index and renders it on invoke. For index 0 it is a
 * Uri passed to AuthenticationKt.renderImagePreview, and otherwise a Spanned passed to
 * HelpKt.renderSpannedText.
 */
package com.selvalin.pages;

import android.net.Uri;
import android.text.Spanned;

import i1.o_2;
import yd.p_2;

public final class UriSpanFunction2 implements p_2 {
    public final int caseIndex;
    /**
     * Cast only when invoke runs, so pairing index 0 with a Spanned, or another index with a Uri,
     * throws ClassCastException at that point rather than at construction.
     */
    public final Object value;

    public UriSpanFunction2(Object value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch(caseIndex) {
            case 0:
                return AuthenticationKt.renderImagePreview((Uri)this.value, (o_2) composer, ((Integer) changed).intValue());
            default:
                return HelpKt.renderSpannedText((Spanned)this.value, (o_2) composer, ((Integer) changed).intValue());
        }
    }
}
