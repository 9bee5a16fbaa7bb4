/*
 * Stores five untyped arguments and a selector, then casts them at invoke() for one of two
 * helpers. Selector 0 calls selectAndCloseMenu with an item type, two l_2 values and two r1_2
 * values. Any other selector calls selectGroupAndLoadMessages with a view model, a GroupInfo, two
 * strings and a p_2.
 */
package com.selvalin.components;

import com.selvalin.viewModel.SelectSendHisMsgViewModel;

import i1.r1_2;

import io.rong.imlib.model.GroupInfo;

import yd.a_2;
import yd.l_2;
import yd.p_2;

public final class LazyFormItemInvoker implements a_2 {
    public final int selector;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;

    @Override
    public final Object invoke() {
        // The casts run only when invoked, so a wrongly typed argument surfaces at that point as
        // ClassCastException.
        switch (this.selector) {
            case 0:
                return FormItemKt.selectAndCloseMenu((SelectItemItemType) this.firstArg, (l_2) this.secondArg, (l_2) this.thirdArg, (r1_2) this.fourthArg, (r1_2) this.fifthArg);
            default:
                return SelectSendHisMsgKt.selectGroupAndLoadMessages((SelectSendHisMsgViewModel) this.firstArg, (GroupInfo) this.secondArg, (String) this.thirdArg, (String) this.fourthArg, (p_2) this.fifthArg);
        }
    }

    public LazyFormItemInvoker(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.selector = i;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
        this.fourthArg = obj4;
        this.fifthArg = obj5;
    }
}
