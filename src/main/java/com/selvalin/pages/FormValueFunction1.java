/*
 * Forwards a FormValue to one of eight ForSaleKt setters, each taking the captured
 * ForSaleViewModel, so each form field of the for-sale page can use this class with its own index.
 * The value is cast on every call, so anything other than a FormValue or null throws
 * ClassCastException.
 */
package com.selvalin.pages;

import com.selvalin.components.FormValue;
import com.selvalin.viewModel.ForSaleViewModel;

import yd.l_2;

public final class FormValueFunction1 implements l_2 {
    public final int caseIndex;
    public final ForSaleViewModel viewModel;

    public FormValueFunction1(ForSaleViewModel forSaleViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = forSaleViewModel;
    }

    @Override
    public final Object invoke(Object value) {
        // Indexes 0 to 6 pick the trade type, wechat, phone, remark, account, password and cost
        // setters in order. Any other index updates the base price, so index 7 and index 9 both
        // reach updateBasePrice.
        switch(caseIndex) {
            case 0:
                return ForSaleKt.setTradeType(this.viewModel, (FormValue)value);
            case 1:
                return ForSaleKt.setWechat(this.viewModel, (FormValue)value);
            case 2:
                return ForSaleKt.setPhone(this.viewModel, (FormValue)value);
            case 3:
                return ForSaleKt.setRemark(this.viewModel, (FormValue)value);
            case 4:
                return ForSaleKt.setAccountNo(this.viewModel, (FormValue)value);
            case 5:
                return ForSaleKt.setAccountPwd(this.viewModel, (FormValue)value);
            case 6:
                return ForSaleKt.updateCost(this.viewModel, (FormValue)value);
            default:
                return ForSaleKt.updateBasePrice(this.viewModel, (FormValue)value);
        }
    }
}
