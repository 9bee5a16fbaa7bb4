/*
 * Maps a FormValue argument to the result of one of four PublishKt functions selected by
 * caseIndex. Because it holds no other state, one instance works for any number of values.
 */
package com.selvalin.pages;

import com.selvalin.components.FormValue;

public final class FormValueDispatcher implements yd.l_2 {
    // Selects which call invoke() forwards to.
    public final int caseIndex;

    public FormValueDispatcher(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object p1) {
        int index = caseIndex;
        // The cast happens before dispatch, so a non-FormValue argument throws ClassCastException
        // in every case. Indexes above 2 or below 0 use readFormValueSummary.
        FormValue value = (FormValue) p1;
        switch (index) {
            case 0:
                return PublishKt.formatCategoryLabel(value);
            case 1:
                return PublishKt.formatModelLabel(value);
            case 2:
                return PublishKt.readFormValueName(value);
            default:
                return PublishKt.readFormValueSummary(value);
        }
    }
}
