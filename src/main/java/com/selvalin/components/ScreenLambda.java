/*
 * Stores four untyped values plus the changed and defaultFlags words. On a two-argument invoke, it
 * rebuilds the typed arguments of one of thirteen page or component functions and calls that
 * function with both words, the composer and the unboxed second argument. The variant given to the
 * single constructor selects the target, and nothing ties the variant to the slot contents. A
 * mismatch appears only when invoke casts a slot and throws ClassCastException, and a null slot
 * passes the cast and reaches the callee as null. The callee's result is returned unchanged.
 */
package com.selvalin.components;

import androidx.navigation.NavController;

import com.selvalin.components.msgComp.BargainMessageType;
import com.selvalin.components.msgComp.BargainSuccessMessage;
import com.selvalin.pages.ConversationKt;
import com.selvalin.pages.FilterKt;
import com.selvalin.pages.ForSaleGoodsKt;
import com.selvalin.pages.HomeKt;
import com.selvalin.pages.MsgKt;
import com.selvalin.pages.MyBuyKt;
import com.selvalin.pages.MyKt;
import com.selvalin.pages.SaleOrderKt;
import com.selvalin.viewModel.CategoryViewModel;
import com.selvalin.viewModel.ConversationListViewModel;
import com.selvalin.viewModel.CouponViewModel;
import com.selvalin.viewModel.FilterState;
import com.selvalin.viewModel.ForSaleGoodsViewModel;
import com.selvalin.viewModel.InfoChitchatModel;
import com.selvalin.viewModel.InfoViewModel;
import com.selvalin.viewModel.MakeImageViewModel;
import com.selvalin.viewModel.MsgViewModel;
import com.selvalin.viewModel.MyBuyViewModel;
import com.selvalin.viewModel.SaleOrderViewModel;
import com.selvalin.viewModel.SelectSendHisMsgViewModel;
import com.selvalin.viewModel.UpdateViewModel;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

import yd.l_2;

public final class ScreenLambda implements yd.p_2 {
    // Selects which composable body this instance restarts.
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changed;
    public final int defaultFlags;

