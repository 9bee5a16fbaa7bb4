/*
 * Captures the bottom navigation inputs and, when invoked with a Composer and an int, passes them
 * all to BottomNav$lambda$114. There is a single target and no kind selector.
 */
package com.selvalin;

import android.content.Context;

import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;

import com.selvalin.viewModel.InfoChitchatModel;

import i1.Composer;

import java.util.List;

import yd.Function2;

public final class NavTopBarLambda implements Function2 {
    public final NavDestination destination;
    public final List items;
    public final InfoChitchatModel model;
    public final NavHostController navController;
    public final Context context;

    /**
     * Parameters arrive as context, destination, controller, model and list, but invoke passes
     * destination, items, model, navController and context in that order, so the two orders must
     * not be confused when editing.
     */
    public NavTopBarLambda(Context context, NavDestination navDestination, NavHostController navHostController, InfoChitchatModel infoChitchatModel, List list) {
        this.destination = navDestination;
        this.items = list;
        this.model = infoChitchatModel;
        this.navController = navHostController;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer it = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        return MainActivityKt.BottomNav$lambda$114(this.destination, this.items, this.model, this.navController, this.context, it, intValue);
    }
}
