/*
 * Loads a group's info and then its members, and fills the view model with the group, a display
 * title and two member lists. The first result sets groupInfo and the title from the group name.
 * Only then does it ask the IM core for the members of the given role, using the given paging
 * option. Each non-null member gets a display name and goes into both lists, which then replace
 * the view model's state together. Errors in either step are ignored, so nothing is updated.
 */
package com.selvalin.viewModel

import com.selvalin.api.ApiConfig
import com.selvalin.components.getMsgAccountName
import com.selvalin.components.model.GroupMemberInfoMy
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.GroupInfo
import io.rong.imlib.model.GroupMemberInfo
import io.rong.imlib.model.GroupMemberRole
import io.rong.imlib.model.PagingQueryOption
import io.rong.imlib.model.PagingQueryResult

class CooperativeValueCallback(private val viewModel: MsgHisViewModel, private val role: GroupMemberRole, private val option: PagingQueryOption) : IRongCoreCallback.ResultCallback<List<GroupInfo>>() {
    override fun onError(e: IRongCoreEnum.CoreErrorCode?) {

    }

    override fun onSuccess(groupInfos: List<GroupInfo>?) {
        val groupInfo = groupInfos?.firstOrNull()

        viewModel.groupInfo = groupInfo

        // The name is split on underscores and the second piece becomes the title, so
        // "abc_Acme_01" gives "Acme". A name with no underscore is used whole, and a null group
        // gives an empty title.
        var groupName = groupInfo?.groupName ?: ""
        var parts = groupName.split("_")
        var companyName = if (parts.size > 1) parts[1] else groupName
        viewModel.conversationTitle = companyName


        RongCoreClient.getInstance()
            .getGroupMembersByRole(viewModel.targetId, role,option,object :
                IRongCoreCallback.PageResultCallback<GroupMemberInfo>() {
                override fun onError(e: IRongCoreEnum.CoreErrorCode?) {
                }

                // 服务返回分页群成员信息对象
                override fun onSuccess(result: PagingQueryResult<GroupMemberInfo>?) {
                    val members = mutableListOf<GroupMemberInfo>()
                    val membersMy = mutableListOf<GroupMemberInfoMy>()

                    // A missing or empty page returns early, so the member lists keep their
                    // previous values.
                    val data = result?.data?.takeIf { it.isNotEmpty() } ?: return
                    data.forEach {
                        if (it != null) {
                            if (it.role == GroupMemberRole.Normal) {
                                // Only normal members other than the signed-in user are renamed.
                                // The user's id is compared as a string, so a missing user
                                // compares against "null".
                                if (it.userId != viewModel.useInfoState.value?.getOrNull()?.id.toString()) {
                                    if (it.userId == "72") {
                                        it.name = "青禾小助理"
                                        it.portraitUri =
                                            "https://cdn.example/images/assistant.png"
                                    }else if(it.userId ==ApiConfig.SALES_CUSTOMER_SERVICE){
                                        it.name = "青禾客服-小安"
                                        it.portraitUri =
                                            "https://cdn.example/images/service.png"
                                    }
                                    else {
                                        // Other members are named by getMsgAccountName from the
                                        // target id, the user id, the current name and a HashMap
                                        // copy of the group's extended profile, or null when there
                                        // is none.
                                        it.name = getMsgAccountName(
                                            viewModel.targetId,
                                            it.userId,
                                            it.name,
                                            groupInfo?.extProfile?.let { HashMap(it) }
                                        )
                                    }
                                }
                            }

                            membersMy += GroupMemberInfoMy(it.userId, it.name, it.portraitUri, it.role)
                            members += it
                        }
                    }
                    // Both lists are built in the same pass, so the SDK objects and the app's
                    // copies share the same order.
                    viewModel._groupMembers.value = members
                    viewModel._groupMembersMy.value = membersMy
                }
            })
    }
}
