/*
 * Takes the result of a group info lookup and stores the first group on the view model. It derives
 * the conversation title from that group's name, then starts a members-by-role query. The query
 * uses the role and paging option captured at construction, and its result goes to
 * GroupMembersByRoleCallback along with the same group info.
 */
package com.selvalin.viewModel

import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.GroupInfo
import io.rong.imlib.model.GroupMemberRole
import io.rong.imlib.model.PagingQueryOption

class CooperativeValuePageCallback(private val viewModel: MsgViewModel, private val role: GroupMemberRole, private val option: PagingQueryOption) : IRongCoreCallback.ResultCallback<List<GroupInfo>>() {
    override fun onSuccess(groupInfos: List<GroupInfo>?) {
        val info = groupInfos?.firstOrNull()
        this.viewModel.groupInfo = info
        // An empty or null list gives a null group and an empty name. Splitting "a_b_c" on "_"
        // then gives the title "b", and a name with no underscore, such as "team", is used whole.
        val groupName = info?.groupName ?: ""
        val split = groupName.split("_")
        this@CooperativeValuePageCallback.viewModel.conversationTitle =
            if (split.size > 1) split[1] else groupName
        // Runs only after groupInfo and the title are set, and uses the view model's targetId as
        // the group id.
        RongCoreClient.getInstance().getGroupMembersByRole(
            this@CooperativeValuePageCallback.viewModel.targetId,
            this@CooperativeValuePageCallback.role,
            this@CooperativeValuePageCallback.option,
            GroupMembersByRoleCallback(
                this@CooperativeValuePageCallback.viewModel,
                info,
            )
        )
    }

    override fun onError(e: IRongCoreEnum.CoreErrorCode?) {

    }
}
