/*
 * Packs a target call's first three arguments and one int into a Function2, so the call can run
 * later with only a Composer and a changed value. A constructor fixes selector a. invoke switches
 * on a, casts c, d and e to that target's parameter types, and forwards them. Selectors 0 to 10
 * pass the second invoke argument through as an Integer and return the target's result. The higher
 * selectors ignore that argument, build the flags from b or a constant instead, and return
 * Unit.INSTANCE.
 */
package androidx.navigation.compose;

import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;

import com.google.accompanist.permissions.MultiplePermissionsState;
import com.google.accompanist.permissions.PermissionState;
import com.selvalin.LocationPermissionsKt;
import com.selvalin.components.msgComp.ContractMessage;
import com.selvalin.components.msgComp.FillInfoMessage;
import com.selvalin.components.msgComp.ForSaleMessage;
import com.selvalin.components.msgComp.GoodCardMessage;
import com.selvalin.components.msgComp.GroupInvitationMessage;
import com.selvalin.components.msgComp.PaymentMethodMessage;
import com.selvalin.components.msgComp.StatementMessage;
import com.selvalin.pages.ConversationKt;

import actions.ActionHandler;
import align.Alignment;
import containers.ContainerKt;
import containers.ContainerState;
import core.Unit;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import functions.ThreeArgFunction;
import geometry.HandleOffset;
import handles.HandlesKt;
import host.HostItem;
import host.HostKt;
import host.HostState;
import items.ItemBinder;
import items.ModifierHolder;
import keyed.KeyedHost;
import layout.ItemContentFactory;
import layout.ItemContentKt;
import layout.StateProviderHolder;
import runtime.Composer;
import runtime.ComposerFlags;
import saveable.StateHolder;
import saveable.StateHolderImpl;
import selection.SelectionState;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public final class g_2 implements Function2 {
    // Selects which call invoke forwards to.
    public final int a;
    /**
     * c, d and e hold the target's leading arguments in call order. Their types depend on a, so a
     * mismatch only shows up as a ClassCastException when invoke runs.
     */
    public final Object c;
    public final Object d;
    public final Object e;
    /**
     * For selectors 0 to 10, b is passed as the plain int argument. For 11 it is the index, and
     * for 19 it is a trailing argument. For the rest it is the base of the changed flags.
     */
    public final int b;

    /**
     * Builds the selector-19 form, storing modifier, holder and onResult in the order case 19
     * reads them, with flags kept in b.
     */
    public g_2(Modifier modifier, ModifierHolder holder, Function1 onResult, int unused, int flags) {
        a = 19;
        this.c = modifier;
        this.d = holder;
        this.e = onResult;
        this.b = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Each case casts with the types that case expects. An id outside 0 to 20 falls to the
        // default, so any such value ends in HostKt.itemTransition.
        switch (a) {
            case 0:
                // Cases 0 to 10 hand invoke's second argument through cast to Integer, so a
                // non-Integer value throws here instead of in the target.
                return NavBackStackEntryProviderKt.c((NavBackStackEntry) c, (StateHolder) d, (Function2) e, b, (Composer) composer, (Integer) changed);
            case 1:
                return LocationPermissionsKt.singlePermissionContent((String) c, (String) d, (PermissionState) e, b, (Composer) composer, (Integer) changed);
            case 2:
                return LocationPermissionsKt.multiplePermissionsContent((String) c, (String) d, (MultiplePermissionsState) e, b, (Composer) composer, (Integer) changed);
            case 3:
                return ConversationKt.paymentMethodMessageOpen((PaymentMethodMessage) c, (Message.MessageDirection) d, (Function1) e, b, (Composer) composer, (Integer) changed);
            case 4:
                return ConversationKt.contractMessageItemClick((ContractMessage) c, (Message.MessageDirection) d, (Function1) e, b, (Composer) composer, (Integer) changed);
            case 5:
                return ConversationKt.fillInfoMessageItem((FillInfoMessage) c, (Message.MessageDirection) d, (Function1) e, b, (Composer) composer, (Integer) changed);
            case 6:
                return ConversationKt.statementMessageItem((StatementMessage) c, (Message.MessageDirection) d, (Function1) e, b, (Composer) composer, (Integer) changed);
            case 7:
                return ConversationKt.forSaleMessageItem((ForSaleMessage) c, (Message.MessageDirection) d, (Function1) e, b, (Composer) composer, (Integer) changed);
            case 8:
                return ConversationKt.goodCardMessageItemClick((GoodCardMessage) c, (Message.MessageDirection) d, (Function1) e, b, (Composer) composer, (Integer) changed);
            case 9:
                return ConversationKt.groupInvitationItem((GroupInvitationMessage) c, (Message.MessageDirection) d, (Function0) e, b, (Composer) composer, (Integer) changed);
            case 10:
                return ConversationKt.imageMessageItem((ImageMessage) c, (Message.MessageDirection) d, (Function0) e, b, (Composer) composer, (Integer) changed);
            case 11:
                // b is the item index and goes before e. The flags come from the constant 1 alone,
                // so invoke's second argument plays no part.
                ItemContentKt.skippableItem((ItemContentFactory) c, d, b, e, (Composer) composer, ComposerFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 12: {
                StateProviderHolder holder = (StateProviderHolder) c;
                StateProviderHolder.Companion companion = StateProviderHolder.Companion;
                // b | 1 forces bit 0 before conversion. For example, stored flags of 6 become 7
                // before updateChangedFlags sees them.
                holder.provideState(d, (Function2) e, (Composer) composer, ComposerFlags.updateChangedFlags(b | 1));
                return Unit.INSTANCE;
            }
            case 13:
                ((KeyedHost) c).render((Object[]) d, (Function1) e, (Composer) composer, ComposerFlags.updateChangedFlags(b | 1));
                return Unit.INSTANCE;
            case 14:
                HandlesKt.selectionHandle((SelectionState) c, (HandleOffset) d, (Function0) e, (Composer) composer, ComposerFlags.updateChangedFlags(b | 1));
                return Unit.INSTANCE;
            case 15:
                ((ActionHandler) c).handle(d, e, (Composer) composer, ComposerFlags.updateChangedFlags(b) | 1);
                return Unit.INSTANCE;
            case 16: {
                StateHolderImpl holder = (StateHolderImpl) c;
                StateHolderImpl.Companion companion = StateHolderImpl.Companion;
                holder.provideState(d, (Function2) e, (Composer) composer, ComposerFlags.updateChangedFlags(b | 1));
                return Unit.INSTANCE;
            }
            case 17:
                ContainerKt.container((ContainerState) c, (Alignment) d, (ActionHandler) e, (Composer) composer, ComposerFlags.updateChangedFlags(b | 1));
                return Unit.INSTANCE;
            case 18:
                ItemBinder.bind((ModifierHolder) c, (Modifier) d, (ActionHandler) e, (Composer) composer, ComposerFlags.updateChangedFlags(b | 1));
                return Unit.INSTANCE;
            case 19:
                // b is not folded into the flags here. It goes as the separate last argument,
                // while the flags come from updateChangedFlags(1).
                ItemBinder.bindWithModifier((Modifier) c, (ModifierHolder) d, (Function1) e, (Composer) composer, ComposerFlags.updateChangedFlags(1), b);
                return Unit.INSTANCE;
            case 20:
                HostKt.host((HostState) c, (Modifier) d, (ThreeArgFunction) e, (Composer) composer, ComposerFlags.updateChangedFlags(b | 1));
                return Unit.INSTANCE;
            default:
                // No range check precedes the switch, so ids such as 21 or -1 both reach this
                // call.
                HostKt.itemTransition((HostItem) c, (Modifier) d, (ThreeArgFunction) e, (Composer) composer, ComposerFlags.updateChangedFlags(b | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Selector-11 form. index is kept in b and content in e, matching the order in which case 11
     * reads key, index, then content.
     */
    public g_2(ItemContentFactory factory, Object key, int index, Object content, int unused) {
        a = 11;
        this.c = factory;
        this.d = key;
        this.b = index;
        this.e = content;
    }

    /**
     * General form for every other selector. The caller supplies id and must pass first, second
     * and third in the types the matching case casts to.
     */
    public g_2(Object first, Object second, Object third, int flags, int id) {
        a = id;
        c = first;
        d = second;
        e = third;
        b = flags;
    }
}
