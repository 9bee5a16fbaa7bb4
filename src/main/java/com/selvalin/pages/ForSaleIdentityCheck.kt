/*
 * Decides whether to open the identity-verification dialog after the publish view model fetches
 * user info. invokeSuspend passes the check to getInfo2 as a callback, and the check reads the
 * shared info state at that moment.
 */
package com.selvalin.pages

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.selvalin.components.UserInfoType
import com.selvalin.viewModel.PublishViewModel

class ForSaleIdentityCheck(
    private val viewModel: PublishViewModel,
    private val useInfoState: State<Result<UserInfoType>?>,
    private val openDialog: MutableState<Boolean>
) {
    fun invokeSuspend() {
        viewModel.getInfo2 { checkIdentityInfo(useInfoState, openDialog) }

    }

    companion object Check{
        fun checkIdentityInfo(useInfoState: State<Result<UserInfoType>?>, openDialog: MutableState<Boolean>) {
            val userInfo = useInfoState.value?.getOrNull();
            // The dialog stays untouched only when the flag is 1 and both ID card images are
            // non-empty. A failed or null result, another flag value, or a missing image sets it
            // to true. Nothing here sets it back to false.
            if (userInfo!==null && userInfo.nameauthFlag !==null && userInfo.nameauthFlag ==1 ) {
                if (!userInfo.idcardBack.isNullOrEmpty()) {
                    // 身份证正面为空时显示身份认证弹窗
                    if (userInfo.idcardFront.orEmpty().isEmpty()) {
                        openDialog.value = true;
                    }
                } else {
                    openDialog.value = true;
                }
            } else {
                openDialog.value = true;
            }
        }
    }
}
