/*
 * Binds a NavController so that a single-argument callback can forward it, together with that
 * argument, to one of ten functions in ConversationKt, ForSaleKt, PublishKt or SellKt chosen by
 * caseIndex.
 */
package com.selvalin.pages;

import androidx.navigation.NavController;

public final class NavigationDispatcher implements yd.l_2 {
    // Selects which call invoke() forwards to.
    public final int caseIndex;
    public final NavController navController;

    public NavigationDispatcher(NavController navController, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object p1) {
        // Cases 0 to 7 cast p1 to String, while index 8 and the default unbox it from Boolean. An
        // instance must therefore receive its branch's argument type; a null reaching the Boolean
        // branches throws NullPointerException.
        switch (caseIndex) {
            case 0:
                return ConversationKt.combineV2MessageItemNav(navController, (String) p1);
            case 1:
                return ConversationKt.mergeForwardLink(navController, (String) p1);
            case 2:
                return ConversationKt.mergeForwardItemNav(navController, (String) p1);
            case 3:
                return ConversationKt.navigateToConversationPath(navController, (String) p1);
            case 4:
                return ConversationKt.conversationPageLink(navController, (String) p1);
            case 5:
                return ConversationKt.navigateToCombinedMessageItem(navController, (String) p1);
            case 6:
                return ForSaleKt.navigateTo(navController, (String) p1);
            case 7:
                return PublishKt.navigateToPublishResult(navController, (String) p1);
            case 8:
                // Index 8 reaches the FromDialog variant. Index 9 and every unlisted value,
                // including negatives, reach navigateToRecycleOrPublish.
                return SellKt.navigateToRecycleOrPublishFromDialog(navController, ((Boolean) p1).booleanValue());
            default:
                return SellKt.navigateToRecycleOrPublish(navController, ((Boolean) p1).booleanValue());
        }
    }
}
