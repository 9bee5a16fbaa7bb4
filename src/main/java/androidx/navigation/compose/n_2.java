/*
 * Carries the arguments of one of three composable calls and replays them when invoked with a
 * Composer and a changed value. The targets are a NavHost built from a NavGraph, a for-sale order
 * publish card, or the chat upload section. Each constructor fixes selector a and fills the shared
 * fields in the order its case reads them, so fields change meaning per form. Every case returns
 * the target's result, with d and e passed last before the Composer.
 */
package androidx.navigation.compose;

import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;

import com.selvalin.components.ForSaleOrderCardPublishKt;
import com.selvalin.pages.ConversationKt;
import com.selvalin.viewModel.MakeImageViewModel;
import com.selvalin.viewModel.MsgViewModel;
import com.selvalin.viewModel.ReportReleasedRes;
import com.selvalin.viewModel.UploadViewModel;

import align.Alignment;
import core.Function;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import runtime.Composer;

public final class n_2 implements Function2 {
    // Selects which call invoke forwards to.
    public final int a;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Function1 b;
    public final Function1 c;
    /**
     * j and k are typed broadly. In form 0 they hold Function1 pop transitions, in form 1
     * Function0 callbacks, and in form 2 a Function1 callback plus a NavController.
     */
    public final Function j;
    public final Object k;
    public final int d;
    public final int e;

    public n_2(NavHostController navController, NavGraph graph, Modifier modifier, Alignment contentAlignment,
            Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition,
            Function1 popExitTransition, int changed, int defaults) {
        a = 0;
        this.f = navController;
        this.g = graph;
        this.h = modifier;
        this.i = contentAlignment;
        this.b = enterTransition;
        this.c = exitTransition;
        this.j = popEnterTransition;
        this.k = popExitTransition;
        this.d = changed;
        this.e = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Constructors set only 0, 1 or 2, so the default is reached only by the upload-section
        // form.
        switch (a) {
            case 0:
                return NavHostKt.l((NavHostController) f, (NavGraph) g, (Modifier) h, (Alignment) i, b, c, (Function1) j, (Function1) k, d, e, (Composer) composer, (Integer) changed);
            case 1:
                // Form 1 reads f before b and g after it, following the constructor's order of
                // report, onChange, then makeImageViewModel.
                return ForSaleOrderCardPublishKt.ForSaleOrderCardPublishUpdate((ReportReleasedRes) f, b, (MakeImageViewModel) g, c, (Function0) h, (Function0) i, (Function0) j, (Function0) k, d, e, (Composer) composer, (Integer) changed);
            default:
                // Form 2 passes b first because onSend leads the upload section's parameters; f
                // and g then carry the two view models.
                return ConversationKt.chatScreenUploadSection(b, (MsgViewModel) f, (UploadViewModel) g, c, (Function0) h, (Function0) i, (Function1) j, (NavController) k, d, e, (Composer) composer, (Integer) changed);
        }
    }

    /**
     * Selector-1 form. The four Function0 callbacks fill h, i, j and k in order, and case 1 casts
     * each back to Function0.
     */
    public n_2(ReportReleasedRes report, Function1 onChange, MakeImageViewModel makeImageViewModel, Function1 onSelect,
            Function0 onPublish, Function0 onCancel, Function0 onPreview, Function0 onClose, int changed,
            int defaults) {
        a = 1;
        this.f = report;
        this.b = onChange;
        this.g = makeImageViewModel;
        this.c = onSelect;
        this.h = onPublish;
        this.i = onCancel;
        this.j = onPreview;
        this.k = onClose;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Selector-2 form. onMessage lands in j and navController in k, which case 2 casts to
     * Function1 and NavController.
     */
    public n_2(Function1 onSend, MsgViewModel msgViewModel, UploadViewModel uploadViewModel, Function1 onSelect,
            Function0 onOpen, Function0 onClose, Function1 onMessage, NavController navController, int changed,
            int defaults) {
        a = 2;
        this.b = onSend;
        this.f = msgViewModel;
        this.g = uploadViewModel;
        this.c = onSelect;
        this.h = onOpen;
        this.i = onClose;
        this.j = onMessage;
        this.k = navController;
        this.d = changed;
        this.e = defaults;
    }
}
