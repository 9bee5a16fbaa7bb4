/*
 * Captures bottom navigation inputs and, when called with a scope, a Composer and an int, forwards
 * them with all five captured values to MyScaffoldContent$lambda$71$lambda$70. There is a single
 * target and no kind selector.
 */
package com.selvalin;

import android.content.Context;

import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;

import c0.a2_2;

import com.selvalin.viewModel.InfoChitchatModel;

import i1.Composer;

import java.util.List;

import yd.Function3;

public final class ScaffoldContentLambda implements Function3 {
    public final List items;
    public final NavDestination destination;
    public final InfoChitchatModel model;
    public final NavHostController navController;
    public final Context context;

    /**
     * Constructor order is context, destination, controller, model and list, while invoke passes
     * items, destination, model, navController and context, followed by the scope, composer and
     * int.
     */
    public ScaffoldContentLambda(Context context, NavDestination navDestination, NavHostController navHostController, InfoChitchatModel infoChitchatModel, List list) {
        this.items = list;
        this.destination = navDestination;
        this.model = infoChitchatModel;
        this.navController = navHostController;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        a2_2 scope = (a2_2) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        return MainActivityKt.MyScaffoldContent$lambda$71$lambda$70(this.items, this.destination, this.model, this.navController, this.context, scope, composer, intValue);
    }
}
