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
        // The check runs inside the callback given to getInfo2, not right away.
        viewModel.getInfo2 { checkIdentityInfo(useInfoState, openDialog) }

    }

    companion object Check{
        /**
         * Opens the dialog unless nameauthFlag is 1 and both ID card images are non-empty. A null
         * or failed result counts as unverified. It never sets false, so the caller closes the
         * dialog.
         */
        fun checkIdentityInfo(useInfoState: State<Result<UserInfoType>?>, openDialog: MutableState<Boolean>) {
            val q1 = useInfoState.value?.getOrNull();
            if (q1!==null && q1.nameauthFlag !==null && q1.nameauthFlag ==1 ) {
                if (!q1.idcardBack.isNullOrEmpty()) {
                    // 身份证正面为空时显示身份认证弹窗
                    if (q1.idcardFront.orEmpty().isEmpty()) {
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
