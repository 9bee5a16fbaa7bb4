/*
 * Captures one e0.l0_2 list state and, on a no-argument invoke(), passes it to one of nine static
 * helpers and returns the helper's result. Variants 0 to 7 each go to a helper on a different
 * nested page class, and any other value goes to ConversationKt.chatScreenHasLoader.
 */
package com.selvalin.pages;

public final class LambdaFactoryAction implements yd.a_2 {
    // Selects which of the bundled lambda bodies invoke() runs.
    public final int variant;
    public final e0.l0_2 listState;

    /**
     * For example, new LambdaFactoryAction(state, 2) runs
     * ConversationKt$ChatScreen$7$1.getVisibleItemsInfo(state), while 8 or -1 runs
     * chatScreenHasLoader(state).
     */
    public LambdaFactoryAction(e0.l0_2 listState, int i) {
        this.variant = i;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CollectKt$CollectPage$2$1.firstVisibleItemIndex(this.listState);
            case 1:
                return ConversationKt$ChatScreen$6$1.getTotalItemCount(this.listState);
            case 2:
                return ConversationKt$ChatScreen$7$1.getVisibleItemsInfo(this.listState);
            case 3:
                return FilterKt$Filter$4$1.lastVisibleItemIndex(this.listState);
            case 4:
                return FilterKt$FilterModalContent$2$3$2$4$1.firstVisibleIndex(this.listState);
            case 5:
                return FootKt$FootPage$2$1.currentItemIndex(this.listState);
            case 6:
                return GoodsKt$Goods$2$1.firstVisibleItemIndex(this.listState);
            case 7:
                return MsgKt$Msg$4$1.firstVisibleIndex(this.listState);
            default:
                return ConversationKt.chatScreenHasLoader(this.listState);
        }
    }
}
