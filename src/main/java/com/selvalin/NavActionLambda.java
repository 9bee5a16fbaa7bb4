/*
 * Packages five captured values into a no-argument callback that calls one of two location or
 * scaffold methods, and the constructor used fixes kind. The generic fields first through fourth
 * change meaning with kind, so invoke casts them back to the types that constructor stored.
 */
package com.selvalin;

import android.content.Context;

import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;

import com.google.accompanist.permissions.MultiplePermissionsState;
import com.google.accompanist.permissions.PermissionState;
import com.selvalin.viewModel.InfoChitchatModel;

import i1.r1_2;

import yd.Function0;

public final class NavActionLambda implements Function0 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Context context;
    public final Object fourth;

    /**
     * Stores the values in the same order that MyScaffold$lambda$114 takes them.
     */
    public NavActionLambda(NavDestination navDestination, BottomNavItem bottomNavItem, InfoChitchatModel infoChitchatModel, Context context, NavHostController navHostController) {
        this.kind = 1;
        this.first = navDestination;
        this.second = bottomNavItem;
        this.third = infoChitchatModel;
        this.context = context;
        this.fourth = navHostController;
    }

    /**
     * Parameter order differs from storage: the MultiplePermissionsState goes into third and the
     * second PermissionState into second, matching the argument order invoke passes to
     * CurrentLocation$lambda$11$lambda$8$lambda$4$lambda$3.
     */
    public NavActionLambda(PermissionState permissionState, MultiplePermissionsState multiplePermissionsState, PermissionState permissionState2, Context context, r1_2 mutableState) {
        this.kind = 0;
        this.first = permissionState;
        this.third = multiplePermissionsState;
        this.second = permissionState2;
        this.context = context;
        this.fourth = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LocationPermissionsScreenKt.CurrentLocation$lambda$11$lambda$8$lambda$4$lambda$3((PermissionState) this.first, (MultiplePermissionsState) this.third, (PermissionState) this.second, this.context, (r1_2) this.fourth);
            // Reached by kind 1 from the other constructor, and the casts assume that
            // constructor's field layout.
            default:
                return MainActivityKt.MyScaffold$lambda$114((NavDestination) this.first, (BottomNavItem) this.second, (InfoChitchatModel) this.third, this.context, (NavHostController) this.fourth);
        }
    }
}
