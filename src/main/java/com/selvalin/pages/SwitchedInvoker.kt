/*
 * Defers one of fifteen page actions until invoked: the kind tag picks the action, and invoke
 * casts the two stored arguments back to the types that action takes. Construction does no
 * checking, so the caller must pair each kind with arguments of the right types in the right
 * slots.
 */
package com.selvalin.pages

import android.content.Context
import androidx.navigation.NavController
import com.google.accompanist.permissions.MultiplePermissionsState
import com.selvalin.components.GoodType
import com.selvalin.components.MainViewModel
import com.selvalin.components.msgComp.FillInfoMessage
import com.selvalin.components.msgComp.GoodCardMessage
import com.selvalin.components.msgComp.SystemFirstArr
import com.selvalin.viewModel.CouponViewModel
import com.selvalin.viewModel.DetailViewModel
import com.selvalin.viewModel.FilterViewModel
import com.selvalin.viewModel.MsgViewModel
import com.selvalin.viewModel.VerifyViewModel
import i1.r1_2
import io.rong.imlib.model.Message
import io.rong.message.FileMessage
import kotlinx.coroutines.CoroutineScope

// Runs one of several two-argument page actions, chosen by kind.
class SwitchedInvoker(val kind: Int, val a0: Any?, val a1: Any?) : Function0<Any?> {
    /**
     * Any kind outside 0 to 13, negatives included, reaches verifyLoginInput, and a mismatched
     * argument fails with ClassCastException only at call time.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> openConversation(a0 as NavController, a1 as GoodType)
        // Kind 1 reads its arguments in reverse: a0 is the String and a1 the Context, unlike kind
        // 4 where a0 is the message and a1 the Context.
        1 -> openItemLink(a1 as Context, a0 as String)
        2 -> fillInfoMessageItemClick(a0 as FillInfoMessage, a1 as (Int) -> Unit)
        3 -> msgTypeContentMessage(a0 as MsgViewModel, a1 as Message)
        4 -> fileMessageItemClick(a0 as FileMessage, a1 as Context)
        5 -> invokeSystemMessageItem(a0 as SystemFirstArr, a1 as MsgViewModel)
        6 -> resetMessageState(a0 as MsgViewModel, a1 as r1_2<Boolean>)
        7 -> conversationRefAction(a0 as kotlin.jvm.internal.k0_2, a1 as r1_2<Boolean>)
        8 -> goodCardMessageItem(a0 as (String) -> Unit, a1 as GoodCardMessage)
        9 -> resetFilterSheet(a0 as FilterViewModel, a1 as CoroutineScope)
        10 -> navigateToAmountPaid(a0 as NavController, a1 as DetailViewModel)
        11 -> refreshHomeData(a0 as MainViewModel, a1 as CouponViewModel)
        12 -> notifyTextChanged(a0 as (String) -> Unit, a1 as kotlin.jvm.internal.k0_2)
        13 -> updatePermissionState(a0 as MultiplePermissionsState, a1 as r1_2<Boolean>)
        else -> verifyLoginInput(a0 as VerifyViewModel, a1 as r1_2<Boolean>)
    }
}
