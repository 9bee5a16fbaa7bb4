/*
 * Joins one captured target with one value supplied later, and forwards both to a handler chosen
 * by index. The type the target must have differs per branch.
 */
package com.selvalin.pages;

import android.net.Uri;
import android.webkit.WebView;

import com.selvalin.viewModel.CategoryViewModel;
import com.selvalin.viewModel.HelpViewModel;
import com.selvalin.viewModel.RecycleMerchantModel;

import yd.l_2;

public final class MultiFunction1 implements l_2 {
    public final int caseIndex;
    /**
     * Cast on each call to what the branch needs: an l_2 for index 0, a CategoryViewModel for 1, a
     * HelpViewModel for 2, a String for 3, and a RecycleMerchantModel otherwise.
     */
    public final Object target;

    public MultiFunction1(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch(caseIndex) {
            case 0:
                return AuthenticationKt.notifyImageSelected((l_2)this.target, (Uri)value);
            case 1:
                return FilterKt.updateSearchText((CategoryViewModel)this.target, (String)value);
            case 2:
                return HelpKt.selectHelpItem((HelpViewModel)this.target, (Integer)value);
            // Here the captured target is the text and the value is the WebView that loads it, the
            // reverse of the other branches, where the value is the data.
            case 3:
                return HelpKt.loadIntoWebView((String)this.target, (WebView)value);
            default:
                return RecycleMsgServiceKt.updateFilterName((RecycleMerchantModel)this.target, (String)value);
        }
    }
}