    /**
     * Each case reads first to fourth by position, so callers must pass values in the order the
     * chosen case casts them.
     */
    public ScreenLambda(Object first, Object second, Object third, Object fourth, int changed, int defaultFlags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Default handles variant 12 and every value outside 0 to 11.
        switch (this.variant) {
            // Variant 0 expects, in slot order, a Message, a BargainMessageType, a
            // ConversationContext and a MsgViewModel for BargainMessageCompKt.InitHandlersUpdates.
            case 0:
                {
                    Message message = (Message) this.first;
                    BargainMessageType bargainMessageType = (BargainMessageType) this.second;
                    ConversationContext conversationContext = (ConversationContext) this.third;
                    MsgViewModel msgViewModel = (MsgViewModel) this.fourth;
                    i1.o_2 composer = (i1.o_2) obj;
                    // Auto-unboxing throws NullPointerException when the second argument is null;
                    // every case unboxes the same way.
                    int intValue = (Integer) obj2;
                    return BargainMessageCompKt.InitHandlersUpdates(message, bargainMessageType, conversationContext, msgViewModel, this.changed, this.defaultFlags, composer, intValue);
                }
            // Variant 1 rebuilds the url and title strings, a NavController and a WebViewViewModel
            // for MyWebviewKt.recomposeWebView.
            case 1:
                {
                    String url = (String) this.first;
                    String title = (String) this.second;
                    NavController navController = (NavController) this.third;
                    WebViewViewModel webViewViewModel = (WebViewViewModel) this.fourth;
                    i1.o_2 composer = (i1.o_2) obj;
                    int intValue = (Integer) obj2;
                    return MyWebviewKt.recomposeWebView(url, title, navController, webViewViewModel, this.changed, this.defaultFlags, composer, intValue);
                }
            // Variant 2 needs two strings, then a yd.p_2 in the third slot and a
            // SelectSendHisMsgViewModel in the fourth.
            case 2:
                {
                    String str = (String) this.first;
                    String str2 = (String) this.second;
                    yd.p_2 function2 = (yd.p_2) this.third;
                    SelectSendHisMsgViewModel selectSendHisMsgViewModel = (SelectSendHisMsgViewModel) this.fourth;
                    i1.o_2 composer = (i1.o_2) obj;
                    int intValue = (Integer) obj2;
                    return SelectSendHisMsgKt.recomposeSelectSendHisMsg(str, str2, function2, selectSendHisMsgViewModel, this.changed, this.defaultFlags, composer, intValue);
                }
            // Variant 3 shares its last three slot types with variant 7, but takes an l_2 first
            // instead of a NavController.
            case 3:
                {
                    l_2 function1 = (l_2) this.first;
                    ForSaleGoodsViewModel forSaleGoodsViewModel = (ForSaleGoodsViewModel) this.second;
                    MakeImageViewModel makeImageViewModel = (MakeImageViewModel) this.third;
                    InfoChitchatModel infoChitchatModel = (InfoChitchatModel) this.fourth;
                    i1.o_2 composer = (i1.o_2) obj;
                    int intValue = (Integer) obj2;
                    return SendGoodModalContentKt.recomposeSendGoodModalContent(function1, forSaleGoodsViewModel, makeImageViewModel, infoChitchatModel, this.changed, this.defaultFlags, composer, intValue);
                }
            // Variant 4 takes three lists and a yd.p_2. The raw List casts check no element types,
            // so a wrong element type surfaces only inside ConversationKt.GroupMemberShowCallback.
            case 4:
                {
                    List list = (List) this.first;
                    List list2 = (List) this.second;
                    List list3 = (List) this.third;
                    yd.p_2 function2 = (yd.p_2) this.fourth;
                    i1.o_2 composer = (i1.o_2) obj;
                    int intValue = (Integer) obj2;
                    return ConversationKt.GroupMemberShowCallback(list, list2, list3, function2, this.changed, this.defaultFlags, composer, intValue);
                }
            // Variant 5 takes a BargainSuccessMessage, a Message.MessageDirection, an l_2 and a
            // MsgViewModel for ConversationKt.BargainSuccess.
            case 5:
                {
                    BargainSuccessMessage bargainSuccessMessage = (BargainSuccessMessage) this.first;
                    Message.MessageDirection messageDirection = (Message.MessageDirection) this.second;
                    l_2 function1 = (l_2) this.third;
                    MsgViewModel msgViewModel = (MsgViewModel) this.fourth;
                    i1.o_2 composer = (i1.o_2) obj;
                    int intValue = (Integer) obj2;
                    return ConversationKt.BargainSuccess(bargainSuccessMessage, messageDirection, function1, msgViewModel, this.changed, this.defaultFlags, composer, intValue);
                }
            // Variant 6 is the only case that reads a yd.r_2, taken from the second slot, for
            // FilterKt.FilterModalContentWrapper.
            case 6:
                {
                    FilterState filterState = (FilterState) this.first;
                    yd.r_2 callback = (yd.r_2) this.second;
                    yd.a_2 function0 = (yd.a_2) this.third;
                    CategoryViewModel categoryViewModel = (CategoryViewModel) this.fourth;
                    i1.o_2 composer = (i1.o_2) obj;
                    int intValue = (Integer) obj2;
                    return FilterKt.FilterModalContentWrapper(filterState, callback, function0, categoryViewModel, this.changed, this.defaultFlags, composer, intValue);
                }
            // Variants 7, 10 and 12 share one layout: a NavController, a page view model, a
            // MakeImageViewModel and an InfoChitchatModel. They differ only in the second slot's
            // type, which here is ForSaleGoodsViewModel.
            case 7:
                {
                    NavController navController = (NavController) this.first;
                    ForSaleGoodsViewModel forSaleGoodsViewModel = (ForSaleGoodsViewModel) this.second;
                    MakeImageViewModel makeImageViewModel = (MakeImageViewModel) this.third;
                    InfoChitchatModel infoChitchatModel = (InfoChitchatModel) this.fourth;
                    i1.o_2 composer = (i1.o_2) obj;
                    int intValue = (Integer) obj2;
                    return ForSaleGoodsKt.recomposeForSaleGoods(navController, forSaleGoodsViewModel, makeImageViewModel, infoChitchatModel, this.changed, this.defaultFlags, composer, intValue);
                }
            // Variant 8 takes a NavController, a MainViewModel, an UpdateViewModel and a
            // CouponViewModel for HomeKt.renderHome.
            case 8:
                {
                    NavController navController = (NavController) this.first;
                    MainViewModel mainViewModel = (MainViewModel) this.second;
                    UpdateViewModel updateViewModel = (UpdateViewModel) this.third;
                    CouponViewModel couponViewModel = (CouponViewModel) this.fourth;
                    i1.o_2 composer = (i1.o_2) obj;
                    int intValue = (Integer) obj2;
                    return HomeKt.renderHome(navController, mainViewModel, updateViewModel, couponViewModel, this.changed, this.defaultFlags, composer, intValue);
                }
            // Variant 9 takes a Conversation, an l_2, a ConversationListViewModel and an
            // InfoViewModel for MsgKt.recomposeConversationCard.
            case 9:
                {
                    Conversation conversation = (Conversation) this.first;
                    l_2 function1 = (l_2) this.second;
                    ConversationListViewModel conversationListViewModel = (ConversationListViewModel) this.third;
                    InfoViewModel infoViewModel = (InfoViewModel) this.fourth;
                    i1.o_2 composer = (i1.o_2) obj;
                    int intValue = (Integer) obj2;
                    return MsgKt.recomposeConversationCard(conversation, function1, conversationListViewModel, infoViewModel, this.changed, this.defaultFlags, composer, intValue);
                }
            // A MyBuyViewModel in the second slot is what separates this layout from variants 7
            // and 12.
            case 10:
                {
                    NavController navController = (NavController) this.first;
                    MyBuyViewModel myBuyViewModel = (MyBuyViewModel) this.second;
                    MakeImageViewModel makeImageViewModel = (MakeImageViewModel) this.third;
                    InfoChitchatModel infoChitchatModel = (InfoChitchatModel) this.fourth;
                    i1.o_2 composer = (i1.o_2) obj;
                    int intValue = (Integer) obj2;
                    return MyBuyKt.renderMyBuy(navController, myBuyViewModel, makeImageViewModel, infoChitchatModel, this.changed, this.defaultFlags, composer, intValue);
                }
            // Variant 11 takes an l_2, a UserInfoType, an InfoViewModel and an InfoChitchatModel
            // for MyKt.invokeMyPage.
            case 11:
                {
                    l_2 function1 = (l_2) this.first;
                    com.selvalin.api.UserInfoType userInfoType = (com.selvalin.api.UserInfoType) this.second;
                    InfoViewModel infoViewModel = (InfoViewModel) this.third;
                    InfoChitchatModel infoChitchatModel = (InfoChitchatModel) this.fourth;
                    i1.o_2 composer = (i1.o_2) obj;
                    int intValue = (Integer) obj2;
                    return MyKt.invokeMyPage(function1, userInfoType, infoViewModel, infoChitchatModel, this.changed, this.defaultFlags, composer, intValue);
                }
            // The shared layout with a SaleOrderViewModel second. An out-of-range variant also
            // lands here and is noticed only if its slots fail these casts.
            default:
                {
                    NavController navController = (NavController) this.first;
                    SaleOrderViewModel saleOrderViewModel = (SaleOrderViewModel) this.second;
                    MakeImageViewModel makeImageViewModel = (MakeImageViewModel) this.third;
                    InfoChitchatModel infoChitchatModel = (InfoChitchatModel) this.fourth;
                    i1.o_2 composer = (i1.o_2) obj;
                    int intValue = (Integer) obj2;
                    return SaleOrderKt.recomposeSaleOrder(navController, saleOrderViewModel, makeImageViewModel, infoChitchatModel, this.changed, this.defaultFlags, composer, intValue);
                }
        }
    }
}
