/*
 * Captures two arguments and two changed values for one of sixteen screens or components. When
 * invoked with a composer and an integer, it passes them all to that target's recompose function.
 * Most kinds take a NavController and a view model, but kinds 0 to 3, 13 and 14 carry other pairs
 * in the same two fields, so both fields are typed Object and cast per kind. The caller must pair
 * the kind with values of matching types, or the cast in invoke fails.
 */
package com.selvalin.components;

import androidx.navigation.NavController;

import com.selvalin.components.detail.DescTableKt;
import com.selvalin.pages.AmountPaidKt;
import com.selvalin.pages.AppUpgradeKt;
import com.selvalin.pages.CaseCenterKt;
import com.selvalin.pages.CollectKt;
import com.selvalin.pages.ConversationKt;
import com.selvalin.pages.FilterKt;
import com.selvalin.pages.FootKt;
import com.selvalin.pages.GoodsKt;
import com.selvalin.pages.HelpKt;
import com.selvalin.pages.LoginKt;
import com.selvalin.pages.MyKt;
import com.selvalin.pages.SettingKt;
import com.selvalin.viewModel.CaseCenterViewModel;
import com.selvalin.viewModel.CollectViewModel;
import com.selvalin.viewModel.DetailViewModel;
import com.selvalin.viewModel.FilterViewModel;
import com.selvalin.viewModel.FootViewModel;
import com.selvalin.viewModel.GoodsViewModel;
import com.selvalin.viewModel.HelpViewModel;
import com.selvalin.viewModel.InfoChitchatModel;
import com.selvalin.viewModel.LoginViewModel;
import com.selvalin.viewModel.MsgViewModel;
import com.selvalin.viewModel.UpdateViewModel;

import java.util.List;

import yd.l_2;

/** Recompose callback for screens and components taking two arguments; {@code kind} selects which one. */
public final class ScreenContentRenderer implements yd.p_2 {
    public final int kind;
    /**
     * First captured argument; despite its name, it holds a callback for kinds 0 and 1, a Long for
     * 2, a GoodType for 3, an action for 13 and a String for 14.
     */
    public final Object navArg;
    /**
     * Second captured argument; it holds a List for kind 3 and an action for kind 14 rather than a
     * view model.
     */
    public final Object viewModel;
    /**
     * Both changed values are passed through unchanged on every invoke.
     */
    public final int changed;
    public final int changedDefault;

    /**
     * Fixed at kind 14: the text goes into navArg and the action into viewModel, which matches the
     * casts in that case.
     */
    public ScreenContentRenderer(int changed, int changedDefault, String text, yd.a_2 action) {
        this.kind = 14;
        this.navArg = text;
        this.changed = changed;
        this.viewModel = action;
        this.changedDefault = changedDefault;
    }

    /**
     * General form for every other kind; the caller chooses the kind and must supply matching
     * types.
     */
    public ScreenContentRenderer(Object navArg, Object viewModel, int changed, int changedDefault, int kind) {
        this.kind = kind;
        this.navArg = navArg;
        this.viewModel = viewModel;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Unboxed before the switch, so a null second argument fails for every kind.
        int intValue = (Integer) changedArg;
        i1.o_2 composer = (i1.o_2) composerArg;
        switch (this.kind) {
            case 0:
                return AcIconListKt.recomposeAcIconList((l_2) navArg, (InfoChitchatModel) viewModel, changed, changedDefault, composer, intValue);
            case 1:
                return GoodListKt.recomposeGoodList((l_2) navArg, (MainViewModel) viewModel, changed, changedDefault, composer, intValue);
            case 2:
                // Here the second captured value is an androidx.compose.ui.d_2, not a view model.
                return GreetingForHourKt.recomposeGreetingForHour((Long) navArg, (androidx.compose.ui.d_2) viewModel, changed, changedDefault, composer, intValue);
            case 3:
                return DescTableKt.recomposeDescTable((GoodType) navArg, (List) viewModel, changed, changedDefault, composer, intValue);
            case 4:
                return AmountPaidKt.recomposeAmountPaid((NavController) navArg, (DetailViewModel) viewModel, changed, changedDefault, composer, intValue);
            case 5:
                return AppUpgradeKt.recomposeAppUpgrade((NavController) navArg, (UpdateViewModel) viewModel, changed, changedDefault, composer, intValue);
            case 6:
                return CaseCenterKt.recomposeCaseCenter((NavController) navArg, (CaseCenterViewModel) viewModel, changed, changedDefault, composer, intValue);
            case 7:
                return CollectKt.recomposeCollect((NavController) navArg, (CollectViewModel) viewModel, changed, changedDefault, composer, intValue);
            case 8:
                return ConversationKt.recomposeConversation((NavController) navArg, (MsgViewModel) viewModel, changed, changedDefault, composer, intValue);
            case 9:
                return FilterKt.recomposeFilter((NavController) navArg, (FilterViewModel) viewModel, changed, changedDefault, composer, intValue);
            case 10:
                return FootKt.recomposeFoot((NavController) navArg, (FootViewModel) viewModel, changed, changedDefault, composer, intValue);
            case 11:
                return GoodsKt.recomposeGoods((NavController) navArg, (GoodsViewModel) viewModel, changed, changedDefault, composer, intValue);
            case 12:
                return HelpKt.recomposeHelp((NavController) navArg, (HelpViewModel) viewModel, changed, changedDefault, composer, intValue);
            // The login screen receives an action instead of a NavController.
            case 13:
                return LoginKt.recomposeLogin((yd.a_2) navArg, (LoginViewModel) viewModel, changed, changedDefault, composer, intValue);
            // The argument order differs from the other cases: the first changed value sits
            // between the text and the action.
            case 14:
                return MyKt.recomposeMyEntry((String) navArg, changed, (yd.a_2) viewModel, changedDefault, composer, intValue);
            // Kind 15 and any other unlisted value go to the setting screen with a LoginViewModel.
            default:
                return SettingKt.recomposeSetting((NavController) navArg, (LoginViewModel) viewModel, changed, changedDefault, composer, intValue);
        }
    }
}
