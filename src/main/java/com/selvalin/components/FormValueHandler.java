/*
 * Binds a MakeImageViewModel and routes each incoming form value to one of three customer popup
 * handlers, chosen by kind.
 */
package com.selvalin.components;

import com.selvalin.viewModel.MakeImageViewModel;

import yd.l_2;

/** Passes a form value to the customer popup handler selected by {@code kind}. */
public final class FormValueHandler implements l_2 {
    public final int kind;
    public final MakeImageViewModel viewModel;

    public FormValueHandler(MakeImageViewModel makeImageViewModel, int kind) {
        this.kind = kind;
        this.viewModel = makeImageViewModel;
    }

    /**
     * The cast to FormValue happens before the switch, so a value of any other type fails for
     * every kind.
     */
    @Override
    public final Object invoke(Object value) {
        FormValue formValue = (FormValue) value;
        switch (this.kind) {
            case 0:
                return CustomerPopupKt.onFormValue(this.viewModel, formValue);
            case 1:
                return CustomerPopupKt.onFormValueChanged(this.viewModel, formValue);
            // Kind 2 and every other kind besides 0 and 1 end up here.
            default:
                return CustomerPopupKt.onFormValueSelected(this.viewModel, formValue);
        }
    }
}
