/*
 * Turns a Boolean result into a call on one of two handlers, passing along a captured
 * MultiplePermissionsState and i1.r1_2. caseIndex 0 uses the handler in
 * PublishKt$MultiStepForm$3$1; any other index uses PublishKt.handlePermissionsResult.
 */
package com.selvalin.pages;

import com.google.accompanist.permissions.MultiplePermissionsState;

public final class PermissionCallback implements yd.l_2 {
    // Selects which call invoke() forwards to.
    public final int caseIndex;
    public final MultiplePermissionsState permissionsState;
    public final i1.r1_2 callback;

    public PermissionCallback(MultiplePermissionsState multiplePermissionsState, i1.r1_2 mutableState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.permissionsState = multiplePermissionsState;
        this.callback = mutableState;
    }

    @Override
    public final Object invoke(Object p1) {
        int index = caseIndex;
        // Unboxing happens before the switch, so a null argument throws NullPointerException
        // whichever branch is selected.
        boolean result = ((Boolean) p1).booleanValue();
        switch (index) {
            case 0:
                return PublishKt$MultiStepForm$3$1.onRationaleResult(permissionsState, callback, result);
            default:
                return PublishKt.handlePermissionsResult(permissionsState, callback, result);
        }
    }
}
