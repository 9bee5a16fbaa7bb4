/*
 * Runs one of nine no-argument actions on a single captured r1_2 state holder, mostly showing or
 * hiding pickers, dialogs and sheets.
 */
package com.selvalin.components;

import i1.r1_2;

import kotlin.jvm.functions.Function0;

/**
 * Compiler-generated lambda replacing anonymous {@code new Function0<X>}
 * in FormItemKt, LookHisMsgDialogKt, LookHisMsgDialogV2Kt,
 * MyBuyOrderCardKt, StickerPickerKt.
 */
public final class FormItemLambda implements Function0 {
    public final int kind;
    /**
     * The same holder is passed to whichever target kind selects, so it must be the type that
     * target expects.
     */
    public final r1_2 state;

    public FormItemLambda(r1_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Values 0 to 7 pick specific targets; 8 and any value outside 0 to 8 toggle the emoji
        // picker.
        switch (kind) {
            case 0: return FormItemKt.showImagePicker(state);
            case 1: return FormItemKt.showOptionDialog(state);
            case 2: return FormItemKt.hideOptionDialog(state);
            case 3: return LookHisMsgDialogKt.closeServiceDialog(state);
            case 4: return LookHisMsgDialogKt.resetFlagState(state);
            case 5: return LookHisMsgDialogV2Kt.hideSheet(state);
            case 6: return LookHisMsgDialogV2Kt.dismissGroupDialog(state);
            case 7: return MyBuyOrderCardKt.dismissProofDialog(state);
            case 8:
            default: return StickerPickerKt.toggleEmojiPicker(state);
        }
    }
}
