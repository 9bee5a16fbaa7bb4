/*
 * Stores the first group from a group info lookup on the view model, or null when the list is
 * empty or null, and logs the change.
 */
package com.selvalin.viewModel

import android.util.Log

import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.model.GroupInfo

class GroupInfoChangedCallback(val viewModel: MsgViewModel) : IRongCoreCallback.ResultCallback<List<GroupInfo>>() {
    override fun onSuccess(groupInfos: List<GroupInfo>?) {
        // firstOrNull means an empty or null result clears groupInfo rather than throwing.
        val groupInfo = groupInfos?.firstOrNull()
        viewModel.groupInfo = groupInfo
        Log.d("TAG", "RONYUN 群组信息修改通知")
    }

    override fun onError(coreErrorCode: IRongCoreEnum.CoreErrorCode?) {

    }
}
