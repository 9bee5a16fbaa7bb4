/*
 * Stores four untyped values and a changed word. On a two-argument invoke, it casts them back to
 * the types one of seven targets expects and calls that target with the composer. The general
 * constructor takes the variant directly, while two typed constructors fix variants 6 and 2 and
 * place their arguments in particular slots, which the matching case reads back. Variants 0 and 1
 * return the callee's result; the others return jd.f0_2.a.
 */
package com.selvalin.components;

import android.net.Uri;

import com.selvalin.pages.AuthenticationKt;

import e1.k8_2;

import java.util.List;

import yd.l_2;

public final class PageLambda implements yd.p_2 {
    // Selects which composable body this instance restarts.
    public final int variant;
    /**
     * Each slot gets its type only from the case that reads it, so a wrong value fails with
     * ClassCastException at invoke, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changed;

    public PageLambda(Object first, Object second, Object third, Object fourth, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            // Variants 0 and 1 pass changed untouched, along with the unboxed second argument.
            case 0:
                {
                    List items = (List) this.first;
                    String selected = (String) this.second;
                    l_2 onSelect = (l_2) this.third;
                    yd.a_2 onDismiss = (yd.a_2) this.fourth;
                    i1.o_2 composer = (i1.o_2) obj;
                    int intValue = (Integer) obj2;
                    return BargainMessageCompKt.SimplePickerDialog(items, selected, onSelect, onDismiss, this.changed, composer, intValue);
                }
            case 1:
                {
                    Uri uri = (Uri) this.first;
                    String text = (String) this.second;
                    l_2 onUploaded = (l_2) this.third;
                    l_2 onFailure = (l_2) this.fourth;
                    i1.o_2 composer = (i1.o_2) obj;
                    int intValue = (Integer) obj2;
                    return AuthenticationKt.ImageUploader(uri, text, onUploaded, onFailure, this.changed, composer, intValue);
                }
            // The second argument is cast only so that null or a wrong type fails here; its value
            // is unused. Changed is ORed with 1 before i1.i_2.o, so changed 6 passes o(7).
            case 2:
                {
                    // onClick is read from the fourth slot because the variant-2 constructor
                    // stores it there.
                    yd.a_2 onClick = (yd.a_2) this.fourth;
                    androidx.compose.ui.d_2 modifier = (androidx.compose.ui.d_2) this.first;
                    w3.s_2 style = (w3.s_2) this.second;
                    q1.b_2 content = (q1.b_2) this.third;
                    i1.o_2 composer = (i1.o_2) obj;
                    ((Integer) obj2).getClass();
                    e1.n_2.d(onClick, modifier, style, content, composer, i1.i_2.o(this.changed | 1));
                    return jd.f0_2.a;
                }
            case 3:
                {
                    k8_2 state = (k8_2) this.first;
                    i1.r1_2 mutableState = (i1.r1_2) this.second;
                    androidx.compose.ui.d_2 modifier = (androidx.compose.ui.d_2) this.third;
                    q1.b_2 content = (q1.b_2) this.fourth;
                    i1.o_2 composer = (i1.o_2) obj;
                    ((Integer) obj2).getClass();
                    g1.y_2.c(state, mutableState, modifier, content, composer, i1.i_2.o(this.changed | 1));
                    return jd.f0_2.a;
                }
            // The 1 is ORed into the result of i1.i_2.o rather than into changed first, so changed
            // 6 gives o(6) | 1 instead of o(7). The three remaining slots go to content.e uncast.
            case 4:
                {
                    q1.b_2 content = (q1.b_2) this.first;
                    i1.o_2 composer = (i1.o_2) obj;
                    ((Integer) obj2).intValue();
                    int flags = i1.i_2.o(this.changed) | 1;
                    content.e(this.second, this.third, this.fourth, composer, flags);
                    return jd.f0_2.a;
                }
            case 5:
                {
                    androidx.compose.ui.d_2 modifier = (androidx.compose.ui.d_2) this.first;
                    i1.n2_2 state = (i1.n2_2) this.second;
                    yd.s_2 block = (yd.s_2) this.third;
                    q1.b_2 content = (q1.b_2) this.fourth;
                    i1.o_2 composer = (i1.o_2) obj;
                    ((Integer) obj2).getClass();
                    s0.e_2.a(modifier, state, block, content, composer, i1.i_2.o(this.changed | 1));
                    return jd.f0_2.a;
                }
            // Reached from the variant-6 constructor and from any general-constructor variant
            // outside 0 to 5.
            default:
                {
                    w3.z_2 state = (w3.z_2) this.first;
                    yd.a_2 builder = (yd.a_2) this.fourth;
                    androidx.compose.ui.d_2 modifier = (androidx.compose.ui.d_2) this.second;
                    androidx.navigation.i_2 entry = (androidx.navigation.i_2) this.third;
                    i1.o_2 composer = (i1.o_2) obj;
                    ((Integer) obj2).getClass();
                    x.l_2.d(state, builder, modifier, entry, composer, i1.i_2.o(this.changed | 1));
                    return jd.f0_2.a;
                }
        }
    }

    /**
     * Fixes variant 6 and stores state, modifier, entry and builder in first, second, third and
     * fourth, matching the default case.
     */
    public PageLambda(w3.z_2 state, yd.a_2 builder, androidx.compose.ui.d_2 modifier, androidx.navigation.i_2 entry, int changed) {
        this.variant = 6;
        this.first = state;
        this.fourth = builder;
        this.second = modifier;
        this.third = entry;
        this.changed = changed;
    }

    /**
     * Fixes variant 2 and stores modifier, style, content and onClick in first to fourth, in that
     * order.
     */
    public PageLambda(yd.a_2 onClick, androidx.compose.ui.d_2 modifier, w3.s_2 style, q1.b_2 content, int changed) {
        this.variant = 2;
        this.fourth = onClick;
        this.first = modifier;
        this.second = style;
        this.third = content;
        this.changed = changed;
    }
}
