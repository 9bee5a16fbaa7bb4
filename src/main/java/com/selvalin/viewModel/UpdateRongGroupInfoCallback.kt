/*
 * Callback for a RongCloud group info update: both outcomes are logged, but callback runs only on
 * success, so the error code and errorKeys never reach the caller.
 */
package com.selvalin.viewModel

import android.util.Log
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum

class UpdateRongGroupInfoCallback(
    private val callback: () -> Unit
) : IRongCoreCallback.ExamineOperationCallback {
    override fun onError(coreErrorCode: IRongCoreEnum.CoreErrorCode, errorKeys: List<String>) {
        Log.d("TAG", "RONYUN updateGroupInfo onError $coreErrorCode")
    }
    override fun onSuccess() {
        Log.d("TAG", "RONYUN updateGroupInfo onSuccess")
        callback()
    }
}
