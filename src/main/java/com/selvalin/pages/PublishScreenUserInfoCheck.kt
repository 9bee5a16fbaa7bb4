package com.selvalin.pages

import androidx.compose.runtime.MutableState
import com.selvalin.components.UserInfoType
import com.selvalin.viewModel.PublishViewModel

internal class PublishScreenUserInfoCheck(
    private val viewModel: PublishViewModel,
    private val openDialog: MutableState<Boolean>,
) {

    private fun checkUserInfoComplete(
        useInfo: Result<UserInfoType>?,
        openDialog: MutableState<Boolean>,
    ) {
        // Opens the dialog when the result is missing or failed, when nameauthFlag isn't 1, or
        // when either ID card image is null or empty. It never closes it.
        useInfo?.getOrNull()?.let {
            if (it.nameauthFlag == 1) {
                if (useInfo?.getOrNull()?.idcardBack.isNullOrEmpty()
                    || useInfo?.getOrNull()?.idcardFront.isNullOrEmpty()
                ) {
                    writeOpenDialog(openDialog, true)
                }
            } else {
                writeOpenDialog(openDialog, true)
            }
        } ?: writeOpenDialog(openDialog, true)
    }

    suspend fun start() {
        // getResult fires once the view model holds the loaded info, before a collectAsState
        // snapshot of it would, so the check reads the view model's value.
        viewModel.getInfo2(getResult = { checkUserInfoComplete(viewModel.useInfoState.value, openDialog) })
    }
}
