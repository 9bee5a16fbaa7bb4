/*
 * Captures a z3_2 and an r1_2 and, when run, passes both to the syncState routine of either the
 * for-sale publish screen or the general publish screen.
 */
package com.selvalin.pages;

import i1.r1_2;
import i1.z3_2;

import kotlin.jvm.functions.Function0;

public final class PublishScreenSupplier implements Function0 {
    public final int kind;
    public final z3_2 model;
    public final r1_2 navigator;

    public PublishScreenSupplier(z3_2 model, r1_2 navigator, int kind) {
        this.kind = kind;
        this.model = model;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // Kind 0 picks the for-sale variant, and any other value picks the general one.
        switch (kind) {
            case 0: return ForSaleKt$PublishScreenBaseForSale$1$1.syncState(model, navigator);
            default: return PublishKt$PublishScreenBase$1$1.syncState(model, navigator);
        }
    }
}
