/*
 * Maps a kind code to one of twenty-four composables that share one signature: an int, a Composer
 * and an Integer. This lets a single class cover good-detail, help, login, My, no-data, publish,
 * sell, verify and guarantee-icon content. The stored index is passed unchanged as each routine's
 * first argument, and invoke supplies the Composer and the Integer.
 */
package com.selvalin.pages;

import androidx.compose.runtime.Composer;

import com.selvalin.components.iconComp.CompensationGuaranteedKt;
import com.selvalin.components.iconComp.OfficialSalesAgencyKt;
import com.selvalin.components.iconComp.RechargeCompensationGuaranteedKt;

import kotlin.jvm.functions.Function2;

public final class GoodPageBiDispatch implements Function2 {
    public final int kind;
    /**
     * Every kind forwards this same value, and it cannot change after construction.
     */
    public final int index;

    /**
     * Argument order is index then kind, the reverse of the field declarations.
     */
    public GoodPageBiDispatch(int index, int kind) {
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Kinds 0 to 4 reach good-detail content, 5 to 8 help content, 9 to 17 the login, My,
        // no-data, publish, sell and verify pages, and 18 upward the guarantee and agency icon
        // entries.
        switch (kind) {
            case 0: return GoodDetailKt.rebuildTransactionProcessDesc(index, (Composer) p0, (Integer) p1);
            case 1: return GoodDetailKt.dividerStep(index, (Composer) p0, (Integer) p1);
            case 2: return GoodDetailKt.goodDetailDemo(index, (Composer) p0, (Integer) p1);
            case 3: return GoodDetailKt.transactionDetailCard(index, (Composer) p0, (Integer) p1);
            case 4: return GoodDetailKt.transactionProcess(index, (Composer) p0, (Integer) p1);
            case 5: return HelpKt.helpScreenContent(index, (Composer) p0, (Integer) p1);
            case 6: return HelpKt.helpQuestionList(index, (Composer) p0, (Integer) p1);
            case 7: return HelpKt.helpContactSection(index, (Composer) p0, (Integer) p1);
            case 8: return HelpKt.helpScreenDemo(index, (Composer) p0, (Integer) p1);
            case 9: return LoginKt.updateLoginScreenBaseDemo(index, (Composer) p0, (Integer) p1);
            case 10: return MyKt.invokeMyDemo(index, (Composer) p0, (Integer) p1);
            case 11: return MyKt.invokeLotterySection(index, (Composer) p0, (Integer) p1);
            case 12: return NoDataKt.invokeNoData(index, (Composer) p0, (Integer) p1);
            case 13: return PublishKt.renderPublishDemo(index, (Composer) p0, (Integer) p1);
            case 14: return PublishKt.renderDividerStep(index, (Composer) p0, (Integer) p1);
            case 15: return SellKt.renderExample(index, (Composer) p0, (Integer) p1);
            case 16: return SellKt.renderSellScreenBase(index, (Composer) p0, (Integer) p1);
            case 17: return VerifyKt.VerifyScreenBaseDemoUpdate(index, (Composer) p0, (Integer) p1);
            case 18: return CompensationGuaranteedKt.compensationFreeEntry(index, (Composer) p0, (Integer) p1);
            case 19: return CompensationGuaranteedKt.compensationGuaranteedEntry(index, (Composer) p0, (Integer) p1);
            case 20: return CompensationGuaranteedKt.compensationRecoveryEntry(index, (Composer) p0, (Integer) p1);
            case 21: return OfficialSalesAgencyKt.officialSalesAgencyEntry(index, (Composer) p0, (Integer) p1);
            case 22: return OfficialSalesAgencyKt.officialNumberVerificationEntry(index, (Composer) p0, (Integer) p1);
            // Kind 23 and every value outside 0 to 22, negatives included, land here, so a
            // mistyped kind silently renders the recharge compensation entry.
            default: return RechargeCompensationGuaranteedKt.rechargeCompensationGuaranteedEntry(index, (Composer) p0, (Integer) p1);
        }
    }
}
