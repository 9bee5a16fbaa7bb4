/*
 * Handles the result of a RongIM group-info update by logging success, or the error code, under
 * the "RongIM" tag.
 */
package com.selvalin.viewModel

import android.util.Log

import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum

// 修改群组资料的回调
class UpdateGroupInfoCallback : IRongCoreCallback.ExamineOperationCallback {
    override fun onSuccess() {
        Log.e("RongIM", "修改群组资料成功")
    }

    override fun onError(coreErrorCode: IRongCoreEnum.CoreErrorCode?, strings: MutableList<String?>?) {
        Log.e("RongIM", "修改群组资料失败 ${coreErrorCode}")
    }
}
