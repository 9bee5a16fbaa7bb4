/*
 * Adapts LocationListener.onLocationChanged to one of two static handlers. Each handler receives
 * the Location and i1.r1_2 captured at construction, followed by the newly reported Location;
 * caseIndex 0 picks the PublishKt handler and any other index the RecycleMsgServiceKt one.
 */
package com.selvalin.pages;

import android.location.Location;
import android.location.LocationListener;

public final class LocationCallback implements LocationListener {
    // Selects which handler onLocationChanged() forwards to.
    public final int caseIndex;
    public final Location location;
    public final i1.r1_2 callback;

    public LocationCallback(Location location, i1.r1_2 mutableState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.location = location;
        this.callback = mutableState;
    }

    @Override
    public final void onLocationChanged(Location location) {
        switch (caseIndex) {
            case 0:
                // this.location is the captured value and the bare location is the listener's
                // argument; the captured one is passed first.
                PublishKt$MultiStepForm$1$1.onLocationUpdate(this.location, this.callback, location);
                return;
            default:
                RecycleMsgServiceKt$RecycleMerchantScreen$1$1.storeLocationIfPresent(this.location, this.callback, location);
                return;
        }
    }
}
