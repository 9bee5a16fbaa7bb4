/*
 * Confirms or cancels a publish action on two captured state holders. Kind 0 confirms; any other
 * value cancels.
 */
package com.selvalin.components;

import i1.r1_2;

import kotlin.jvm.functions.Function0;

/**
 * Compiler-generated lambda replacing anonymous {@code new Function0<X>}
 * in ForSaleOrderCardPublishKt.
 */
public final class ForSaleOrderCardLambda2 implements Function0 {
    public final int kind;
    public final r1_2 stateA;
    public final r1_2 stateB;

    public ForSaleOrderCardLambda2(r1_2 stateA, r1_2 stateB, int kind) {
        this.kind = kind;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            // Both branches receive stateA then stateB, so the two holders must be supplied in
            // that order.
            case 0: return ForSaleOrderCardPublishKt.confirmPublish(stateA, stateB);
            case 1:
            default: return ForSaleOrderCardPublishKt.cancelPublish(stateA, stateB);
        }
    }
}
