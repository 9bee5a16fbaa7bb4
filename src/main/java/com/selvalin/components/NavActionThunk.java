/*
 * Binds one NavController and, when run, calls the account row, case box, web view or user card
 * handler chosen by kind. Every handler receives the same controller.
 */
package com.selvalin.components;

import androidx.navigation.NavController;

/** No-argument action using a {@link NavController}; {@code kind} selects the handler. */
public final class NavActionThunk implements yd.a_2 {
    public final int kind;
    public final NavController navController;

    public NavActionThunk(NavController navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Read once so every branch passes the same controller.
        NavController navController = this.navController;
        switch (this.kind) {
            case 0:
                return AccountRowKt.onRowClick(navController);
            case 1:
                return AccountRowKt.onActionClick(navController);
            case 2:
                return CaseBoxKt.onTitleClick(navController);
            case 3:
                return CaseBoxKt.onMoreClick(navController);
            case 4:
                return CaseBoxKt.onItemClick(navController);
            case 5:
                return MyWebviewKt.onBack(navController);
            case 6:
                return MyWebviewKt.onClose(navController);
            case 7:
                return UserCardKt.onAvatarClick(navController);
            // Kind 8 and any value outside 0 to 7 end up at the card click handler.
            default:
                return UserCardKt.onCardClick(navController);
        }
    }
}
