/*
 * Binds one state object to one of three SettingKt actions run on invoke: showPrivacySheet for 0,
 * dismissLogoutDialog for 1 and hideSheet for any other index.
 */
package com.selvalin.pages;

import i1.r1_2;
import yd.a_2;

public final class StateSupplier implements a_2 {
    public final int caseIndex;
    public final r1_2 state;

    public StateSupplier(r1_2 state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Instances built on the same state all act on that one object, so the three actions share
        // it.
        switch(caseIndex) {
            case 0:
                return SettingKt.showPrivacySheet(this.state);
            case 1:
                return SettingKt.dismissLogoutDialog(this.state);
            default:
                return SettingKt.hideSheet(this.state);
        }
    }
}
