/*
 * Backs one chat screen, private or group, built on the Rong IM SDK. It reads conversationType,
 * targetId, title and productId from SavedStateHandle, and writes the first two into _filterState,
 * which holds the history query. Then it starts the history fetch, the user-info, cooperative-list
 * and optional product requests, and registers listeners for incoming messages, read receipts,
 * group changes and (private chats only) online status. onCleared removes those same listeners.
 * Messages reach the exposed messages list from three places: the history callback, the receive
 * listener and the send-success callbacks. Older pages are requested by moving sendTime and
 * oldestMessageId in _filterState before calling fetchItems.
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
import com.selvalin.api.ApiConfig
import com.selvalin.api.CooperativeService
import com.selvalin.api.RetrofitClient
import com.selvalin.components.UserInfoType
import com.selvalin.components.BaseRes
import com.selvalin.components.GoodType
import com.selvalin.components.SendResult
import com.selvalin.components.UiState
import com.selvalin.components.model.GroupMemberInfoMy
import com.selvalin.components.msgComp.BargainMessageType
import com.selvalin.components.msgComp.BargainSuccessMessage
import com.selvalin.components.msgComp.BargainSuccessType
import com.selvalin.components.msgComp.GoodCardMessage
import com.selvalin.components.msgComp.GoodCardType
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
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MsgHisViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle)
    : ViewModel() {

    /**
     * Set true at the start of every loadMore call, even one that returns early, and reset to
     * false by messageListener on every received message, whatever its target.
     */
    var isHistoryLoading: Boolean = false

    var lastLoadCount: Int = 0

    var isFirstLoad: Boolean = true

    private var lastMessageId = -1

    /**
     * These nav arguments are nullable when the route omits them. conversationType is compared
     * only against "private" and "group"; sendMessage and clearMessagesUnread treat any other
     * value, including null, as private.
     */
    val conversationType: String? = savedStateHandle["conversationType"]
    val targetId: String? = savedStateHandle["targetId"]
    val conversationTitle_: String? = savedStateHandle["title"]
    /**
     * Starts from the saved title but is Compose state, so the screen can replace it later.
     */
    var conversationTitle by mutableStateOf<String?>(conversationTitle_)
    /**
     * Stays null until getData finishes, then holds success or failure. sendMessage reads the
     * phone from a successful value to build the push title.
     */
    private val _useInfoState = MutableStateFlow<Result<UserInfoType>?>(null)
    val useInfoState: StateFlow<Result<UserInfoType>?> = _useInfoState
    /**
     * When non-null and non-empty, init calls fetchGood with it.
     */
    val productId = savedStateHandle.get<String>("productId")

    /**
     * Maps a message UId to the local time its read receipt was seen. Writers always assign a new
     * map, so Compose observes the change.
     */
    var readTimesMap by mutableStateOf<Map<String, Long>>(emptyMap())
        private set

    /**
     * The loading flag doubles as a guard: fetchItems returns early while it is true. fetchGood
     * and getBargainingProduct_2 set and clear the same flag, so a product request in flight also
     * blocks a history fetch.
     */
    var uiState by mutableStateOf(UiState())
        internal set
    // 第一项
    var lastFirstVisibleIndex by mutableStateOf(-1)
    // 新增数量
    var newAddedCount by mutableStateOf(0)
        private set
    // 第一项偏移
    var lastFirstVisibleOffset by mutableStateOf(-1)
    /* 引用展开/回复 */
    var expandedQuoted: Boolean by mutableStateOf(false)
    /**
     * Set by onLongClickFn to the long-pressed message.
     */
    var quotedMsg: Message? by mutableStateOf(null)

    /**
     * Filled by reloadGroupInfo and by the group listener's onGroupInfoChanged.
     * getBargainingProduct_2 reads it and does nothing while it is null.
     */
    var groupInfo by mutableStateOf<GroupInfo?>(null)
    /**
     * Loaded by fetchGood. A response with null data leaves an empty GoodType rather than null.
     */
    var product by mutableStateOf(GoodType())
        private set
    var bargainingProduct by mutableStateOf(GoodType())

    /**
     * Holds the history query: conversation type, target id, sendTime and oldestMessageId. It is
     * internal rather than private so module code that receives this ViewModel, such as the
     * callbacks passed to the SDK, can reach it.
     */
    internal val _filterState = MutableStateFlow(ConversationOneState())
    val filterState: StateFlow<ConversationOneState> = _filterState
    /* 快捷语句 */
    internal val _quickMessageList = MutableStateFlow<List<QuickMessageListType>>(emptyList())
    val quickMessageList: StateFlow<List<QuickMessageListType>> = _quickMessageList

    /**
     * Holds the chat Message list exposed as messages. Every append uses += to build a new list,
     * which makes the StateFlow emit.
     */
    internal val _products = MutableStateFlow<List<Message>>(mutableListOf())
    val messages: StateFlow<List<Message>> = _products

    internal val _groupMembers = MutableStateFlow<List<GroupMemberInfo>>(emptyList())
    val groupMembers: StateFlow<List<GroupMemberInfo>> = _groupMembers

    internal val _groupMembersMy = MutableStateFlow<List<GroupMemberInfoMy>>(emptyList())
    val groupMembersMy: StateFlow<List<GroupMemberInfoMy>> = _groupMembersMy

    private val _cooperativeList = MutableStateFlow<List<CooperativeService>>(mutableListOf())
    val cooperativeList: StateFlow<List<CooperativeService>> = _cooperativeList

    /**
     * A fixed four-entry list that nothing in this class reassigns.
     */
    private val _complaintType = MutableStateFlow(
        listOf(
            CooperativeService(
                name = "",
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
        )
    )
    val complaintType: StateFlow<List<CooperativeService>> = _complaintType

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing.asStateFlow()

    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore = _isLoadingMore.asStateFlow()

    /**
     * Starts true and is internal, so it is only updated from outside this class.
     */
    internal val _hasMore = MutableStateFlow(true)
    val hasMore = _hasMore.asStateFlow()

    /**
     * Driven solely by subscribeEventListener and only meaningful in private chats, where init
     * subscribes to online status.
     */
    var isOnline by mutableStateOf(false)
        private set
    var showSheet: Boolean by mutableStateOf(false)
        private set
    var expanded: Boolean by mutableStateOf(false)
        private set
    var expanded2: Boolean by mutableStateOf(false)
        private set
    var selectedText: String by mutableStateOf("")
        private set

    /**
     * This flow has no replay, so a value emitted while nothing is collecting is dropped. refresh
     * emits once after each call.
     */
    private val _events = MutableSharedFlow<String>()
    val events: SharedFlow<String> = _events.asSharedFlow()

    /**
     * Recomputes isOnline from each batch. It is true when any ONLINE_STATUS event has any detail
     * with eventValue > 0; for example, details valued 0 and 1 give true. A batch with no such
     * event, including an empty batch, sets it back to false.
     */
    private val subscribeEventListener = object : OnSubscribeEventListener {
        override fun onEventChange(events: List<SubscribeInfoEvent>) {
            isOnline = events.any {
                it.subscribeType == SubscribeEvent.SubscribeType.ONLINE_STATUS &&
                        it.details.any { d -> d.eventValue > 0 }
            }
        }
        override fun onSubscriptionChangedOnOtherDevices(events: List<SubscribeEvent>) { }
        override fun onSubscriptionSyncCompleted(type: SubscribeEvent.SubscribeType) { }
    }

    val type = SubscribeEvent.SubscribeType.ONLINE_STATUS
    /**
     * 3 * 60 * 1000 evaluates to 180000 and is passed as the request's expiry argument.
     */
    val expiry = 3 * 60 * 1000
    /**
     * Built once at construction; targetId is declared above, so it is already set. init
     * subscribes and onCleared unsubscribes with this same request, so both calls name the same
     * user.
     */
    val request = SubscribeEventRequest(type, expiry, listOf(targetId))

    private val subscribeEventCallback = object : IRongCoreCallback.SubscribeEventCallback<List<String>> {
        override fun onSuccess() { }
        override fun onError(errorCode: Int, failedUserIds: List<String>?) { }
    }

    /**
     * Only messages whose targetId matches this conversation are appended; others are just logged.
     * Appends go to the end of the list.
     */
    private val messageListener = object: OnReceiveMessageWrapperListener(){
        override fun onReceivedMessage(message: Message, profile: ReceivedProfile) {
            isHistoryLoading = false
            if (message.targetId == targetId) {
                var code = profile.left
                var isOffline = profile.isOffline
                _products.value += listOf(message)
            }
            val content = message.content
            Log.d("TAG", "$content -$targetId  ")
        }
    }

    /**
     * Installed with setGroupEventListener, which holds one listener at a time. Only
     * onGroupInfoChanged acts; every other group event is ignored.
     */
    private val messageGroupEventListener = object: GroupEventListener {
        override fun onGroupApplicationEvent(info: GroupApplicationInfo?) {
        }

        override fun onGroupFollowsChangedSync(
            groupId: String?,
            operationType: GroupOperationType?,
            userIds: List<String>?,
            operationTime: Long
        ) {
        }

        override fun onGroupInfoChanged(
            operatorInfo: GroupMemberInfo?,
            changedGroupInfo: GroupInfo?,
            updateKeys: List<GroupInfoKeys>?,
            operationTime: Long
        ) {
            // The changed info passed in is not used. Instead it refetches info for this
            // conversation's targetId and keeps the first result, or null when the result list is
            // null or empty. An error leaves groupInfo unchanged.
            RongCoreClient.getInstance().getGroupsInfo(
                listOf(targetId),
                object : IRongCoreCallback.ResultCallback<List<GroupInfo>>() {
                    override fun onSuccess(groupInfos: List<GroupInfo>?) {
                        groupInfo = groupInfos?.firstOrNull()
                    }

                    override fun onError(code: IRongCoreEnum.CoreErrorCode?) {
                    }
                }
            )
        }

        override fun onGroupMemberInfoChanged(
            groupId: String?,
            operatorInfo: GroupMemberInfo?,
            memberInfo: GroupMemberInfo?,
            operationTime: Long
        ) {
        }

        override fun onGroupOperation(
            groupId: String?,
            operatorInfo: GroupMemberInfo?,
            groupInfo: GroupInfo?,
            operation: GroupOperation?,
            memberInfos: List<GroupMemberInfo>?,
            operationTime: Long
        ) {
        }

        override fun onGroupRemarkChangedSync(
            groupId: String?,
            operationType: GroupOperationType?,
            groupRemark: String?,
            operationTime: Long
        ) {
        }

    }

    /**
     * 接收已读回执变化
     */
    private val readReceiptListener = object: IRongCoreListener.MessageReadReceiptV5Listener {
        // For each loaded message whose uId has a response, it saves the read on IO and rebuilds
        // readTimesMap with an entry for every response. Example: two responses where only one
        // matches a loaded message rebuild the map once, and both UIds still get entries. If no
        // response matches any loaded message, the map is left untouched.
        override fun onMessageReceiptResponse(
            responses: List<ReadReceiptResponseV5>
        ) {
            Log.d("TAG", "responses size = ${responses.size}")
            val old = _products.value
            old.forEach { msg ->
                val resp = responses.find { it.messageUId == msg.uId } ?: return@forEach

                // This timestamp is taken once per matched message. The map entries below each
                // call currentTimeMillis separately, so the stored value can differ slightly from
                // the one saved.
                val timestamp =System.currentTimeMillis()
                // The save runs on a standalone IO scope, not viewModelScope, so onCleared does
                // not cancel it.
                CoroutineScope(Dispatchers.IO).launch {
                    saveMessageRead(resp, timestamp)
                }
                val snapshot = readTimesMap.toMutableMap().apply {
                    responses.forEach { r ->
                        this[r.messageUId] = System.currentTimeMillis()
                    }
                }
                readTimesMap = snapshot
            }
        }
    }

    /**
     * The filter is filled from the nav arguments first because fetchItems reads _filterState. A
     * conversationType other than "private" or "group" leaves ConversationOneState's default type
     * in place.
     */
    init {
        if (conversationType == "private") {
            _filterState.value = _filterState.value.copy(
                conversationType = Conversation.ConversationType.PRIVATE
            )
        }
        if (conversationType == "group") {
            _filterState.value = _filterState.value.copy(
                conversationType = Conversation.ConversationType.GROUP
            )
        }
        if (targetId != null) {
            _filterState.value = _filterState.value.copy(
                targetId = targetId,
            )
        }
        if (conversationType == "group") {
            try {
                // Uses the second element of the split targetId as a numeric id. A missing element
                // or a non-numeric value throws, the catch below prints it, and the quick-message
                // load is skipped.
                val cid = targetId?.split(*charArrayOf())?.get(1)
                if (cid !== null) {
                    chatMessageList(cid.toInt(), { })
                }
            } catch (e: Exception) {
                e.printStackTrace() // 输出异常信息
            }
        }
        Log.d("TAG", "$conversationType -$targetId  ")
        // Each of these calls only launches work, so they run concurrently, with no ordering
        // between their results.
        fetchItems(reset = true)
        getData { }
        getCooperativeValuePage()

        // Both checks together mean productId must be non-null and non-empty before the product is
        // requested.
        if (productId !== null && productId?.isNotEmpty() == true) {
            fetchGood()
        }
        // Registered after the initial fetches; each registration here has a matching removal in
        // onCleared.
        RongCoreClient.addOnReceiveMessageListener(messageListener)

        Log.d("TAG", "RONYUN addMessageReadReceiptV5Listener")
        RongCoreClient.getInstance().addMessageReadReceiptV5Listener(readReceiptListener)
        RongCoreClient.getInstance().setGroupEventListener(messageGroupEventListener)
        // The online-status subscription and its listener exist only for private chats. onCleared
        // checks the same condition before undoing them.
        if (conversationType == "private") {
            RongCoreClient.getInstance().subscribeEvent(
                request,
                subscribeEventCallback
            )
            RongCoreClient.getInstance()
                .addSubscribeEventListener(subscribeEventListener)
        }
    }

    var title: String by mutableStateOf("")
        private set

    var groupTitlesState: Map<String, String> by mutableStateOf(emptyMap())
        private set

    /**
     * Both parameters are unused. It only calls getUserGroups and logs the exception message on
     * failure.
     */
    fun getGroupInfos(groupIds: List<String>, startTime0: Boolean) {
        viewModelScope.launch {
            try {
                // 调用 getUserGroups 接口
                ApiClient.api.getUserGroups()
            } catch (e: Exception) {
                Log.d("TAG", "error" + e.message.toString())
            }
        }
    }

    /**
     * Requests the product for productId, with "" when it is null. A thrown error is stored in
     * uiState.error, and loading is cleared on both paths.
     */
    private fun fetchGood() {
        viewModelScope.launch {
            uiState = uiState.copy(loading = true)
            try {
                val res = RetrofitClient.api.getProduct(productId ?: "")
                product = res.data ?: GoodType()
                uiState = uiState.copy(loading = false)
            } catch (e: Exception) {
                uiState = uiState.copy(error = e.message, loading = false)
            }
        }
    }
    fun getBargainingProduct_2() {
        viewModelScope.launch {
            uiState = uiState.copy(loading = true)
            try {
                // Returning here still runs the finally block, so loading is cleared even when
                // groupInfo is null.
                val info = groupInfo ?: return@launch
                val target_id = info.extProfile[""]

                val res = RetrofitClient.api.getProduct(target_id ?: "")
                val productBid = res.data ?: GoodType()
                bargainingProduct = productBid
            } catch (e : Exception) {
                e.printStackTrace()
            } finally {
                uiState = uiState.copy(loading = false)
            }
        }
    }

    // 键盘 中消息列表 拉取
    fun chatMessageList(
        userId: Int,
        targetId: String,
        conversationType: Conversation.ConversationType,
        callback: (List<QuickMessageListType>) -> Unit,
    ) {
        // Delegates to the top-level sendChatMessageList inside viewModelScope. The callback
        // receives whatever that function delivers.
        viewModelScope.launch {
            sendChatMessageList(userId, targetId, conversationType, callback)
        }
    }
    /**
     * This overload needs only the numeric id and passes this ViewModel to loadChatMessageList.
     * init and sendGroupMessage both use it.
     */
    fun chatMessageList(
        userId: Int,
        callback: (List<QuickMessageListType>) -> Unit,
    ) {
        viewModelScope.launch {
            loadChatMessageList(userId, this@MsgHisViewModel, callback)
        }
    }

    /**
     * Returns immediately while uiState.loading is true. The request asks for 10 messages from
     * _filterState's conversation around sendTime, and the results arrive through
     * FetchItemsCallback along with the reset flag. Only exceptions thrown synchronously reach the
     * catch block, which is the only path here that clears loading; after a normal return the flag
     * stays set, so later calls keep returning early until it is cleared.
     */
    private fun fetchItems(reset: Boolean) {
        val filter = _filterState.value
        if (uiState.loading) return

        viewModelScope.launch {
            uiState = uiState.copy(loading = true )
            try {
                Log.d("TAG","RONYUN oldestMessageId ${_filterState.value.oldestMessageId}")
                RongIMClient.getInstance().getRemoteHistoryMessages (
                    _filterState.value.conversationType,                      // conversationType
                    _filterState.value.targetId,                // target id
                    _filterState.value.sendTime,      // since oldest t
                    10,                                    // limit
                    FetchItemsCallback(this@MsgHisViewModel, reset),
                )
            } catch (e: Exception) {
                uiState = uiState.copy(loading = false)
                uiState = uiState.copy(error = e.message)
                Log.d("TAG","${e.message}")
            }
        }
    }

    /* 供 pull-to-refresh 调用 */
    fun refresh() {
        viewModelScope.launch {
            _isRefreshing.value = true
            _filterState.value = _filterState.value.copy(sendTime = 0L)
            fetchItems(reset = true)
            _isRefreshing.value = false
            _events.emit("")
        }
    }
    /* 更新过滤器 */
    fun updateFilter(newState: ConversationOneState) {
        // Whatever sendTime newState carries is replaced with 0 before the reset fetch.
        _filterState.value = newState.copy(sendTime = 0L)
        fetchItems(reset = true)
    }

    /**
     * Records the long-pressed message as the one being quoted.
     */
    fun onLongClickFn(item: Message) {
        quotedMsg = item
        // 显示
        Toast.makeText(
            MyApplication.instance,
            "",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Uses the application instance as context, so it does not depend on any Activity.
     */
    private fun showToast(msg: String) {
        Toast.makeText(
            MyApplication.instance,
            msg,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Pages from the last message currently in the list. It skips the request when a load is
     * already marked in progress, or when that message is already the recorded oldestMessageId.
     * Example: last messageId 57 with oldestMessageId 57 returns; last messageId 63 moves the
     * filter to message 63's sentTime and id and then fetches. With an empty list it fetches using
     * the unchanged filter.
     */
    fun loadMore() {
        isHistoryLoading = true
        val nextPage = _products.value.lastOrNull()
        val currentMessageId = nextPage?.messageId
        val anchorId = _filterState.value.oldestMessageId
        Log.d("TAG", "RONYUN  loadMore $currentMessageId _filterState$anchorId")
        if (_isLoadingMore.value) return
        if (nextPage != null && nextPage.messageId == _filterState.value.oldestMessageId) return
        viewModelScope.launch {
            _isLoadingMore.value = true
            if (nextPage != null) {
                _filterState.value = _filterState.value.copy(
                    sendTime = nextPage.sentTime,
                    oldestMessageId = nextPage.messageId
                )
            }
            fetchItems(false)
            // Cleared as soon as fetchItems has launched its work, not when the page arrives.
            _isLoadingMore.value = false
        }
    }

    /**
     * Derives the numeric id from targetId in the same way init does, loads the quick-message
     * list, and finds the entry whose id equals contentId. It sends that entry's problem text as a
     * normal message, then sends its answer through the top-level sendGroupMessage. Entries with a
     * null answer send nothing.
     */
    fun sendGroupMessage(contentId: Long) {
        try {
            val userId = targetId?.split(*charArrayOf())?.get(1)
            if (userId != null) {
                chatMessageList(userId.toInt()) { data ->
                    val item = data.find { it.id?.toLong() == contentId }
                    Log.d("TAG", "RONYUN $item - $data - $contentId")
                    if (item != null) {
                        val answer = item.answer
                        if (answer != null) {
                            val message = TextMessage.obtain(item.problem)
                            // sendMessage calls back on error as well as success, so the answer
                            // step runs after the question's send finishes, whatever its
                            // SendResult.
                            sendMessage(message, callback = {
                                viewModelScope.launch {
                                    sendGroupMessage(userId, this@MsgHisViewModel, answer)
                                }
                            })
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The conversation type is group only when conversationType is "group". Every message requests
     * a read receipt. On success the SDK-returned message is appended to the list and the callback
     * gets SendResult(0); on error it gets the SDK error code value.
     */
    fun sendMessage(
        content: MessageContent,
        isMedia: Boolean = false,
        callback: (result: SendResult) -> Unit = {}
    ) {
        val msg = Message.obtain(
            targetId,
            // 群聊
            if (conversationType == "group") Conversation.ConversationType.GROUP else Conversation.ConversationType.PRIVATE,
            content
        )
        msg.setNeedReceipt(true)
        // A push title is set only when getData has succeeded and the phone is non-null; it uses
        // the masked form from phoneHide.
        useInfoState.value?.getOrNull()?.phone?.let {
            msg.messagePushConfig =  MessagePushConfig.Builder()
                .setPushTitle(phoneHide(it))
                .build()
        }

        if (isMedia) {
            RongIMClient.getInstance().sendMediaMessage(
                msg,
                null,
                null,
                object : IRongCallback.ISendMediaMessageCallback {
                    override fun onSuccess(message: Message) {
                        _products.value += listOf(message)
                        callback(SendResult(0))
                    }

                    override fun onError(
                        message: Message,
                        errorCode: RongIMClient.ErrorCode,
                    ) {
                        callback(SendResult(errorCode.value))
                    }

                    // 其他空实现
                    override fun onProgress(message: Message?, progress: Int) {}
                    override fun onCanceled(message: Message?) {}
                    override fun onAttached(message: Message) {}
                }
            )
        } else {
            RongIMClient.getInstance().sendMessage(
                msg,
                null,
                null,
                object : IRongCallback.ISendMessageCallback {
                    override fun onAttached(message: Message) {
                    }

                    override fun onSuccess(message: Message) {
                        _products.value += listOf(message)
                        callback(SendResult(0))
                    }

                    override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {
                        callback(SendResult(errorCode.value))
                    }
                }
            )
        }
    }

    /**
     * The callback runs after either outcome, once _useInfoState holds the success or the failure.
     */
    fun getData(callback: () -> Unit) {
        viewModelScope.launch {
            try {
                val res = ApiClient.api.getInfo()
                _useInfoState.value = Result.success(res.data)
            } catch (e: Exception) {
                _useInfoState.value = Result.failure(e)
            }
            callback()
        }
    }

    // 键盘 页面数据拉取
    fun getCooperativeValuePage() {
        // For group chats, it also fetches group info after the cooperative list arrives. Both
        // steps share one try, so a failure loading the list also skips the group fetch.
        viewModelScope.launch {
            try {
                val cooperativeInfo = ApiClient.api.cooperativeValuePage()
                _cooperativeList.value = cooperativeInfo.data
                // 获取群详细信息
                if (conversationType == "group") {
                    RongCoreClient.getInstance().getGroupsInfo(
                        listOf(targetId),
                        CooperativeValueCallback(
                            this@MsgHisViewModel,
                            GroupMemberRole.Undef,
                            PagingQueryOption().apply {
                                // The paging option sets a count of 20 and order false, and is
                                // handed to CooperativeValueCallback along with an undefined
                                // member role.
                                setCount(20); setOrder(false)
                            }
                        ),
                    )
                }
            } catch (e: Exception) {
                 e.printStackTrace()
            }
        }
    }
    /**
     * These setters exist because the backing Compose properties have private setters.
     */
    fun updateExpanded(value: Boolean) {
        expanded = value
    }
    fun updateExpanded2(value: Boolean) {
        expanded2 = value
    }
    fun updateShowSheet(value: Boolean) {
        showSheet = value
    }
    fun updateSelectedText(value: String) {
        selectedText = value
    }
    fun memberCounterOffer(
        counterOffer: Int,
        id: String,
        callback: (BaseRes<List<QuickMessageListType>>) -> Unit
    ) {
        viewModelScope.launch {
            // Fully qualified so that it calls the top-level function of the same name instead of
            // recursing into this method.
            com.selvalin.viewModel.memberCounterOffer(counterOffer, id, callback)
        }
    }

    fun updateMessages(list: Map<String, Long>) {
        // Replaces the whole map; this is the only public way to write readTimesMap.
        readTimesMap = list
    }
    fun clearMessagesUnread() {
        val type = if (conversationType == "group") Conversation.ConversationType.GROUP else Conversation.ConversationType.PRIVATE
        // The cutoff passed to the SDK is 2000 ms later than the local clock reading. The result
        // is ignored either way.
        val time = System.currentTimeMillis() + 2000
        RongIMClient.getInstance().clearMessagesUnreadStatus(
            type,
            targetId,
            time,
            object : RongIMClient.OperationCallback() {
                override fun onSuccess() {
                    // 成功
                }
                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                    // 失败
                }
            })
    }
    /**
     * 发送砍价试色卡
     */
    suspend fun sendMsgBargainBuy(content: BargainMessageType, msgItem:Message?, callback: (Int) -> Unit) {
        // A missing productId shows a toast and stops. A product with id > 0 sends the text "我要购买"
        // when memberId is set, and only shows a toast otherwise. Any other id, for example 0,
        // sends a goods card followed by a bargain-success message. Everything goes privately to
        // SALES_CUSTOMER_SERVICE. callback(1) fires only after a successful send; API errors are
        // printed and never reach the callback.
        try {
            if (content.productId.isNullOrEmpty()) {
                showToast("商品id错误")
                return
            }
            val result = RetrofitClient.api.getProduct(content.productId.orEmpty())

            val goodMsgContent = result.data
            if (goodMsgContent != null) {

                if (goodMsgContent.id > 0) {
                    // 真实商品
                    if (goodMsgContent.memberId != null) {
                        // 人工接待
                        val textMsg = TextMessage.obtain("我要购买")
                        val imMsg = Message.obtain(ApiConfig.SALES_CUSTOMER_SERVICE, Conversation.ConversationType.PRIVATE, textMsg)
                        RongIMClient.getInstance().sendMessage(imMsg, null, null, object : IRongCallback.ISendMessageCallback {
                            override fun onAttached(msg: Message) {
                            }

                            override fun onSuccess(msg: Message) {
                                callback(1)
                            }

                            override fun onError(msg: Message, errorCode: RongIMClient.ErrorCode) {
                            }
                        })
                    }else{
                        showToast("您可以直接发送消息，沟通付款事宜")
                    }
                } else {
                    // 虚拟商品
                    val textMsg = GoodCardMessage()
                    // The card's link is the detail page path built from the H5 base URL and the
                    // product id.
                    textMsg.content = GoodCardType(
                        goodMsgContent.pic,
                        goodMsgContent.productCode,
                        goodMsgContent.name,
                        goodMsgContent.price,
                        goodMsgContent.id,
                        "${ApiConfig.API_URL_H5}/mobile/detail/${goodMsgContent.id}",
                        true,
                        false
                    )

                    val imMsg = Message.obtain(
                        ApiConfig.SALES_CUSTOMER_SERVICE,
                        Conversation.ConversationType.PRIVATE,
                        textMsg
                    )
                    // This flag is shared by the two sends below and keeps callback(1) to a single
                    // call.
                    var callbackDone = false
                    RongIMClient.getInstance().sendMessage(
                        imMsg,
                        null,
                        null,
                        object : IRongCallback.ISendMessageCallback {
                            override fun onAttached(msg: Message) {
                            }

                            override fun onSuccess(msg: Message) {
                                if (!callbackDone) {
                                    callbackDone = true
                                    callback(1)
                                }
                            }

                            override fun onError(msg: Message, errorCode: RongIMClient.ErrorCode) {
                            }
                        }
                    )

                    if (msgItem?.targetId != null && goodMsgContent.memberId != null && goodMsgContent.memberId.toString() == msgItem.senderUserId) {
                    }

                    // 砍价成功
                    val bargainSuccessMsg = BargainSuccessMessage()
                    // The bargain-success content carries only content.sn converted to a string.
                    bargainSuccessMsg.content = BargainSuccessType(
                        content.sn.toString()
                    )

                    // This send starts right after the card send and does not wait for its result.
                    // Whichever send succeeds first calls callback(1), so in this branch the
                    // callback runs at most once.
                    RongIMClient.getInstance().sendMessage(
                        Message.obtain(
                            ApiConfig.SALES_CUSTOMER_SERVICE,
                            Conversation.ConversationType.PRIVATE,
                            bargainSuccessMsg
                        ),
                        null,
                        null,
                        object : IRongCallback.ISendMessageCallback {
                            override fun onAttached(msg: Message) {
                            }

                            override fun onSuccess(msg: Message) {
                                Log.d("TAG", "RONYUN onSuccess")
                                if (!callbackDone) {
                                    callbackDone = true
                                    callback(1)
                                }
                            }

                            override fun onError(msg: Message, errorCode: RongIMClient.ErrorCode) {
                                Log.d("TAG", "RONYUN onError")
                            }


                        }
                    )
                }
            }else{
                showToast("商品不存在")
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * This non-suspending form takes its parameters in a different order from the suspend version.
     * It returns the launched Job, so the caller can cancel or join it.
     */
    fun sendMsgBargainBuy(msgItem: Message?, content: BargainMessageType, callback: (Int) -> Unit = {} ): Job {
        return viewModelScope.launch {
            sendMsgBargainBuy(content, msgItem, callback)
        }
    }

    fun agreeBid(
        counterOffer: Int,
        id: String,
        callback: (BaseRes<String>) -> Unit
    ) {
        viewModelScope.launch {
            // The callback runs only when agreeBid returns a non-null result.
            com.selvalin.viewModel.agreeBid(counterOffer, id)?.let(callback)
        }
    }
    /**
     * Replaces groupInfo with the first result, or null when the result is empty or null. An error
     * leaves the current value unchanged.
     */
    fun reloadGroupInfo() {
        RongCoreClient.getInstance().getGroupsInfo(
            listOf(targetId),
            object : IRongCoreCallback.ResultCallback<List<GroupInfo>>() {
                override fun onSuccess(groupInfos: List<GroupInfo>?) {
                    val gi = groupInfos?.firstOrNull()
                     groupInfo = gi
                }

                override fun onError(code: IRongCoreEnum.CoreErrorCode?) {
                }
            }
        )
    }

    /**
     * Launches the top-level rccm with the same arguments; the result is not used.
     */
    fun rccm(senderId: String, groupId: String, msgUID: String, content: String) {
        viewModelScope.launch {
            com.selvalin.viewModel.rccm(senderId, groupId, msgUID, content)
        }
    }

    fun updateGroupInfo(groupInfoParam: GroupInfo) {
        // groupInfo is not updated here; it changes only when onGroupInfoChanged fires or
        // reloadGroupInfo is called.
        RongCoreClient.getInstance().updateGroupInfo(groupInfoParam, UpdateGroupInfoCallback())
    }

     fun disAgreeBid(
        id: String,
        callback: (BaseRes<String>) -> Unit
    ) {
        viewModelScope.launch {
            // As with agreeBid, the callback is skipped when the result is null.
            com.selvalin.viewModel.disAgreeBid(id)?.let(callback)
        }
    }
    /**
     * Undoes every registration made in init. Because the group listener is set rather than added,
     * passing null clears whatever group listener is currently set.
     */
    override fun onCleared() {
        super.onCleared()
        RongCoreClient.removeOnReceiveMessageListener(messageListener)
        RongCoreClient.getInstance()
            .removeMessageReadReceiptV5Listener(readReceiptListener)
        RongCoreClient.getInstance().setGroupEventListener(null)
        if (conversationType == "private") {
            RongCoreClient.getInstance().unSubscribeEvent(
                request,
                subscribeEventCallback
            )
            RongCoreClient.getInstance()
                .removeSubscribeEventListener(subscribeEventListener)
        }
    }
}
