/*
 * Binds a PublishViewModel to one of twenty-six publish-form routines, so a form field can be
 * given a one-argument callback that receives the new value. The kind code, fixed at construction,
 * selects the field, such as brand, price or description. The view model is passed along with the
 * incoming value.
 */
package com.selvalin.pages;

import com.selvalin.components.FormValue;
import com.selvalin.viewModel.PublishViewModel;

import kotlin.jvm.functions.Function1;

public final class PublishFormFunction implements Function1 {
    public final int kind;
    public final PublishViewModel viewModel;

    /**
     * Parameter order is model then kind, and the kind must suit the type the field's callback
     * delivers.
     */
    public PublishFormFunction(PublishViewModel model, int kind) {
        this.kind = kind;
        this.viewModel = model;
    }

    @Override
    public final Object invoke(Object p0) {
        // Most kinds cast the argument to FormValue, so a caller passing any other type fails at
        // invoke rather than at construction.
        switch (kind) {
            case 0: return PublishKt.applyFormBrandChange(viewModel, (FormValue) p0);
            case 1: return PublishKt.applyFormCategoryChange(viewModel, (FormValue) p0);
            case 2: return PublishKt.applyFormCityChange(viewModel, (FormValue) p0);
            case 3: return PublishKt.applyFormConditionChange(viewModel, (FormValue) p0);
            case 4: return PublishKt.applyFormContactChange(viewModel, (FormValue) p0);
            case 5: return PublishKt.applyFormDateChange(viewModel, (FormValue) p0);
            case 6: return PublishKt.applyFormDeliveryChange(viewModel, (FormValue) p0);
            // Kind 7 alone takes a String, the search query, rather than a FormValue.
            case 7: return PublishKt.applySearchQuery(viewModel, (String) p0);
            case 8: return PublishKt.applyFormImageChange(viewModel, (FormValue) p0);
            case 9: return PublishKt.applyFormLocationChange(viewModel, (FormValue) p0);
            case 10: return PublishKt.applyFormModelChange(viewModel, (FormValue) p0);
            case 11: return PublishKt.applyFormPriceChange(viewModel, (FormValue) p0);
            case 12: return PublishKt.applyFormQuantityChange(viewModel, (FormValue) p0);
            case 13: return PublishKt.applyFormSizeChange(viewModel, (FormValue) p0);
            case 14: return PublishKt.applyFormStepChange(viewModel, (FormValue) p0);
            case 15: return PublishKt.applyFormTagChange(viewModel, (FormValue) p0);
            case 16: return PublishKt.applyFormTitleChange(viewModel, (FormValue) p0);
            case 17: return PublishKt.applyFormWarrantyChange(viewModel, (FormValue) p0);
            case 18: return PublishKt.applyFormYearChange(viewModel, (FormValue) p0);
            case 19: return PublishKt.applyFormDescriptionChange(viewModel, (FormValue) p0);
            // Kinds 20 to 24 are general binding, submission and text-update routines rather than
            // per-field changes.
            case 20: return PublishKt.bindFormValue(viewModel, (FormValue) p0);
            case 21: return PublishKt.submitFormField(viewModel, (FormValue) p0);
            case 22: return PublishKt.submitFormValue(viewModel, (FormValue) p0);
            case 23: return PublishKt.updateFormStateText(viewModel, (FormValue) p0);
            case 24: return PublishKt.updateModelWithValue(viewModel, (FormValue) p0);
            // Kind 25 and any value outside 0 to 24 apply the value through applyFormValue.
            default: return PublishKt.applyFormValue(viewModel, (FormValue) p0);
        }
    }
}
