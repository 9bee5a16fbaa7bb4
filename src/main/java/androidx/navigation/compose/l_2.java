/*
 * Holds the arguments of one of three composable calls and replays them when invoked with a
 * Composer and a changed value. Selector 0 forwards NavHost parameters to NavHostKt.u. Selectors 1
 * and 2 forward the same message-dialog argument list to renderLookHisMsgContent or
 * restoreLookHisMsgContent. The fields are shared across selectors, so one field holds a different
 * kind of value in each form. invoke's casts only hold if the constructor filled the fields in its
 * own order.
 */
package androidx.navigation.compose;

import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.selvalin.components.LookHisMsgDialogKt;
import com.selvalin.components.LookHisMsgDialogV2Kt;
import com.selvalin.components.msgComp.MergeForwardMessage;
import com.selvalin.viewModel.MsgViewModel;
import com.selvalin.viewModel.UploadViewModel;

import align.Alignment;
import core.Function;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import runtime.Composer;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CombineV2Message;

public final class l_2 implements Function2 {
    // Selects which call invoke forwards to.
    public final int a;
    /**
     * g to m are reused per form. In form 0, i is the route and j the modifier. In the dialog
     * forms, i is the MsgViewModel and j the UploadViewModel.
     */
    public final Object g;
    public final Object h;
    public final Object j;
    public final Object k;
    public final Object i;
    public final Function1 b;
    public final Function1 c;
    public final Function1 d;
    /**
     * l is typed as Function so it can hold a Function1 in form 0 and a Function0 in the dialog
     * forms. invoke casts it back to match.
     */
    public final Function l;
    public final Object m;
    /**
     * e and f go unchanged as the two trailing ints before the Composer.
     */
    public final int e;
    public final int f;

    /**
     * Fixes selector 0 and puts each value where case 0 reads it, for example startDestination
     * into h and route into i.
     */
    public l_2(NavHostController navController, String startDestination, Modifier modifier, Alignment contentAlignment,
            String route, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition,
            Function1 popExitTransition, Function1 sizeTransform, int changed, int defaults) {
        a = 0;
        this.g = navController;
        this.h = startDestination;
        this.j = modifier;
        this.k = contentAlignment;
        this.i = route;
        this.b = enterTransition;
        this.c = exitTransition;
        this.d = popEnterTransition;
        this.l = popExitTransition;
        this.m = sizeTransform;
        this.e = changed;
        this.f = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only 0 and 1 have their own cases. Id 2, or any other value, reaches
        // restoreLookHisMsgContent.
        switch (a) {
            case 0:
                return NavHostKt.u((NavHostController) g, (String) h, (Modifier) j, (Alignment) k, (String) i, b, c, d, (Function1) l, (Function1) m, e, f, (Composer) composer, (Integer) changed);
            case 1:
                // The constructor accepts any MessageContent, so building selector 1 needs a
                // MergeForwardMessage in h, or this cast throws.
                return LookHisMsgDialogKt.renderLookHisMsgContent((Message) g, (MergeForwardMessage) h, b, (MsgViewModel) i, (UploadViewModel) j, c, (Function0) k, (Function0) l, d, (NavController) m, e, f, (Composer) composer, (Integer) changed);
            default:
                return LookHisMsgDialogV2Kt.restoreLookHisMsgContent((Message) g, (CombineV2Message) h, b, (MsgViewModel) i, (UploadViewModel) j, c, (Function0) k, (Function0) l, d, (NavController) m, e, f, (Composer) composer, (Integer) changed);
        }
    }

    /**
     * The caller passes the selector. onSelect goes into b, and that is why the dialog cases read
     * b between the content and the view models.
     */
    public l_2(Message message, MessageContent content, Function1 onSelect, MsgViewModel msgViewModel,
            UploadViewModel uploadViewModel, Function1 onAction, Function0 onDismiss, Function0 onConfirm,
            Function1 onMessage, NavController navController, int changed, int defaults, int id) {
        a = id;
        g = message;
        h = content;
        b = onSelect;
        i = msgViewModel;
        j = uploadViewModel;
        c = onAction;
        k = onDismiss;
        l = onConfirm;
        d = onMessage;
        m = navController;
        e = changed;
        f = defaults;
    }
}
