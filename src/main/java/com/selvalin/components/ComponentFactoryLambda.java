/*
 * Maps an integer kind to one of twenty no-argument calls that either create UI state holders or
 * handle a click. It captures nothing else, so each instance always returns the same kind of
 * result.
 */
package com.selvalin.components;

import kotlin.jvm.functions.Function0;

/**
 * Compiler-generated lambda replacing argument-less anonymous {@code new Function0<X>}
 * in several component files.
 */
public final class ComponentFactoryLambda implements Function0 {
    /**
     * Cases 0 to 18 are explicit; any other value, including a negative one, falls through to
     * LookHisMsgDialogV2Kt.createSheetState.
     */
    public final int kind;

    public ComponentFactoryLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // The number order follows the target files alphabetically, so a new target must get a
        // fresh number rather than shift existing ones that callers already pass.
        switch (kind) {
            case 0: return BargainingPopupKt$BargainingPopup$8$1$1$1$1$1$6$1$2.onClick();
            case 1: return BargainMessageCompKt.createPriceState();
            case 2: return BargainMessageCompKt.createTipState();
            case 3: return BargainingPopupKt.createPopupState();
            case 4: return CouponListHeaderKt.onHeaderClick();
            case 5: return CustomerPopupKt.createInputState();
            case 6: return CustomerPopupKt.createSelectionState();
            case 7: return CustomerPopupKt.onPopupDismiss();
            case 8: return CustomerPopupKt.onPopupConfirm();
            case 9: return ForSaleOrderCardKt.onCardClick();
            case 10: return FormItemKt.createTextState();
            case 11: return FormItemKt.createImageListState();
            case 12: return FormItemKt.createDialogState();
            case 13: return FormItemKt.createUploadState();
            case 14: return ImageBrowserScreenKt.createScaleState();
            case 15: return ImageBrowserScreenKt.createOffsetState();
            case 16: return ImageBrowserScreenKt.onImageClick();
            case 17: return KanConventionKt.onConventionClick();
            case 18: return LookHisMsgDialogKt.createDialogState();
            default: return LookHisMsgDialogV2Kt.createSheetState();
        }
    }
}
