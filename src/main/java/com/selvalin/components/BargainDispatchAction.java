/*
 * Packs twenty-nine different no-argument callbacks into one class, where the selector chosen at
 * construction decides which static helper invoke() forwards the stored r1_2 value to. Every
 * branch passes the same state object and returns the helper's result unchanged, so the class
 * holds no logic of its own. Instances are immutable, so a given instance always reaches the same
 * helper however often it is invoked.
 */
package com.selvalin.components;

import i1.r1_2;

import yd.a_2;

public final class BargainDispatchAction implements a_2 {
    /**
     * Fixed at construction. Values 0 to 28 pick a named case, and any other value, negatives
     * included, falls to the default branch, so both 29 and -1 end up calling closePublishDialog.
     */
    public final int selector;
    public final r1_2 state;

    @Override
    public final Object invoke() {
        // Numbers map to helpers by position alone, so renumbering, inserting or removing a case
        // changes what every caller holding an existing selector runs.
        switch (this.selector) {
            case 0:
                return BargainMessageCompKt$BargainMessageComp$8$1$1.dismissCounter(this.state);
            case 1:
                return BargainMessageCompKt$BargainMessageComp$8$1$1.startCounter(this.state);
            case 2:
                return BargainMessageCompKt$BargainMessageComp$onAgree$1$1.dismissAgree(this.state);
            case 3:
                return BargainMessageCompKt$BargainMessageComp$onAgree$1$1.startAgree(this.state);
            case 4:
                return BargainMessageCompKt$BargainMessageComp$onDisAgree$1$1.dismissDialog(this.state);
            case 5:
                return BargainMessageCompKt$BargainMessageComp$onDisAgree$1$1.dismissDialogAfterError(this.state);
            case 6:
                return BargainMessageCompKt$BargainMessageComp$submitAction$2.hideDialog(this.state);
            case 7:
                return BargainMessageCompKt$BargainMessageComp$submitAction$2.dismissDialog(this.state);
            case 8:
                // Cases 8 and 9 call readQuery on two different holder classes, so the two are not
                // interchangeable despite the shared method name.
                return FilterBarKt$FilterBar$2$1.readQuery(this.state);
            case 9:
                return FilterBarSaleGoodsKt$FilterBarSaleGoods$2$1.readQuery(this.state);
            case 10:
                return BargainMessageCompKt.clearOverTimeDialog(this.state);
            case 11:
                return BargainMessageCompKt.dismissDialogAction(this.state);
            case 12:
                return BargainMessageCompKt.setPriceEditFlag(this.state);
            case 13:
                return BargainMessageCompKt.hidePriceEditor(this.state);
            case 14:
                return BargainMessageCompKt.hideSheetFlag(this.state);
            case 15:
                return BargainMessageCompKt.dismissConfirmDialog(this.state);
            case 16:
                return BargainMessageCompKt.setPriceSheetOpenFlag(this.state);
            case 17:
                return BargainMessageCompKt.hidePriceSheet(this.state);
            case 18:
                return BargainMessageCompKt.hideAgreeFlag(this.state);
            case 19:
                return BargainMessageCompKt.dismissErrorDialog(this.state);
            case 20:
                return BargainingPopupKt.markVisible(this.state);
            case 21:
                return BargainingPopupKt.dismissSheet(this.state);
            case 22:
                return BargainingPopupKt.hideSheet(this.state);
            case 23:
                return BargainingPopupKt.resetFlag(this.state);
            case 24:
                return BargainingPopupKt.setFlagTrue(this.state);
            case 25:
                return CustomerPopupKt.resetFlag(this.state);
            case 26:
                return CustomerPopupKt.setFlagTrue(this.state);
            case 27:
                return ForSaleOrderCardPublishKt.closePriceDialog(this.state);
            case 28:
                return ForSaleOrderCardPublishKt.openConfirmDialog(this.state);
            default:
                return ForSaleOrderCardPublishKt.closePublishDialog(this.state);
        }
    }

    /**
     * The state comes first and the selector second here, the reverse of the field order, so check
     * argument order when adding call sites.
     */
    public BargainDispatchAction(r1_2 mutableState, int i) {
        this.selector = i;
        this.state = mutableState;
    }
}
