/*
 * Wraps a no-argument callback and passes it to one of fifteen dialog or action helpers chosen by
 * kind when invoked. The constructor takes kind first, unlike most sibling classes, which take it
 * last.
 */
package com.selvalin.components;

import kotlin.jvm.functions.Function0;

/**
 * Compiler-generated lambda replacing anonymous {@code new Function0<X>}
 * in BargainingPopupKt, ConfirmDialogKt, ForSaleOrderCardPublishKt,
 * LookHisMsgDialogKt, LookHisMsgDialogV2Kt, MyCustomDialogKt.
 */
public final class DialogLambda implements Function0 {
    public final int kind;
    /**
     * The callback handed unchanged to every target; this class does not check it for null before
     * passing it on.
     */
    public final Function0 source;

    public DialogLambda(int kind, Function0 source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 13 select specific helpers; 14 and every value outside 0 to 14 run
        // MyCustomDialogKt.invokeDismissCallback.
        switch (kind) {
            case 0: return BargainingPopupKt.invokeAction(source);
            case 1: return ConfirmDialogKt.invokeFirstAction(source);
            case 2: return ConfirmDialogKt.invokeDefaultAction(source);
            case 3: return ConfirmDialogKt.invokeSecondAction(source);
            case 4: return ForSaleOrderCardPublishKt.invokeRecycleAction(source);
            case 5: return ForSaleOrderCardPublishKt.invokeRefreshAction(source);
            case 6: return LookHisMsgDialogKt.invokeDismiss(source);
            case 7: return LookHisMsgDialogKt.invokeAction(source);
            case 8: return LookHisMsgDialogV2Kt.runAction(source);
            case 9: return LookHisMsgDialogV2Kt.invokeClickAction(source);
            case 10: return MyCustomDialogKt.invokeDialogCloseAction(source);
            case 11: return MyCustomDialogKt.invokeConfirmCancelAction(source);
            case 12: return MyCustomDialogKt.invokeConfirmOkAction(source);
            case 13: return MyCustomDialogKt.invokeDialogDismiss(source);
            case 14:
            default: return MyCustomDialogKt.invokeDismissCallback(source);
        }
    }
}
