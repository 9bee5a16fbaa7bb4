/*
 * Packs the arguments of one of fifteen composable-style calls into a single two-argument function
 * object. A caller can then re-run that call by passing only an o_2 and an Integer. Each
 * constructor fixes the kind in a and spreads its arguments over the object slots d, e, f and the
 * ints b, c. invoke switches on a, casts the slots back to the types that branch expects, and
 * forwards them with its own two arguments. Slot contents and kind must agree, since a mismatch
 * only shows up at invoke time as a ClassCastException.
 */
package androidx.navigation.compose;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;

import com.selvalin.components.ConversationFilterBarKt;
import com.selvalin.components.ImageBrowserScreenKt;
import com.selvalin.components.KanConventionKt;
import com.selvalin.components.MyWebviewKt;
import com.selvalin.components.WebViewViewModel;
import com.selvalin.pages.AuthenticationKt;
import com.selvalin.pages.AuthnameKt;
import com.selvalin.pages.CouponListKt;
import com.selvalin.pages.GoodDetailKt;
import com.selvalin.pages.HelpKt;
import com.selvalin.pages.MsgKt;
import com.selvalin.pages.MyKt;
import com.selvalin.pages.RecycleMsgServiceKt;
import com.selvalin.pages.SellKt;
import com.selvalin.viewModel.ConversationListState;
import com.selvalin.viewModel.ConversationListViewModel;
import com.selvalin.viewModel.CouponViewModel;
import com.selvalin.viewModel.DetailViewModel;
import com.selvalin.viewModel.InfoChitchatModel;
import com.selvalin.viewModel.InfoViewModel;
import com.selvalin.viewModel.KanGoodCardViewModel;
import com.selvalin.viewModel.LoadingViewModel;
import com.selvalin.viewModel.RecycleMerchantModel;
import com.selvalin.viewModel.UploadViewModel;

import ui.state.b0_2;
import ui.state.t0_2;

import i1.o_2;

import java.util.List;

import jd.f0_2;

import q1.b_2;

public final class p_2 implements yd.p_2 {
    // Selects which composable this lambda re-invokes.
    public final int a;

    /**
     * First object slot, typed by a: a List for kind 9, a NavController for kinds 8, 10, 12 and
     * 13, and any object at all for kind 14.
     */
    public final Object d;

    /**
     * Second object slot, read as a callback, state or view model according to a; for kind 2 it
     * holds the yd.a_2 action, not the modifier.
     */
    public final Object e;

    /**
     * Third object slot; for kind 2 it holds the modifier, so that branch reads the slots in the
     * order d, f, e.
     */
    public final Object f;

    /**
     * Int forwarded unchanged; most branches pass it right after the three slots, but kind 9
     * passes it first and kind 14 second.
     */
    public final int b;

    /**
     * Every branch except the default passes this unchanged as the fifth argument; the default
     * first sets its lowest bit before handing it to i1.i_2.o.
     */
    public final int c;

