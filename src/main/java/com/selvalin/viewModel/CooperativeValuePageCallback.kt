/*
 * Receives a page of group members from the Rong core SDK. It rewrites the display name and
 * portrait of each Normal-role member other than the current user, then publishes the SDK objects
 * and GroupMemberInfoMy copies to _groupMembers and _groupMembersMy. Errors are ignored, and a
 * null or empty page leaves both lists untouched.
 */
package com.selvalin.viewModel

import com.selvalin.api.ApiConfig
import com.selvalin.components.getMsgAccountName
import com.selvalin.components.model.GroupMemberInfoMy
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.model.GroupInfo
import io.rong.imlib.model.GroupMemberInfo
import io.rong.imlib.model.GroupMemberRole
import io.rong.imlib.model.PagingQueryResult

class GroupMembersByRoleCallback(
    private val model: MsgViewModel,
    private val group: GroupInfo?
) : IRongCoreCallback.PageResultCallback<GroupMemberInfo>() {
    override fun onError(e: IRongCoreEnum.CoreErrorCode?) {
    }

    override fun onSuccess(result: PagingQueryResult<GroupMemberInfo?>?) {
        val list = mutableListOf<GroupMemberInfo>()
        val listMy = mutableListOf<GroupMemberInfoMy>()
        result?.data?.let {
            if (it.isNotEmpty()) {
                it.forEach { groupMember ->
                    groupMember?.let {
                        val memberName: String

                        // 普通成员（非当前用户）替换展示名称和头像
                        if (it.role == GroupMemberRole.Normal) {
                            // If the user info or its id is missing, this side reads "null", so no
                            // member matches and every Normal member is renamed.
                            if(it.userId == model.useInfoState.value?.getOrNull()?.id.toString()) {
                            } else {
                                // Two fixed user ids get fixed names and portraits. Any other
                                // member's name comes from getMsgAccountName, given model.targetId
                                // and a copy of the group's extProfile, or null when the group or
                                // profile is absent.
                                if(it.userId == "72"){
                                    it.name ="晴川小助理"
                                    it.portraitUri = "https://test-bucket.example/images/2025/10/24ebb6871b-2ed1-483b-9595-352e25798e84.png"
                                }else if(it.userId == ApiConfig.SALES_CUSTOMER_SERVICE){
                                    it.name ="晴川客服-小安"
                                    it.portraitUri = "https://files.example/information/2026/01/03/ba18a482-fa3a-4ac8-829b-59a2eff79309.png"
                                }else {
                                    memberName = getMsgAccountName(model.targetId,it.userId, it.name,group?.extProfile?.let { HashMap(it) })
                                    it.name = memberName
                                }
                            }
                        }


                        // The copy is taken after the rewrite, so both lists carry the same names;
                        // null members are skipped in both.
                        listMy.add(
                            GroupMemberInfoMy(
                                it.userId,
                                it.name,
                                it.portraitUri,
                                it.role
                            )
                        )
                        list.add(it)

                    }
                }
                // Both lists replace the previous values outright and can be shorter than the page
                // when null entries were skipped.
                model._groupMembers.value = list
                model._groupMembersMy.value = listMy
            }
        }
    }
}
