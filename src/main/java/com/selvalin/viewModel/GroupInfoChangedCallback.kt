/*
 * Stores the first group from a group-info lookup on the view model, or null when the list is
 * missing or empty, and logs a change notice.
 */
package com.selvalin.viewModel

import android.util.Log
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.model.GroupInfo

class GroupInfoChangedCallback(private val viewModel: MsgHisViewModel) : IRongCoreCallback.ResultCallback<List<GroupInfo>>() {
    override fun onError(e: IRongCoreEnum.CoreErrorCode?) {

    }

    override fun onSuccess(t: List<GroupInfo>?) {
        val groupInfo = t?.firstOrNull()
        viewModel.groupInfo = groupInfo

        Log.d("TAG", "RONYUN 群组信息修改通知")
    }
}