    /**
     * Builds a kind 9 instance with the list, callback and action in d, e, f; the leading number
     * is kept in b and passed ahead of the list by case 9.
     */
    public p_2(int number, List list, yd.l_2 callback, yd.a_2 action, int flags) {
        this.a = 9;
        this.d = list;
        this.e = callback;
        this.f = action;
        this.b = number;
        this.c = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Branches 0 to 13 cast and unbox the second argument, so it must be a non-null Integer
        // there or a ClassCastException or NullPointerException follows.
        switch (this.a) {
            case 0:
                return NavHostKt.v((NavHostController) this.d, (NavGraph) this.e, (androidx.compose.ui.d_2) this.f, this.b, this.c, (o_2) first, ((Integer) second).intValue());
            case 1:
                return ConversationFilterBarKt.updateConversationFilterBar((String) this.d, (ConversationListState) this.e, (yd.l_2) this.f, this.b, this.c, (o_2) first, ((Integer) second).intValue());
            case 2:
                return ImageBrowserScreenKt.updateLargeNetworkImageViewer((String) this.d, (androidx.compose.ui.d_2) this.f, (yd.a_2) this.e, this.b, this.c, (o_2) first, ((Integer) second).intValue());
            case 3:
                return KanConventionKt.recomposeKanGoodCard((String) this.d, (NavController) this.e, (KanGoodCardViewModel) this.f, this.b, this.c, (o_2) first, ((Integer) second).intValue());
            case 4:
                return MyWebviewKt.renderImagViewWebView((String) this.d, (NavController) this.e, (WebViewViewModel) this.f, this.b, this.c, (o_2) first, ((Integer) second).intValue());
            case 5:
                return AuthenticationKt.renderRealNameAuthScreen((yd.a_2) this.d, (UploadViewModel) this.e, (LoadingViewModel) this.f, this.b, this.c, (o_2) first, ((Integer) second).intValue());
            case 6:
                return AuthnameKt.renderCertificationCenter((yd.a_2) this.d, (yd.a_2) this.e, (InfoViewModel) this.f, this.b, this.c, (o_2) first, ((Integer) second).intValue());
            case 7:
                return CouponListKt.CouponListBaseContent((String) this.d, (yd.a_2) this.e, (CouponViewModel) this.f, this.b, this.c, (o_2) first, ((Integer) second).intValue());
            case 8:
                return GoodDetailKt.goodDetailContent((NavController) this.d, (DetailViewModel) this.e, (InfoChitchatModel) this.f, this.b, this.c, (o_2) first, ((Integer) second).intValue());
            case 9:
                return HelpKt.renderHelpList(this.b, (List) this.d, (yd.l_2) this.e, (yd.a_2) this.f, this.c, (o_2) first, ((Integer) second).intValue());
            case 10:
                return MsgKt.recomposeMsg((NavController) this.d, (ConversationListViewModel) this.e, (InfoViewModel) this.f, this.b, this.c, (o_2) first, ((Integer) second).intValue());
            case 11:
                return MyKt.invokeSectionBox((String) this.d, (yd.a_2) this.e, (yd.p_2) this.f, this.b, this.c, (o_2) first, ((Integer) second).intValue());
            case 12:
                return RecycleMsgServiceKt.RecycleMerchantScreenWithComposer((NavController) this.d, (RecycleMerchantModel) this.e, (InfoViewModel) this.f, this.b, this.c, (o_2) first, ((Integer) second).intValue());
            case 13:
                return SellKt.renderSellScreen((NavController) this.d, (InfoChitchatModel) this.e, (CouponViewModel) this.f, this.b, this.c, (o_2) first, ((Integer) second).intValue());
            // Reached for kind 14 and for any kind outside 0 to 13 given to the general
            // constructor. It ignores the second argument and ORs 1 into c, so 4 becomes 5 and 5
            // stays 5. It returns f0_2.a rather than a result from b0_2.a.
            default:
                Object item = this.d;
                t0_2 state = (t0_2) this.e;
                b_2 actionHandler = (b_2) this.f;
                o_2 composer = (o_2) first;
                int flags = i1.i_2.o(this.c | 1);
                b0_2.a(item, this.b, state, actionHandler, composer, flags);
                return f0_2.a;
        }
    }

    /**
     * Builds a kind 14 instance; the item may be any object, while state and actionHandler are
     * cast back to t0_2 and b_2 by the default branch.
     */
    public p_2(Object item, int number, t0_2 state, b_2 actionHandler, int flags) {
        this.a = 14;
        this.d = item;
        this.b = number;
        this.e = state;
        this.f = actionHandler;
        this.c = flags;
    }

    /**
     * General constructor: the caller chooses the kind, so first, second and third must have the
     * types that kind's branch casts to.
     */
    public p_2(Object first, Object second, Object third, int changed, int defaults, int kind) {
        this.a = kind;
        this.d = first;
        this.e = second;
        this.f = third;
        this.b = changed;
        this.c = defaults;
    }

    /**
     * Builds a kind 2 instance, storing modifier in f and action in e, the layout case 2 reads
     * back as d, f, e.
     */
    public p_2(String str, androidx.compose.ui.d_2 modifier, yd.a_2 action, int changed, int defaults) {
        this.a = 2;
        this.d = str;
        this.f = modifier;
        this.e = action;
        this.b = changed;
        this.c = defaults;
    }
}
