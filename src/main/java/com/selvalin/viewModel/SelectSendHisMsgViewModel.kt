/*
 * Lets the caller pick one group from the user's conversations and forward that group's recent
 * history as a single combined message. getData fills conversationList with group records for the
 * loaded conversations. getUserInfoData publishes the user's profile into useInfoState and a
 * whitelist flag into shuJuGaiLan. getMMsgData looks up selectedValue in conversationList, chains
 * history, member and profile lookups, and hands the result to the caller's sendMsg. The other
 * properties are Compose-observable UI state that screens read and set directly.
 */
package com.selvalin.viewModel

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvalin.api.ApiClient
import com.selvalin.components.UserInfoType
import com.selvalin.components.msgComp.MessageUtil
import com.selvalin.pages.phoneHide
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.GroupInfo
import io.rong.imlib.model.GroupMemberInfo
import io.rong.imlib.model.GroupMemberRole
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.PagingQueryOption
import io.rong.imlib.model.PagingQueryResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SelectSendHisMsgViewModel : ViewModel() {

    /**
     * Holds a group id. getMMsgData compares it with GroupInfo.getGroupId, so an empty or
     * unmatched value makes that call return without sending anything.
     */
    private val selectedValueState = mutableStateOf("")
    var selectedValue: String
        get() = selectedValueState.value
        set(v) {
            selectedValueState.value = v
        }

    /**
     * Replaced as a whole only when getGroupsInfo succeeds with a non-null list, so it stays empty
     * until then.
     */
    private val conversationListState = mutableStateOf<List<GroupInfo>>(emptyList())
    var conversationList: List<GroupInfo>
        get() = conversationListState.value
        set(v) {
            conversationListState.value = v
        }

    /**
     * Null means the profile load has not finished. Afterwards it holds a success or failure,
     * which getMMsgData waits for with first.
     */
    private val _useInfoState = MutableStateFlow<Result<UserInfoType>?>(null)
    val useInfoState: StateFlow<Result<UserInfoType>?> = _useInfoState

    private val expanded2State = mutableStateOf<Boolean>(false)
    var expanded2: Boolean
        get() = expanded2State.value
        /**
         * Only updateExpanded2 changes this from outside the class.
         */
        private set(v) {
            expanded2State.value = v
        }

    private val _isRefreshing = MutableStateFlow<Boolean>(false)
    val isRefreshing = _isRefreshing.asStateFlow()

    private val cancelCodeState = mutableStateOf("")
    var cancelCode: String
        get() = cancelCodeState.value
        set(v) {
            cancelCodeState.value = v
        }

    private val shuJuGaiLanState = mutableStateOf<Boolean>(false)
    var shuJuGaiLan: Boolean
        get() = shuJuGaiLanState.value
        /**
         * Set only inside getUserInfoData. It is true only when the whitelist reply's msg equals
         * "YES", and stays false if getInfo throws before whitelist is called.
         */
        private set(v) {
            shuJuGaiLanState.value = v
        }

    /**
     * Both loads run at once. Until the first finishes, getMMsgData finds no group and returns; it
     * waits for the second before naming the record.
     */
    init {
        getData()
        getUserInfoData()
    }

    fun getData() {
        viewModelScope.launch {
            val conversationTypes = arrayOf(
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP
            )

            // The SDK answers through the callback, so this coroutine finishes at once and the
            // lists are filled later on the callback path.
            RongCoreClient.getInstance().getConversationListByPage(object : IRongCoreCallback.ResultCallback<List<Conversation>>() {
                override fun onError(errorCode: IRongCoreEnum.CoreErrorCode) {

                }

                override fun onSuccess(conversations: List<Conversation>?) {
                    // A null or empty page leaves conversationList unchanged.
                    if (conversations != null && conversations.isNotEmpty()) {
                        val targetIdList = mutableListOf<String>()
                        // Collects the target id of every conversation, private ones included, and
                        // asks getGroupsInfo for all of them. conversationList keeps whatever
                        // group records that call returns.
                        conversations.forEach { conversation ->
                            if (conversation != null) {
                                conversation.targetId?.let { targetId ->
                                    targetIdList.add(targetId)
                                }
                            }
                        }
                        RongCoreClient.getInstance().getGroupsInfo(
                            targetIdList,
                            object : IRongCoreCallback.ResultCallback<List<GroupInfo>>() {
                                override fun onSuccess(groupInfos: List<GroupInfo>?) {
                                    groupInfos?.let {
                                        conversationList = it
                                    }
                                }

                                override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {}
                            })
                    }
                }

                override fun onFail(errorCode: Int) {
                }

                override fun onCallback(t: List<Conversation>?) {
                    super.onCallback(t)
                }
            }, 0, 50, true, *conversationTypes)
        }
    }


    /**
     * conversationType only picks the combined message's type: "group" gives GROUP and any other
     * string gives PRIVATE. The history itself is always read from the selected group's GROUP
     * conversation.
     */
    fun getMMsgData(
        targetId: String, conversationType: String, sendMsg: (msg: MessageContent, group: Boolean) -> Unit
    ) {
        val result = conversationList.find {
            it.getGroupId() == selectedValue
        }
        if (result == null) {
            return
        }
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, result.getGroupId(), -1, 10, object : RongIMClient.ResultCallback<List<Message>>() {
            override fun onSuccess(conversations: List<Message>) {
                val groupMemberInfoPagingQueryOption = PagingQueryOption()
                groupMemberInfoPagingQueryOption.setCount(20)
                groupMemberInfoPagingQueryOption.setOrder(false)
                // The message is built and sent only after this member lookup reports success.
                RongCoreClient.getInstance().getGroupMembersByRole(result.getGroupId(), GroupMemberRole.Undef, groupMemberInfoPagingQueryOption, object : IRongCoreCallback.PageResultCallback<GroupMemberInfo>() {
                    override fun onSuccess(pageResult: PagingQueryResult<GroupMemberInfo>?) {
                        val combineV2Message =
                            MessageUtil.convertMessage2CombineV2Message(if (conversationType == "group") Conversation.ConversationType.GROUP else Conversation.ConversationType.PRIVATE, conversations);
                        // A coroutine is needed because first suspends until getUserInfoData
                        // publishes a result. If the ViewModel is cleared before then, nothing is
                        // sent.
                        viewModelScope.launch {
                            // Waits for getUserInfoData. When user info failed, phone is null and
                            // only the group name is used.
                            val phone = useInfoState.first { it != null }?.getOrNull()?.phone
                            // For example, when the profile has a phone, the title is
                            // phoneHide(phone) followed by "与" and the group name. Without a
                            // phone, the title is the group name alone.
                            val title = if (phone != null) phoneHide(phone) + "与" + result.groupName else result.groupName
                            // The same title is used as both the name and the extra of the
                            // combined message.
                            combineV2Message?.setName(title)
                            combineV2Message?.setExtra(title)
                            if (combineV2Message != null) {
                                // When the conversion returns null, sendMsg is not called. Here
                                // the group flag passed to it is always false.
                                sendMsg(combineV2Message, false)
                            }
                        }
                    }

                    override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {
                        TODO("Not yet implemented")
                    }
                })
            }

            override fun onError(e: RongIMClient.ErrorCode) {
                // Both failure paths only log, and sendMsg is never called.
                Log.d("TAG", "RONYUN 历史消息错误 " + e.getMessage())
            }

            override fun onFail(errorCode: Int) {
                super.onFail(errorCode)
                Log.d("TAG", "RONYUN 历史消息错误 " + errorCode.toString())
            }

            override fun onCallback(t: List<Message>?) {
                super.onCallback(t)
            }
        })
    }


    /**
     * getInfo and whitelist run one after the other. If either throws, useInfoState becomes a
     * failure, which still releases getMMsgData's wait, with a null phone. That includes the case
     * where whitelist fails after the profile was fetched.
     */
    fun getUserInfoData() {
        viewModelScope.launch {
            try {
                val response = ApiClient.api.getInfo()
                val whitelist = ApiClient.api.whitelist()
                shuJuGaiLan = whitelist.msg == "YES"
                // Published after shuJuGaiLan is set, so anyone reacting to this value already
                // sees the whitelist flag.
                _useInfoState.value = Result.success(response.data)
            } catch (e: Exception) {
                _useInfoState.value = Result.failure(e)
            }
        }
    }

    fun updateExpanded2(value: Boolean) {
        expanded2 = value
    }
}
