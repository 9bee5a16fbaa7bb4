/*
 * Runs one chat screen, private or group, on top of the RongCloud IM SDK and the app's HTTP APIs.
 * The conversation type, target, title and product come from the SavedStateHandle route arguments.
 * The init block seeds the paging filter and starts the first remote-history load, the user-info
 * fetch, the cooperation-options fetch and, when there is a product id, the product fetch. It also
 * registers the message, read-receipt and group-event listeners, plus an online-status
 * subscription for private chats; onCleared removes the message, read-receipt and online-status
 * ones. All messages live in one list: history pages go in front and received or sent messages are
 * appended. Read state is kept separately in readTimesMap.
 */
package com.selvalin.viewModel

import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvalin.MyApplication
import com.selvalin.api.ApiClient
import com.selvalin.api.CooperativeService
import com.selvalin.api.RetrofitClient
import com.selvalin.components.UserInfoType
import com.selvalin.components.BaseListRes
import com.selvalin.components.BaseRes
import com.selvalin.components.GoodType
import com.selvalin.components.SendResult
import com.selvalin.components.UiState
import com.selvalin.components.model.GroupMemberInfoMy
import com.selvalin.components.model.MemberCounterOfferReq
import com.selvalin.components.model.UpdateGroupMessageReq
import com.selvalin.components.msgComp.BargainMessageType
import com.selvalin.pages.phoneHide
import dagger.hilt.android.lifecycle.HiltViewModel
import io.rong.imlib.IRongCallback
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.IRongCoreListener
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.listener.GroupEventListener
import io.rong.imlib.listener.OnReceiveMessageWrapperListener
import io.rong.imlib.listener.OnSubscribeEventListener
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier
import io.rong.imlib.model.GroupApplicationInfo
import io.rong.imlib.model.GroupInfo
import io.rong.imlib.model.GroupInfoKeys
import io.rong.imlib.model.GroupMemberInfo
import io.rong.imlib.model.GroupMemberRole
import io.rong.imlib.model.GroupOperation
import io.rong.imlib.model.GroupOperationType
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.MessagePushConfig
import io.rong.imlib.model.PagingQueryOption
import io.rong.imlib.model.PagingQueryResult
import io.rong.imlib.model.ReadReceiptResponseV5
import io.rong.imlib.model.ReceivedProfile
import io.rong.imlib.model.SubscribeEvent
import io.rong.imlib.model.SubscribeEventRequest
import io.rong.imlib.model.SubscribeInfoEvent
import io.rong.message.TextMessage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Route arguments are read once, when the object is built, so the conversation type, target and
 * product id stay fixed for the ViewModel's whole life.
 */
