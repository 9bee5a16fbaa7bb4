/*
 * Bundles a NavController, an InfoViewModel and two ints, and when invoked with a Composer and an
 * Integer renders either the My page or the ZhuxiaoCode content with them.
 */
package com.selvalin.pages;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;

import com.selvalin.viewModel.InfoViewModel;

import kotlin.jvm.functions.Function2;

public final class InfoPanelBiDispatch implements Function2 {
    public final int kind;
    public final NavController controller;
    public final InfoViewModel model;
    public final int firstValue;
    public final int secondValue;

    public InfoPanelBiDispatch(NavController controller, InfoViewModel model, int firstValue,
                               int secondValue, int kind)
    {
        this.kind = kind;
        this.controller = controller;
        this.model = model;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Both routines take the same arguments in the same order; kind 0 selects the first and
        // every other value the second.
        switch (kind) {
            case 0: return MyKt.invokeMy(controller, model, firstValue, secondValue, (Composer) p0, (Integer) p1);
            default: return ZhuxiaoCodeKt.zhuxiaoCodeContent(controller, model, firstValue, secondValue, (Composer) p0, (Integer) p1);
        }
    }
}
