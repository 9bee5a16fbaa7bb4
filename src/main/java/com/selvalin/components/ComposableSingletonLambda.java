/*
 * Dispatches a three-argument invoke to one of thirty static composable bodies spread over several
 * ComposableSingletons classes, chosen by the variant given to the constructor. Each call casts
 * the first argument to c0.a2_2 and the second to i1.o_2, and unboxes the third as an Integer. A
 * null third argument therefore throws NullPointerException, and a wrongly typed argument throws
 * ClassCastException. The selected body's result is returned unchanged.
 */
package com.selvalin.components;

public final class ComposableSingletonLambda implements yd.q_2 {
    // Selects which singleton composable body this instance runs.
    public final int variant;

    /**
     * No range check is made: any int is accepted, and every value outside 0 to 28 reaches the
     * default OrderCardKt body.
     */
    public ComposableSingletonLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Renumbering these cases changes which body an instance built with a given number runs,
        // so a new body belongs under a new number placed before default.
        switch (this.variant) {
            // Variants 0 to 7 are the eight BargainMessageCompKt bodies, and variant n calls
            // lambda(n+1)$lambda(n); for example, 3 calls lambda4$lambda3.
            case 0:
                return ComposableSingletons$BargainMessageCompKt.lambda1$lambda0((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            case 1:
                return ComposableSingletons$BargainMessageCompKt.lambda2$lambda1((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            case 2:
                return ComposableSingletons$BargainMessageCompKt.lambda3$lambda2((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            case 3:
                return ComposableSingletons$BargainMessageCompKt.lambda4$lambda3((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            case 4:
                return ComposableSingletons$BargainMessageCompKt.lambda5$lambda4((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            case 5:
                return ComposableSingletons$BargainMessageCompKt.lambda6$lambda5((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            case 6:
                return ComposableSingletons$BargainMessageCompKt.lambda7$lambda6((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            case 7:
                return ComposableSingletons$BargainMessageCompKt.lambda8$lambda7((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            // Variant 8 is the single BargainingPopupKt body, and 9 the single ConfirmDialogKt
            // body.
            case 8:
                return ComposableSingletons$BargainingPopupKt.lambda1$lambda0((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            case 9:
                return ComposableSingletons$ConfirmDialogKt.lambda1$lambda0((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            // Variants 10 to 15 are CustomerPopupKt with the index restarted: the first number is
            // the variant minus 9, so 12 calls lambda3$lambda2.
            case 10:
                return ComposableSingletons$CustomerPopupKt.lambda1$lambda0((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            case 11:
                return ComposableSingletons$CustomerPopupKt.lambda2$lambda1((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            case 12:
                return ComposableSingletons$CustomerPopupKt.lambda3$lambda2((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            case 13:
                return ComposableSingletons$CustomerPopupKt.lambda4$lambda3((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            case 14:
                return ComposableSingletons$CustomerPopupKt.lambda5$lambda4((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            case 15:
                return ComposableSingletons$CustomerPopupKt.lambda6$lambda5((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            // Variant 16 is ForSaleOrderCardKt; 17 to 20 are the four ForSaleOrderCardPublishKt
            // bodies, so 19 calls lambda3$lambda2.
            case 16:
                return ComposableSingletons$ForSaleOrderCardKt.lambda1$lambda0((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            case 17:
                return ComposableSingletons$ForSaleOrderCardPublishKt.lambda1$lambda0((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            case 18:
                return ComposableSingletons$ForSaleOrderCardPublishKt.lambda2$lambda1((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            case 19:
                return ComposableSingletons$ForSaleOrderCardPublishKt.lambda3$lambda2((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            case 20:
                return ComposableSingletons$ForSaleOrderCardPublishKt.lambda4$lambda3((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            // Variants 21 and 22 are FormItemKt, 23 is LookHisMsgDialogKt, 24 is
            // LookHisMsgDialogV2Kt and 25 is MyBuyOrderCardKt.
            case 21:
                return ComposableSingletons$FormItemKt.lambda1$lambda0((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            case 22:
                return ComposableSingletons$FormItemKt.lambda2$lambda1((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            case 23:
                return ComposableSingletons$LookHisMsgDialogKt.lambda1$lambda0((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            case 24:
                return ComposableSingletons$LookHisMsgDialogV2Kt.lambda1$lambda0((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            case 25:
                return ComposableSingletons$MyBuyOrderCardKt.lambda1$lambda0((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            // Variants 26 to 28 are the three MyCustomDialogKt bodies, with 28 calling
            // lambda3$lambda2.
            case 26:
                return ComposableSingletons$MyCustomDialogKt.lambda1$lambda0((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            case 27:
                return ComposableSingletons$MyCustomDialogKt.lambda2$lambda1((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            case 28:
                return ComposableSingletons$MyCustomDialogKt.lambda3$lambda2((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
            // Default serves variant 29 and every out-of-range value, negatives included.
            default:
                return ComposableSingletons$OrderCardKt.lambda1$lambda0((c0.a2_2) obj, (i1.o_2) obj2, ((Integer) obj3).intValue());
        }
    }
}
