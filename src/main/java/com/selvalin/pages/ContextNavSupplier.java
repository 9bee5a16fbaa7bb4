/*
 * Calls one of two static functions with a captured Context and NavController, chosen by index.
 * Index 0 goes to ForSaleKt.showSubmitSuccess, and any other value goes to
 * PublishKt.openPublishResult.
 */
package com.selvalin.pages;

import android.content.Context;

import androidx.navigation.NavController;

import yd.a_2;

public final class ContextNavSupplier implements a_2 {
    public final int caseIndex;
    public final Context context;
    public final NavController navController;

    public ContextNavSupplier(Context context, NavController navController, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Both branches take the same two captured values in the same order, so a single instance
        // can be reused for every call.
        switch(caseIndex) {
            case 0:
                return ForSaleKt.showSubmitSuccess(this.context, this.navController);
            default:
                return PublishKt.openPublishResult(this.context, this.navController);
        }
    }
}
