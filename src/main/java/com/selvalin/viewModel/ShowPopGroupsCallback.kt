/*
 * Handles the result of a RongCloud group-info lookup. If the group exists, it opens that group's
 * conversation. If not, it asks BargainingViewModel.createGroup to create the group from the first
 * order in res and passes onNavigateToConversation along. A lookup error is only logged, so
 * nothing navigates.
 */
package com.selvalin.viewModel

import android.util.Log
import com.selvalin.components.BaseRes
import com.selvalin.components.GoodType
import com.selvalin.components.model.BargainOrderMyListType
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.model.GroupInfo

class ShowPopGroupsCallback(
    private val model: BargainingViewModel,
    private val formGroupId: String,
    private val formGroupName: String,
    private val item: GoodType,
    private val sellerId: String,
    private val value: String,
    private val res: BaseRes<List<BargainOrderMyListType>>,
    private val checkOp: String,
    private val onNavigateToConversation: (groupId: String, groupName: String) -> Unit
): IRongCoreCallback.ResultCallback<List<GroupInfo>>() {
    override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {
        Log.d("TAG", "RONYUN getGroupsInfo $errorCode")
    }

    override fun onSuccess(groups: List<GroupInfo>?) {
        // A null list and an empty list both count as a group that does not exist.
        if (groups?.isNotEmpty() == true) {
            // 如果群组之前已经存在，则直接跳转群组界面
            onNavigateToConversation(formGroupId, formGroupName)
            return
        }
        // 如果群组不存在，优先创建群组
        val findOrder = res.data[0]
        model.createGroup(
            formGroupId,
            formGroupName,
            item,
            sellerId,
            value.toDouble(),
            findOrder?.sn.toString(),
            checkOp,
            item.price,
            { _: Boolean -> },
            onNavigateToConversation
        )
    }
}
