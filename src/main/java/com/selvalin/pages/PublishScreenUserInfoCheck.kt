package com.selvalin.pages

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.selvalin.components.UserInfoType
import com.selvalin.viewModel.PublishViewModel

internal class PublishScreenUserInfoCheck(
    private val viewModel: PublishViewModel,
    private val useInfoState: State<Result<UserInfoType>?>,
    private val openDialog: MutableState<Boolean>,
) {

    private fun checkUserInfoComplete(
        useInfoState: State<Result<UserInfoType>?>,
        openDialog: MutableState<Boolean>,
    ) {
        // Opens the dialog when the result is missing or failed, when nameauthFlag isn't 1, or
        // when either ID card image is null or empty. It never closes it.
        readUseInfo(useInfoState)?.getOrNull()?.let {
            if (it.nameauthFlag == 1) {
                if (readUseInfo(useInfoState)?.getOrNull()?.idcardBack.isNullOrEmpty()
                    || readUseInfo(useInfoState)?.getOrNull()?.idcardFront.isNullOrEmpty()
                ) {
                    writeOpenDialog(openDialog, true)
                }
            } else {
                writeOpenDialog(openDialog, true)
            }
        } ?: writeOpenDialog(openDialog, true)
    }

    suspend fun start() {
        // The check reads useInfoState only after getResult fires.
        viewModel.getInfo2(getResult = { checkUserInfoComplete(useInfoState, openDialog) })
    }
}
