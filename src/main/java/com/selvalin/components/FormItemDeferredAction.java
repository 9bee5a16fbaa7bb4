/*
 * Captures an item type, two l_2 values and an r1_2, so that a later invoke() can run selectOption
 * for selector 0 or selectRadioOption for any other selector. Both helpers receive the four values
 * in constructor order.
 */
package com.selvalin.components;

import i1.r1_2;

import yd.a_2;
import yd.l_2;

public final class FormItemDeferredAction implements a_2 {
    public final int selector;
    public final SelectItemItemType itemType;
    public final l_2 firstLambda;
    public final l_2 secondLambda;
    public final r1_2 state;

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return FormItemKt.selectOption(this.itemType, this.firstLambda, this.secondLambda, this.state);
            default:
                return FormItemKt.selectRadioOption(this.itemType, this.firstLambda, this.secondLambda, this.state);
        }
    }

    /**
     * The selector is the last parameter here, unlike its position among the fields.
     */
    public FormItemDeferredAction(SelectItemItemType selectItemItemType, l_2 function1, l_2 function12, r1_2 mutableState, int i) {
        this.selector = i;
        this.itemType = selectItemItemType;
        this.firstLambda = function1;
        this.secondLambda = function12;
        this.state = mutableState;
    }
}
