/*
 * Captures the arguments of one of seven composable-style calls in a two-argument function object,
 * so the call can be repeated later with just an o_2 and an Integer. Each constructor fixes the
 * kind a and scatters its five object arguments over the slots g, b, d, h, c in its own pattern,
 * keeping the two ints in e and f. invoke switches on a and reads the slots back in the order that
 * kind's callee takes them. Each constructor writes a different kind from 0 to 6, so every branch
 * is reachable and the default serves only kind 6.
 */
package androidx.navigation.compose;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.selvalin.components.FilterBarKt;
import com.selvalin.components.ForSaleOrderCardKt;
import com.selvalin.components.msgComp.BargainMessage;
import com.selvalin.pages.ConversationKt;
import com.selvalin.pages.ForSaleKt;
import com.selvalin.pages.KanMsgKt;
import com.selvalin.viewModel.ConversationListViewModel;
import com.selvalin.viewModel.ForSaleViewModel;
import com.selvalin.viewModel.InfoChitchatModel;
import com.selvalin.viewModel.KanMsgViewModel;
import com.selvalin.viewModel.MakeImageViewModel;
import com.selvalin.viewModel.MsgViewModel;
import com.selvalin.viewModel.ReportReleasedRes;

import i1.o_2;

import io.rong.imlib.model.Message;

import l0.g1_2;

import l3.l0_2;

public final class q_2 implements yd.p_2 {
    // Selects which composable this lambda re-invokes.
    public final int a;

    /**
     * Object slot typed by a: the NavHostController for kind 0, the l0_2 value for kind 3, the
     * Message for kind 4, and so on.
     */
    public final Object g;

    public final Object b;

    /**
     * Holds the modifier for kinds 0, 1 and 3, and a view model or callback for the other kinds.
     */
    public final Object d;

    /**
     * Kind 0 keeps its second String here and kind 1 its g1_2 style.
     */
    public final Object h;

    /**
     * Holds an l_2 callback in every kind except 6, where it holds the InfoChitchatModel passed
     * last.
     */
    public final Object c;

    /**
     * Every branch forwards e and then f unchanged, just before the o_2 and the unboxed Integer.
     */
    public final int e;

    public final int f;

