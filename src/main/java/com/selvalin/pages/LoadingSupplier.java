/*
 * Captures everything needed for one of two submit flows, the real-name authentication submit or
 * the login click, and runs that flow on invoke. Each constructor fixes the flow, and invoke reads
 * the fields back with the types that constructor stored. Two shared slots hold different kinds of
 * values depending on the flow, which is why viewModel and uploadState have wider declared types
 * and are cast in invoke.
 */
package com.selvalin.pages;

import android.content.Context;

import androidx.lifecycle.p0_2;

import com.selvalin.viewModel.LoadingViewModel;
import com.selvalin.viewModel.LoginViewModel;
import com.selvalin.viewModel.UploadViewModel;

import i1.r1_2;
import yd.a_2;

public final class LoadingSupplier implements a_2 {
    /**
     * Set only by the constructors: 1 by the login constructor and 0 by the authentication
     * constructor. This keeps the casts in invoke in line with what was stored.
     */
    public final int caseIndex;
    public final Context context;
    /**
     * Holds a LoginViewModel or a LoadingViewModel, each assigned through the declared type p0_2.
     */
    public final p0_2 viewModel;
    public final r1_2 cartState;
    public final r1_2 orderState;
    public final r1_2 userState;
    public final r1_2 cacheState;
    public final r1_2 listState;
    public final a_2 callback;
    /**
     * Holds an UploadViewModel for the authentication flow and an r1_2 for the login flow.
     */
    public final Object uploadState;

    /**
     * Login constructor. The context comes first, and the r1_2 that lands in uploadState comes
     * last.
     */
    public LoadingSupplier(Context context, LoginViewModel loginViewModel, r1_2 cartState, r1_2 orderState, r1_2 userState, r1_2 cacheState, r1_2 listState, a_2 callback, r1_2 uploadState) {
        this.caseIndex = 1;
        this.context = context;
        this.viewModel = loginViewModel;
        this.cartState = cartState;
        this.orderState = orderState;
        this.userState = userState;
        this.cacheState = cacheState;
        this.listState = listState;
        this.callback = callback;
        this.uploadState = uploadState;
    }

    @Override
    public final Object invoke() {
        switch(this.caseIndex) {
            // Reached only through the constructor taking a LoadingViewModel, so both casts match
            // what was stored.
            case 0:
                return AuthenticationKt.submitRealNameAuth((LoadingViewModel)this.viewModel, this.context, (UploadViewModel)this.uploadState, this.cartState, this.orderState, this.userState, this.cacheState, this.listState, this.callback);
            // Reached through the constructor taking a LoginViewModel. This handler takes the
            // context before the view model, the reverse of the authentication call.
            default:
                return LoginKt.onLoginClick(this.context, (LoginViewModel)this.viewModel, this.cartState, this.orderState, this.userState, this.cacheState, this.listState, this.callback, (r1_2)this.uploadState);
        }
    }

    /**
     * Authentication constructor. The view model comes first and the UploadViewModel third, a
     * different order from the login constructor.
     */
    public LoadingSupplier(LoadingViewModel loadingViewModel, Context context, UploadViewModel uploadViewModel, r1_2 cartState, r1_2 orderState, r1_2 userState, r1_2 cacheState, r1_2 listState, a_2 callback) {
        this.caseIndex = 0;
        this.viewModel = loadingViewModel;
        this.context = context;
        this.uploadState = uploadViewModel;
        this.cartState = cartState;
        this.orderState = orderState;
        this.userState = userState;
        this.cacheState = cacheState;
        this.listState = listState;
        this.callback = callback;
    }
}
