/*
 * Pairs a MsgViewModel and a state object with a value that arrives later, and sends it to one of
 * three ConversationKt handlers: a send result, a picked image Uri or a report result.
 */
package com.selvalin.pages;

import android.net.Uri;

import com.selvalin.components.SendResult;
import com.selvalin.viewModel.MsgViewModel;
import com.selvalin.viewModel.ReportReleasedRes;

import i1.r1_2;
import yd.l_2;

public final class MsgResultFunction1 implements l_2 {
    public final int caseIndex;
    public final MsgViewModel msgViewModel;
    public final r1_2 state;

    public MsgResultFunction1(int caseIndex, MsgViewModel msgViewModel, r1_2 state) {
        this.caseIndex = caseIndex;
        this.msgViewModel = msgViewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // Index 0 expects a SendResult, index 1 a Uri, and any other index a ReportReleasedRes. A
        // value of another type throws ClassCastException at the cast, before the handler runs.
        switch(caseIndex) {
            case 0:
                return ConversationKt.handleSendResult(this.msgViewModel, this.state, (SendResult)value);
            case 1:
                return ConversationKt.onImageUriPicked(this.msgViewModel, this.state, (Uri)value);
            default:
                return ConversationKt.chatScreenReport(this.msgViewModel, this.state, (ReportReleasedRes)value);
        }
    }
}