@HiltViewModel
class MsgViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    /** 会话类型：private(私聊)/group(群聊) */
    val conversationType: String? = savedStateHandle["conversationType"]

    /** 目标会话ID（群ID/用户ID） */
    val targetId: String? = savedStateHandle["targetId"]

    /** 会话标题 */
    val conversationTitle_:String? = savedStateHandle["title"]

    /**
     * Starts from the route title but is mutable Compose state, so the screen can replace it
     * without changing the route value.
     */
    var conversationTitle by mutableStateOf(conversationTitle_)

    /**
     * Null until getData finishes, then success with the user info or failure with the thrown
     * exception; sendMessage reads it to set a push title.
     */
    private val _useInfoState = MutableStateFlow<Result<UserInfoType>?>(null)
    val useInfoState: StateFlow<Result<UserInfoType>?> = _useInfoState

    // 添加一个变量来跟踪是否在历史消息加载中
    var isHistoryLoading: Boolean = false

    // 产品ID
    val productId: String? = savedStateHandle["productId"]

    // 已读时间
    var readTimesMap by mutableStateOf(mapOf<String, Long>())
        /**
         * Keyed by message UID (or the uid passed to sendHasRead), with a System.currentTimeMillis
         * value. It is written by the read-receipt listener, sendHasRead and updateMessages, and
         * each writer assigns a new map so Compose sees the change.
         */
        private set


    // 追踪是否首次加载
    var isFirstLoad = true

    // 在 ViewModel 中添加一个新的状态来存储最后一次加载的数量
    var lastLoadCount: Int = 0

    // 保存最新加载的第一条消息的 ID
    private var lastMessageId: Int = -1

    /** 会话页面UI状态 */
    var uiState by mutableStateOf(UiState())
        /**
         * loading and error are written by fetchItems, fetchGood and getBargainingProduct_2;
         * fetchItems also uses loading as its re-entry guard.
         */
        private set

    // 保存最后一个可见项的索引
    var lastFirstVisibleIndex by mutableStateOf(-1)

    // 新加载的消息数量
    val newAddedCount by mutableStateOf(0)

     // 在 ViewModel 中添加一个新的状态来存储上次的偏移量
    var lastFirstVisibleOffset by mutableStateOf(-1)

    //引用消息展开
    var expandedQuoted by mutableStateOf(false)

    //msg长按指定消息
    var quotedMsg by mutableStateOf<Message?>(null)

    //选了 引用 的消息：显示在输入栏，随下一条文字发出
    var quotedMessage by mutableStateOf<Message?>(null)



    //当前群信息
    var groupInfo by mutableStateOf<GroupInfo?>(null)

    //会话单信息
    var product by mutableStateOf(GoodType())
        /**
         * Only fetchGood assigns this, so it stays an empty GoodType when the route has no product
         * id or the request fails.
         */
        private set

    //竞价会话单
    var bargainingProduct by mutableStateOf(GoodType())

    /**
     * 过滤状态（包含加载状态）
     * @param conversationType 会话类型
     * @param targetId 群id
     * @param oldestMessageId 加载过的消息的最旧消息的bid-客户端专用
     */
    private val _filterState = MutableStateFlow(ConversationOneState())
    /**
     * Acts as the history paging cursor: fetchItems sends its conversationType, targetId and
     * sendTime to the SDK, loadMore moves sendTime and oldestMessageId to the oldest loaded
     * message, and refresh and updateFilter reset sendTime to 0.
     */
    val filterState: StateFlow<ConversationOneState> = _filterState

    /** ai提示 */
    private val _quickMessageList = MutableStateFlow<List<QuickMessageListType>>(emptyList())
    /**
     * Filled only by the two-argument chatMessageList; the four-argument overload hands its data
     * to the callback without storing it.
     */
    val quickMessageList: StateFlow<List<QuickMessageListType>> = _quickMessageList

    /** products 消息列表 */
    private val _products = MutableStateFlow<List<Message>>(ArrayList())
    /**
     * Ordered oldest first: fetchItems puts fetched pages in front, while the receive listener and
     * the send paths append to the end.
     */
    val messages: StateFlow<List<Message>> = _products

    /** products 群成员 */
    internal val _groupMembers = MutableStateFlow<List<GroupMemberInfo>>(emptyList())
    /**
     * Filled for group chats by getCooperativeValuePage, and only after the group info request
     * succeeds.
     */
    val groupMembers: StateFlow<List<GroupMemberInfo>> = _groupMembers

    internal val _groupMembersMy = MutableStateFlow<List<GroupMemberInfoMy>>(emptyList())
    val groupMembersMy: StateFlow<List<GroupMemberInfoMy>> = _groupMembersMy


    /** products 公共信息 合作选项*/
    private val _cooperativeList = MutableStateFlow<List<CooperativeService>>(arrayListOf())
    val cooperativeList: StateFlow<List<CooperativeService>> = _cooperativeList

    //投诉类型
    private val _complaintType = MutableStateFlow(listOf(
        CooperativeService(
            name = ""
        ),
        CooperativeService(
            name = ""
        ),
        CooperativeService(
            name = "平台功能建议"
        ),
        CooperativeService(
            name = ""
        )
    ))

    val complaintType: StateFlow<List<CooperativeService>> = _complaintType

    /**
     * Set true at the start of refresh and false once fetchItems has returned, which happens as
     * soon as the request is launched.
     */
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing.asStateFlow()

    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore = _isLoadingMore.asStateFlow()

    private val _hasMore = MutableStateFlow(true)
    val hasMore = _hasMore.asStateFlow()

    //对方是否在线
    var isOnline by mutableStateOf(false)
        /**
         * Written only by subscribeEventListener, so it stays false for group chats and until the
         * first online-status event arrives.
         */
        private set

    // 控制面板显示隐藏和标记操作状态
    var showSheet by mutableStateOf(false)
        private set

    // Tool部分
    var expanded by mutableStateOf(false)
        private set

    // 展开状态 Waiting部分
    var expanded2 by mutableStateOf(false)
        private set

    //编辑已选文本
    var selectedText by mutableStateOf("")
        private set



    //是否上线功能
    private val subscribeEventListener = object : OnSubscribeEventListener {
        // True when any event in the batch is ONLINE_STATUS with any detail value above 0. For
        // example, one such event with values [0, 1] gives true, while a batch with no
        // online-status event gives false.
        override fun onEventChange(events: List<SubscribeInfoEvent>) {

            // 判断是否有 ONLINE_STATUS 事件且对方在线
            isOnline = events.any { event ->
                event.subscribeType == SubscribeEvent.SubscribeType.ONLINE_STATUS && event.details.any { detail ->
                    detail.eventValue > 0
                }
            }
   }

        override fun onSubscriptionChangedOnOtherDevices(events: List<SubscribeEvent>) {}


        override fun onSubscriptionSyncCompleted(type: SubscribeEvent.SubscribeType) {

        }
    }

    /**
     * The request asks for the online status of targetId for 3 * 60 * 1000 = 180000 ms; init
     * subscribes and onCleared unsubscribes it, and both do so only for private chats.
     */
    val type = SubscribeEvent.SubscribeType.ONLINE_STATUS
    val expiry = 3 * 60 * 1000 // 3分钟
    val request = SubscribeEventRequest(type, expiry, listOf(targetId))

    /**
     * Both outcomes are ignored, so a failed subscription leaves isOnline at its current value.
     */
    private val subscribeEventCallback = object : IRongCoreCallback.SubscribeEventCallback<List<String>> {
        override fun onSuccess() {

        }

        override fun onError(errorCode: Int, failedUserIds: List<String>?) {
        }
    }
    private val messageListener = object : OnReceiveMessageWrapperListener() {
        override fun onReceivedMessage(message: Message, profile: ReceivedProfile) {
            // This runs before the target check, so any incoming message clears the
            // history-loading flag, even one that belongs to another conversation.
            isHistoryLoading = false
            // 判断是否是当前会话的消息
            if (message.targetId == targetId) {
                val left = profile.left
                val offline = profile.isOffline
                // Appended as received, without the uId de-duplication that fetchItems applies.
                _products.value += (listOf(message))
            }
            Log.d(
                "TAG",
                "" + message.content + " -" + targetId + "  ",
            )
        }
    }

    // 添加群消息监听器
    private val messageGroupEventListener = object : GroupEventListener {
        override fun onGroupApplicationEvent(info: GroupApplicationInfo?) {}
        override fun onGroupFollowsChangedSync( groupId: String?, operationType: GroupOperationType?,  userIds: MutableList<String>?, operationTime: Long) {

        }
        // The arguments are ignored; the current target group is fetched again. Only the first
        // returned GroupInfo is kept, and an empty or null result leaves groupInfo unchanged.
        override fun onGroupInfoChanged( operatorInfo: GroupMemberInfo?,  changedGroupInfo: GroupInfo?, updateKeys: MutableList<GroupInfoKeys>?,  operationTime: Long) {
            RongCoreClient.getInstance().getGroupsInfo(listOf(targetId),  object : IRongCoreCallback.ResultCallback<List<GroupInfo>>() {

                override fun onSuccess(groupInfos: List<GroupInfo>?) {
                    groupInfos?.let {
                        // 重新获取群信息
                        if (groupInfos.isNotEmpty()) {
                            val newGroupInfo = groupInfos[0]
                            groupInfo = newGroupInfo
                        }
                    }
                }

                override fun onError(e: IRongCoreEnum.CoreErrorCode?) {

                }
            })

        }

        override fun onGroupMemberInfoChanged( groupId: String?, operatorInfo: GroupMemberInfo?,  memberInfo: GroupMemberInfo?,  operationTime: Long) {

        }
        override fun onGroupOperation( groupId: String?, operatorInfo: GroupMemberInfo?,  groupInfo: GroupInfo?,  operation: GroupOperation?,  memberInfos: MutableList<GroupMemberInfo>?,  operationTime: Long) {

        }
        override fun onGroupRemarkChangedSync( groupId: String?, operationType: GroupOperationType?,  groupRemark: String?,  operationTime: Long) {

        }
    }
    private val readReceiptListener = object : IRongCoreListener.MessageReadReceiptV5Listener {
        override fun onMessageReceiptResponse(responses: List<ReadReceiptResponseV5>) {
            Log.d("TAG", "responses size = ${responses.size}")

            // 遍历消息
            _products.value.forEach { msgItem ->
                responses.firstOrNull { it.messageUId == msgItem.uId }?.let { response ->
                    val messageTimeLong=System.currentTimeMillis()

                    // This scope is not tied to viewModelScope, so the save keeps running after
                    // the ViewModel is cleared.
                    CoroutineScope(Dispatchers.IO).launch {
                        saveReadReceipt(response, messageTimeLong)
                    }

                    // 更新 readTimesMap 用 Compose 重组界面
                    val updated = readTimesMap.toMutableMap().apply {
                        // Every response UID gets an entry, including UIDs of messages that are
                        // not loaded. The time stored is the local arrival time, not a value taken
                        // from the response.
                        responses.forEach { resp ->
                            val time = System.currentTimeMillis()
                            this[resp.messageUId] = time
                        }
                    }

                    readTimesMap = updated
                }
            }
        }
    }

    // 远端历史消息（分页加载）
    private fun fetchItems(reset: Boolean) {
        val currentFilter = _filterState.value
        // Returns at once while a previous page is still pending, so overlapping calls are dropped
        // rather than queued, and the filter change that triggered them is not loaded.
        if (uiState.loading) return
        // The coroutine only starts the SDK request; the page arrives later through callbackHis,
        // so this launch finishes before any result is in.
        viewModelScope.launch {
            uiState = uiState.copy(loading = true)
            try {
                val  callbackHis=object : RongIMClient.ResultCallback<List<Message?>?>() {
                    override fun onSuccess(messages: List<Message?>?) {
                        // Cleared only by a successful page; an error leaves it true.
                        isFirstLoad = false
                        // Null entries are dropped and a null list counts as empty. For example,
                        // with current [m5, m6] and page [m3, m4, m5] without reset, the result is
                        // [m3, m4, m5, m6], because distinctBy keeps the first item for each uId.
                        val cleanList = messages?.filterNotNull() ?: emptyList()

                        // reset 为 true 时覆盖旧数据，否则在当前列表基础上合并
                        val currentList = if (reset) emptyList() else _products.value

                        // 合并并去重，刚拉取到的更旧消息放在前面
                        _products.value = (cleanList + currentList).distinctBy { it.uId }
                        uiState = uiState.copy(loading = false)
                    }

                    override fun onError(e: RongIMClient.ErrorCode?) {
                        // Clearing loading here lets the next call through the guard; the error
                        // text is the SDK error code's toString.
                        uiState = uiState.copy(loading = false, error = e.toString())
                    }
                }
                Log.d("TAG", "RONYUN oldestMessageId "+ _filterState.value.oldestMessageId)
                // Asks for 10 messages from the filtered conversation, bounded by the filter's
                // sendTime. oldestMessageId is only logged and is not sent.
                RongIMClient.getInstance().getRemoteHistoryMessages(_filterState.value.conversationType, _filterState.value.targetId, _filterState.value.sendTime, 10, callbackHis)
            } catch (e: Exception) {
                uiState = uiState.copy(loading = false, error = e.message)
                Log.d("TAG", e.message.toString())
            }
        }
    }



    private val _events = MutableSharedFlow<String>()
    val events: SharedFlow<String> = _events.asSharedFlow()

    //会话标题
    var title by mutableStateOf("")
        private set

    //群成员
    var groupTitlesState by mutableStateOf<Map<String, String>>(emptyMap())
        private set

    /**
     * The listeners and the subscription request are declared above this block, so they are ready
     * when it runs. Properties declared below it, such as hasSentRead, are not yet initialized, so
     * this block must not reach code that uses them.
     */
    init {
        // 初始化从会话进入时赋值
        if (conversationType=="private") _filterState.value = _filterState.value.copy(conversationType = Conversation.ConversationType.PRIVATE)
        if (conversationType=="group") _filterState.value = _filterState.value.copy(conversationType = Conversation.ConversationType.GROUP)
        if (targetId!=null) _filterState.value = _filterState.value.copy(targetId = targetId)
        // The filter must be seeded before fetchItems(true) below, because fetchItems reads the
        // conversation type and target from it.
        if (conversationType=="group") {
            // The second part of the group id, split on '_', is parsed as the user id for quick
            // messages; "12_34" gives 34. An id with no '_' or a non-numeric part throws, and that
            // is caught here.
            try {
                // 群号为 "{用户id}_{商家id}"
                val id= targetId?.split('_')?.get(1)
                if (id!=null) chatMessageList(Integer.parseInt(id)) { }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        Log.d(
            "TAG",
            "" + conversationType + " -" + targetId + "  ",
        )
        fetchItems(true)
        getData { }
        getCooperativeValuePage()
        // The product is fetched only when the route carried a non-empty product id.
        if (!productId.isNullOrEmpty()) fetchGood()
        RongCoreClient.addOnReceiveMessageListener(messageListener)
        // 注册回执监听
        Log.d("TAG", "RONYUN addMessageReadReceiptV5Listener")
        RongCoreClient.getInstance().addMessageReadReceiptV5Listener(readReceiptListener)
        //注册群事件监听
        RongCoreClient.getInstance().setGroupEventListener(messageGroupEventListener)
        //注册对方是否在线
        if (conversationType=="private") {
            // The online-status subscription and its listener are set up only for private chats,
            // matching the removal in onCleared.
            RongCoreClient.getInstance().subscribeEvent(request, subscribeEventCallback)
            RongCoreClient.getInstance().addSubscribeEventListener(subscribeEventListener)
        }


    }


    fun loadMore() {
        // Stays true until the next received message clears it or setHistoryLoading resets it.
        isHistoryLoading = true
        // 获取最旧消息的ID
        val lastItem= _products.value.firstOrNull()
        val lastId = lastItem?.messageId
        Log.d("TAG", "RONYUN  loadMore "+ lastId+" _filterState"+_filterState.value.oldestMessageId)

        if (!_isLoadingMore.value) {
            //判断下是否已经加载到最新消息了 最新消息ID是一样的
            if (lastItem==null|| lastItem.messageId != _filterState.value.oldestMessageId) {
            viewModelScope.launch {
                _isLoadingMore.value = true
                // With an empty list the cursor is left as it is, and the load uses the current
                // sendTime.
                if (lastItem != null) {
                    // 将该消息设置为分页标记，下次从这个消息往上翻
                    _filterState.value = _filterState.value.copy(
                        sendTime  = lastItem.sentTime,
                        oldestMessageId = lastItem.messageId
                    )
                }
                // 2. 再加载
                fetchItems(false) // 追加逻辑：不清空原列表
                // Reset right after fetchItems returns, which is once the request has been
                // launched; uiState.loading is what tracks the reply.
                _isLoadingMore.value = false
            }
        }

    }
    }


    fun refresh() {
        viewModelScope.launch {
            _isRefreshing.value = true
            // Only sendTime is reset; oldestMessageId keeps its last value.
            _filterState.value = _filterState.value.copy(  sendTime = 0)
            fetchItems(true) // 重置逻辑：清空原列表
            _isRefreshing.value = false
            // A SharedFlow with no replay drops this value when nobody is collecting, so a
            // collector that subscribes later misses it.
            _events.emit("")
        }
    }

    /** 重新获取群信息 */
    fun reloadGroupInfo() {
        // Unlike onGroupInfoChanged, an empty or null result here sets groupInfo to null.
        RongCoreClient.getInstance().getGroupsInfo(listOf(targetId), object : IRongCoreCallback.ResultCallback<List<GroupInfo>>() {

            override fun onSuccess(groupInfos: List<GroupInfo>?) {
              val newGroupInfo = groupInfos?.firstOrNull()
              groupInfo = newGroupInfo
            }

            override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {
            }
        })
    }




    fun getGroupInfos(groupIds: List<String>, startTime0: Boolean) {

        viewModelScope.launch {

            try {
                // 调用 getUserGroups 接口
                ApiClient.api.getUserGroups()
            } catch(e: Exception) {
                Log.d("TAG","error"+e.message.toString())
            }
        }

    }


    /** 获取合作选项，群聊时同时获取群信息和群成员 */
    fun getCooperativeValuePage() {
        // The cooperation list is requested first. If that request throws, the jump to catch skips
        // the group fetch entirely.
        viewModelScope.launch {
            try {
                val r: BaseListRes<CooperativeService> = ApiClient.api.cooperativeValuePage()
                _cooperativeList.value = r.data
                if (conversationType == "group") {
                    val role = GroupMemberRole.Undef
                    val option = PagingQueryOption()
                    option.setCount(20)
                    option.setOrder(false)
                    // Members are requested only after the group info succeeds: the first 20, with
                    // the role and order shown. A failure at either step leaves the previous
                    // values.
                    RongCoreClient.getInstance().getGroupsInfo(listOf(targetId), object : IRongCoreCallback.ResultCallback<List<GroupInfo>>() {

                        override fun onSuccess(groupInfos: List<GroupInfo>?) {
                            groupInfo = groupInfos?.firstOrNull()
                            RongCoreClient.getInstance().getGroupMembersByRole(targetId, role, option, object : IRongCoreCallback.PageResultCallback<GroupMemberInfo>() {
                                override fun onSuccess(result: PagingQueryResult<GroupMemberInfo>?) {
                                    _groupMembers.value = result?.data ?: emptyList()
                                }

                                override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {
                                }
                            })
                        }

                        override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {
                        }
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * The callback runs after the state is set, on success and on failure alike.
     */
    fun getData( callback: () -> Unit) {
        viewModelScope.launch {
            try {
                val r: BaseRes<UserInfoType> = ApiClient.api.getInfo()

                _useInfoState.value = Result.success(r.data) // 注意是 r.data 而不是 BaseRes

            } catch (e: Exception) {
                _useInfoState.value = Result.failure(e)
            }
            callback()
        }
    }

    fun sendHasRead( uid: String, ok: () -> Unit) {
        // 防重
        if (!hasSentRead.add(uid)) {
            return
        }
        viewModelScope.launch {
            // The receipt is sent 200 ms after the call, and it always addresses a GROUP
            // conversation with targetId.
            delay(200)
            try {
                RongCoreClient.getInstance().sendReadReceiptResponseV5(
                    ConversationIdentifier.obtain(
                        Conversation.ConversationType.GROUP, targetId, ""
                    ), listOf(uid),
                    object : IRongCoreCallback.OperationCallback() {
                        override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {
                            // Removing the uid lets a later call retry it.
                            hasSentRead.remove(uid)
                        }

                        override fun onSuccess() {
                            // ok runs before the map update; the map entry uses the local time at
                            // success.
                            ok()

                            // 【极其关键】同时更新 ViewModel 里的状态（Single Source of Truth）
                            // 这样即使重组导致 message 对象变了，Compose 也会根据这个 map 里的值来显示
                            val currentMap = readTimesMap.toMutableMap()
                            currentMap[uid] = System.currentTimeMillis()
                            readTimesMap = currentMap
                        }
                    })
            } catch (e: Exception) {
                hasSentRead.remove(uid)
                e.printStackTrace()
            }
        }
    }


    /** 清除会话未读标记 */
    fun clearMessagesUnread() {
        // 获取会话类型支持 group
        val type = if (conversationType=="group") {Conversation.ConversationType.GROUP } else {Conversation.ConversationType.PRIVATE}
        // 消息时间戳 每次都加2秒
        val l = System.currentTimeMillis()+2000
        // 清除消息的未读状态
        RongIMClient.getInstance().clearMessagesUnreadStatus(
            type,            // 会话类型
            targetId,           // 目标ID
            l,      // 清除该时间戳之前的所有未读状态
            object : RongIMClient.OperationCallback() {
                // Both outcomes are ignored. The cutoff passed above is the local clock plus 2000
                // ms, so messages stamped up to 2 s past the local time are cleared too; now =
                // 1000000 gives 1002000.
                override fun onSuccess() {
                }

                override fun onError(errorCode: RongIMClient.ErrorCode?) {
            }
            }
        )

    }




    /** 更新已读时间 */
    fun updateMessages( list: Map<String, Long>) {
        // Replaces the whole map, so any entry not in the given list is dropped.
        readTimesMap = list
    }



    /** 获取竞价单 */
    fun getBargainingProduct_2(){
        viewModelScope.launch {
            // loading is set before the groupInfo check, and return@launch still runs the finally
            // block, so loading is cleared even without group info.
            uiState = uiState.copy(loading = true)
            try {
                val g = groupInfo ?: return@launch
                val productId=g.extProfile[""]
                val r: BaseRes<GoodType> = RetrofitClient.api.getProduct(productId?:"")
                // A null product in the response resets the value to an empty GoodType.
                bargainingProduct = r.data ?: GoodType()
            } catch (e: Exception) {
               e.printStackTrace()
            } finally {
                uiState = uiState.copy(loading = false)
            }
        }
    }

    /** 获取快捷问答列表 */
    fun chatMessageList(userId:Int, callback: (List<QuickMessageListType>) -> Unit) {

        // On success the list is stored and then passed to the callback; on failure neither
        // happens, and the error is only printed.
        viewModelScope.launch {
            try {
                val r: BaseListRes<QuickMessageListType> = RetrofitClient.api.chatMessageList(
                    userId = userId
                )
                _quickMessageList.value = r.data
                callback(r.data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }



    fun chatMessageList(userId: Int,targetId: String,conversationType: Conversation.ConversationType,callback: (List<QuickMessageListType>) -> Unit) {

        // The list is only passed to the callback and is not stored in quickMessageList.
        viewModelScope.launch {
            try {
                val r: BaseListRes<QuickMessageListType> = RetrofitClient.api.chatMessageList(userId
                )
                callback(r.data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** 发送会话一条消息 */
    fun sendMsgBargainBuy(msgItem: Message?,content: BargainMessageType, callback: (result: Int) -> Unit={ }
    ): Job = viewModelScope.launch {
        // A request that throws is only printed, as in MsgHisViewModel, and callback is not called.
        try {
            // A missing route target or type makes the !! throw inside the try block.
            val sendResult: SendResult = RetrofitClient.api.sendMsgBargainBuy(SendMessageRequest(
                userId1 = msgItem?.senderUserId,
                userId2 = targetId!!,
                 type = conversationType!!,
                content = content.sn,
                productId = content.productId,
                type1 = content.type
            ))

            // 根据请求结果相应执行
            when {
                // Only code 0 appends msgItem, and a null msgItem appends nothing.
                sendResult.code == 0  -> {
                    // 已标记发送成功 添加到产品列表中
                    msgItem?.let { _products.value +=(listOf(it)) }
                }
                else -> {
                    // 更新标记发送失败
                }
            }
            // The raw server code is passed on for success and failure alike.
            callback(sendResult.code)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 发送核心消息 */
     fun sendMessage(content: MessageContent,isMedia: Boolean = false, callback: (result: SendResult) -> Unit = { }) {

        // 获取会话类型支持 group
        val type = if (conversationType=="group") {Conversation.ConversationType.GROUP } else {Conversation.ConversationType.PRIVATE}

        // 创建消息
        val msgItem=Message.obtain(targetId, type, content)
        // Every message sent here asks recipients for a read receipt.
        msgItem.setNeedReceipt(true)

        //设置推送标题（隐藏手机号）
        if (useInfoState.value!= null) {
            val userInfo= useInfoState.value?.getOrNull()
            if (userInfo != null) {
                userInfo.phone?.let {
                    val config=MessagePushConfig.Builder().setPushTitle(phoneHide(it)).build()
                    msgItem.setMessagePushConfig(config)
                }
            }
        }

        if (isMedia) {
            RongIMClient.getInstance().sendMediaMessage(msgItem, null, null, object : IRongCallback.ISendMediaMessageCallback {
                override fun onAttached(message: Message) {
                }

                // A message is shown only after the SDK reports success, so failed sends never
                // reach the list.
                override fun onSuccess(message: Message) {
                    _products.value +=(listOf(message))
                    callback(SendResult(0))
                }
                override fun onProgress(message: Message?, progress: Int) {
                }


                // The callback gets the SDK error code's value; a cancelled upload calls no
                // callback.
                override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {
                    callback(SendResult(errorCode.value))
                }

                override fun onCanceled(message: Message?) {
                }

            })
        } else {
            RongIMClient.getInstance().sendMessage(
                msgItem, null, null,
                object : IRongCallback.ISendMessageCallback {
                    override fun onSuccess(message: Message) {
                        _products.value += listOf(message)
                        callback(SendResult(0))
                    }

                    // The callback gets the SDK error code's value instead of 0.
                    override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {
                        callback(
                            SendResult(
                                errorCode.value
                            )
                        )
                    }

                    override fun onAttached(message: Message) {
                    }
                }
            )
        }
    }


    // 标记是否已经发送已读请求
    private val hasSentRead = mutableSetOf<String>()

    /** 没做筛选 加筛选功能记得重新查询数据库 */
    fun updateFilter(newState: ConversationOneState) {
        // 重置分页信息以应用新筛选条件
        _filterState.value = newState.copy(
            sendTime  = 0
        )
        // The whole new state replaces the filter, including target and type, with sendTime forced
        // to 0. If a page is already loading, fetchItems returns early and the new filter is not
        // loaded.
        fetchItems(true) // 重新加载数据
    }

    /** 获取当前会话的产品 */
    private fun fetchGood() {

        // Uses the route product id. On failure the exception's message goes into uiState.error.
        viewModelScope.launch {
            uiState = uiState.copy(loading = true)
            try {
                val r: BaseRes<GoodType> = RetrofitClient.api.getProduct(productId?:"")
                 product = r.data ?: GoodType()
                uiState = uiState.copy(loading = false)
            } catch (e: Exception) {
                uiState = uiState.copy(loading = false, error = e.message)
            }
        }
    }

    /** Agree 同意竞价 */
    fun agreeBid(counterOffer: Int, id: String, callback: (BaseRes<String>) -> Unit) {
        // There is no try block in agreeBid, disAgreeBid or memberCounterOffer, so a request that
        // throws skips the callback.
        viewModelScope.launch {
            val r: BaseRes<String> = RetrofitClient.api.agreeBid(
                counterOffer, id
            )
            callback(r)
        }
    }
    /** DisAgree 拒绝竞价 */
    fun disAgreeBid(id: String, callback: (BaseRes<String>) -> Unit) {
        viewModelScope.launch {
            val r: BaseRes<String> = RetrofitClient.api.disAgreeBid(
                id
            )
            callback(r)
        }
    }
    /** Counter 还价 */
    fun memberCounterOffer( counterOffer: Int, id: String, callback: (BaseRes<List<QuickMessageListType>>) -> Unit) {
        viewModelScope.launch {
            val r: BaseRes<List<QuickMessageListType>> = RetrofitClient.api.memberCounterOffer(
                MemberCounterOfferReq(
                    id = id,
                    counterOffer = counterOffer
                )
            )
            callback(r)
        }
    }

    /**
     * Sends the sender, group, message UID and new content to updateGroupMessage; errors are only
     * printed, and no result reaches the caller.
     */
    fun rccm(senderId: String, groupId: String, msgUID: String, content: String) {
        viewModelScope.launch {
            try {
                RetrofitClient.api.updateGroupMessage(
                    UpdateGroupMessageReq(senderId = senderId, msgUID = msgUID, groupId = groupId, content = content)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** 弹出提示 */
    private fun showToast(message: String) {
        Toast.makeText(MyApplication.instance, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * These four setters are the only writers of expanded, expanded2, selectedText and showSheet,
     * because their property setters are private.
     */
    fun updateExpanded(value: Boolean) {
        expanded = value
    }

    fun updateExpanded2(value: Boolean) {
        expanded2 = value
    }

    fun updateSelectedText(value: String) {
        selectedText = value
    }

    fun updateShowSheet(value: Boolean) {
        showSheet = value
    }

    /**
     * Listeners added in init are removed here, so nothing holds this object after it is cleared;
     * the private-only online subscription is undone under the same condition.
     */
    override fun onCleared() {
        super.onCleared()
        // 移除监听
        RongCoreClient.removeOnReceiveMessageListener(messageListener)

        // 移除监听
        RongCoreClient.getInstance().removeMessageReadReceiptV5Listener(readReceiptListener)

        //销毁对方是否在线功能
       if (conversationType=="private") {
           RongCoreClient.getInstance().unSubscribeEvent(request, subscribeEventCallback)
           RongCoreClient.getInstance().removeSubscribeEventListener(subscribeEventListener)
       }


    }


    fun updateGroupInfo(groupInfoParam: GroupInfo) {
        // Both outcomes are ignored, and the local groupInfo is not changed by this call.
        RongCoreClient.getInstance().updateGroupInfo(groupInfoParam, object : IRongCoreCallback.OperationCallback() {
            override fun onSuccess() { }

            override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {

            }
        })
    }



    fun onLongClickFn(item: Message) {
        // Only quotedMsg, the long-pressed message, is set here; quotedMessage, the one shown in
        // the input bar, is separate.
        quotedMsg = item

        Toast.makeText(MyApplication.instance, "", Toast.LENGTH_SHORT).show()
    }

    fun sendGroupMessage(contentId: Long) {
        try {
            // The id is split from the target the same way as in init; for "7_42" the
            // quick-message list for 42 is fetched again.
            val id= targetId?.split('_')?.get(1)
            if (id!=null) {
                // The try block only covers code up to the launch; exceptions thrown later inside
                // this callback are outside it.
                chatMessageList(Integer.parseInt(id)){ questions ->

                    // 根据 contentId 去匹配问题，然后提取回答发送
                    val question = questions.firstOrNull { it.id?.toLong() == contentId }
                    Log.d(
                        "TAG",
                        "RONYUN " + question + " - " + questions + " - " + contentId,
                    )
                    // A question with no answer sends nothing. Otherwise the question text is sent
                    // first, and the answer is passed to postGroupMessage whatever the send
                    // result.
                    question?.answer?.let { answer ->
                        val messageContent = TextMessage.obtain(question.problem)
                        sendMessage(messageContent, callback = { _: SendResult ->
                            viewModelScope.launch {
                                // 商家在群里回答该问题
                                postGroupMessage(id, answer)
                            }
                        })
                    }
             }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

// The setter of isHistoryLoading by the name LookHisMsgV2ScrollFunctions calls; top-level, because a
// member of that name would clash with the property's own JVM setter.
fun MsgViewModel.setHistoryLoading(loading: Boolean) { isHistoryLoading = loading }