    /**
     * Kind 0: the controller goes to g and the two Strings to b and h, which case 0 reads as g, b,
     * d, h, c.
     */
    public q_2(NavHostController navHostController, String str, androidx.compose.ui.d_2 modifier, String str2, yd.l_2 callback, int changed, int defaults) {
        this.a = 0;
        this.g = navHostController;
        this.b = str;
        this.d = modifier;
        this.h = str2;
        this.c = callback;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Kind 3: the modifier goes to d and is read first again; the two content functions go to b
     * and h in that order.
     */
    public q_2(androidx.compose.ui.d_2 modifier, l0_2 value, yd.l_2 callback, yd.p_2 firstContent, yd.p_2 secondContent, int changed, int defaults) {
        this.a = 3;
        this.d = modifier;
        this.g = value;
        this.c = callback;
        this.b = firstContent;
        this.h = secondContent;
        this.e = changed;
        this.f = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Every branch casts and unboxes the second argument, so it must be a non-null Integer; a
        // slot whose type does not fit the kind fails here with ClassCastException.
        switch (this.a) {
            case 0:
                return NavHostKt.m((NavHostController) this.g, (String) this.b, (androidx.compose.ui.d_2) this.d, (String) this.h, (yd.l_2) this.c, this.e, this.f, (o_2) first, ((Integer) second).intValue());
            case 1:
                return FilterBarKt.invokeCustomTextField2((String) this.b, (yd.l_2) this.c, (androidx.compose.ui.d_2) this.d, (yd.p_2) this.g, (g1_2) this.h, this.e, this.f, (o_2) first, ((Integer) second).intValue());
            case 2:
                // Reads g, c, b, h, d, matching how the kind 2 constructor stored its arguments in
                // parameter order.
                return ForSaleOrderCardKt.showForSaleOrderCard((ReportReleasedRes) this.g, (yd.l_2) this.c, (MakeImageViewModel) this.b, (yd.l_2) this.h, (yd.l_2) this.d, this.e, this.f, (o_2) first, ((Integer) second).intValue());
            case 3:
                return ConversationKt.sendFieldAction((androidx.compose.ui.d_2) this.d, (l0_2) this.g, (yd.l_2) this.c, (yd.p_2) this.b, (yd.p_2) this.h, this.e, this.f, (o_2) first, ((Integer) second).intValue());
            case 4:
                return ConversationKt.bargainMessageItem((Message) this.g, (BargainMessage) this.b, (Message.MessageDirection) this.h, (yd.l_2) this.c, (MsgViewModel) this.d, this.e, this.f, (o_2) first, ((Integer) second).intValue());
            case 5:
                return ForSaleKt.previewMultiStepForm((yd.a_2) this.g, (yd.a_2) this.b, (yd.l_2) this.c, (ForSaleViewModel) this.h, (MakeImageViewModel) this.d, this.e, this.f, (o_2) first, ((Integer) second).intValue());
            // Only kind 6 reaches this branch; it passes the MakeImageViewModel from h before the
            // ConversationListViewModel from d.
            default:
                return KanMsgKt.renderKanMsgScreen((NavController) this.g, (KanMsgViewModel) this.b, (MakeImageViewModel) this.h, (ConversationListViewModel) this.d, (InfoChitchatModel) this.c, this.e, this.f, (o_2) first, ((Integer) second).intValue());
        }
    }

    /**
     * Kind 5: the two actions go to g and b, and the two view models go to h and d.
     */
    public q_2(yd.a_2 action, yd.a_2 secondAction, yd.l_2 callback, ForSaleViewModel forSaleViewModel, MakeImageViewModel makeImageViewModel, int changed, int defaults) {
        this.a = 5;
        this.g = action;
        this.b = secondAction;
        this.c = callback;
        this.h = forSaleViewModel;
        this.d = makeImageViewModel;
        this.e = changed;
        this.f = defaults;
    }

    public q_2(ReportReleasedRes reportReleasedRes, yd.l_2 callback, MakeImageViewModel makeImageViewModel, yd.l_2 secondCallback, yd.l_2 thirdCallback, int changed, int defaults) {
        this.a = 2;
        this.g = reportReleasedRes;
        this.c = callback;
        this.b = makeImageViewModel;
        this.h = secondCallback;
        this.d = thirdCallback;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Kind 4: the message and its direction go to g and h, with the BargainMessage between them in
     * b.
     */
    public q_2(Message message, BargainMessage bargainMessage, Message.MessageDirection messageDirection, yd.l_2 callback, MsgViewModel msgViewModel, int changed, int defaults) {
        this.a = 4;
        this.g = message;
        this.b = bargainMessage;
        this.h = messageDirection;
        this.c = callback;
        this.d = msgViewModel;
        this.e = changed;
        this.f = defaults;
    }

    public q_2(NavController navController, KanMsgViewModel kanMsgViewModel, MakeImageViewModel makeImageViewModel, ConversationListViewModel conversationListViewModel, InfoChitchatModel infoChitchatModel, int changed, int defaults) {
        this.a = 6;
        this.g = navController;
        this.b = kanMsgViewModel;
        this.h = makeImageViewModel;
        this.d = conversationListViewModel;
        this.c = infoChitchatModel;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Kind 1: text in b and callback in c, so case 1 reads b, c, d, g, h.
     */
    public q_2(String str, yd.l_2 callback, androidx.compose.ui.d_2 modifier, yd.p_2 content, g1_2 textFieldStyle, int changed, int defaults) {
        this.a = 1;
        this.b = str;
        this.c = callback;
        this.d = modifier;
        this.g = content;
        this.h = textFieldStyle;
        this.e = changed;
        this.f = defaults;
    }
}
