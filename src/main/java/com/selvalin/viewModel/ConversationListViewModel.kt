/*
 * Keeps a paged list of private and group conversations from the RongCoreClient IM library, plus
 * display names and portraits for the group conversations, the signed-in user's info and a
 * cooperative list, all exposed as StateFlow or Compose state. fetchItems reads the cursor, page
 * size and top-priority flag from filterState and either replaces the list (on reset or a cursor
 * of 0) or appends to it. loadMore advances the cursor to the last item's operationTime, while
 * refresh, a CONNECTED status and each received message reset it to 0. Every non-empty page sends
 * its group ids to getGroupInfos, whose naming depends on the user id that getData loads. The
 * message and connection listeners are added in init and removed in onCleared, and uiState.loading
 * keeps overlapping fetches out.
 */
package com.selvalin.viewModel

import android.util.Log
import android.widget.Toast

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.selvalin.MyApplication
import com.selvalin.api.ApiClient
import com.selvalin.api.CooperativeService
import com.selvalin.api.TokenManager
import com.selvalin.components.UserInfoType
import com.selvalin.components.UiState

import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.IRongCoreListener
import io.rong.imlib.RongCoreClient
import io.rong.imlib.listener.OnReceiveMessageWrapperListener
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.GroupInfo
import io.rong.imlib.model.Message
import io.rong.imlib.model.ReceivedProfile

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ConversationListViewModel : ViewModel() {
    /**
     * loading doubles as the guard in fetchItems; message holds the last outcome, such as an error
     * code, "获取成功" or an exception message.
     */
    var uiState by mutableStateOf(UiState())
        private set

    private val _cooperativeList =
        MutableStateFlow<List<CooperativeService>>(mutableListOf())
    val cooperativeList: StateFlow<List<CooperativeService>> = _cooperativeList

    /**
     * Null until getData finishes, then a success holding the user info or a failure holding the
     * exception; getGroupInfos reads the user id from it.
     */
    private val _useInfoState =
        MutableStateFlow<Result<UserInfoType?>?>(null)
    val useInfoState: StateFlow<Result<UserInfoType?>?> = _useInfoState

    /**
     * Holds the paging query: timeStamp is the cursor (0 means the first page), count is the page
     * size, and a null topPriority is passed on as false.
     */
    private val _filterState = MutableStateFlow(ConversationListState())
    val filterState: StateFlow<ConversationListState> = _filterState

    /**
     * Conversations in the order the pages arrived; later pages go after earlier ones, so the last
     * item is where loadMore takes its cursor from.
     */
    private val _products =
        MutableStateFlow(mutableListOf<Conversation?>())
    val products: StateFlow<List<Conversation?>> = _products

    /**
     * Set by refresh and cleared by endLoading once a page or an error comes back.
     */
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing.asStateFlow()

    /**
     * Set by loadMore and cleared by endLoading together with the refresh flag.
     */
    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore = _isLoadingMore.asStateFlow()

    /**
     * Becomes false once a page comes back empty or null; a non-empty page sets it true again.
     */
    private val _hasMore = MutableStateFlow(true)
    val hasMore = _hasMore.asStateFlow()

    var showSheet by mutableStateOf(false)
        private set

    var expanded by mutableStateOf(false)
        private set

    var selectedText by mutableStateOf("综合排序")
        private set

    /**
     * No replay and no buffer, so an event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<String>()
    val events = _events.asSharedFlow()

    /**
     * Requests one page for the current query and settles the loading flags in whichever callback
     * answers. callback runs only after a non-empty page, so a refresh that finds no conversations
     * emits no event. Example: with timeStamp 0 and a page size of 20, the first 20 replace the
     * list; once loadMore moves the cursor, the next 20 are appended behind them.
     */
    private fun fetchItems(reset: Boolean, callback: () -> Unit = {}) {
        // The query is read now, so callers must move the cursor in _filterState before calling
        // this.
        val currentQuery = _filterState.value
        val conversationType = arrayOf(
            Conversation.ConversationType.PRIVATE,
            Conversation.ConversationType.GROUP
        )
        Log.d("TAG", "RONYUN uiState.loading ${uiState.loading}")
        if (uiState.loading) {
            Log.d("TAG", "RONYUN 阻止了 ${uiState.loading}")
            // 加载中时不触发新的分页逻辑
            return
        }
        viewModelScope.launch {
            // From here until a callback or the catch clears it, further fetchItems calls return
            // early.
            uiState = uiState.copy(
                loading = true,
            )
            Log.d("TAG", "RONYUN set  loading ${uiState.loading}")
            try {
                Log.d("TAG", "RONYUN getConversationListByPage ${uiState.loading}")
                RongCoreClient.getInstance().getConversationListByPage(
                    // 允许接收具体结果的回调
                    object :
                        IRongCoreCallback.ResultCallback<List<Conversation>?>() {
                        override fun onError(coreErrorCode: IRongCoreEnum.CoreErrorCode) {
                            // 错误信息
                            uiState = uiState.copy(
                                loading = false,
                                message = coreErrorCode.toString()
                            )
                            endLoading()
                        }

                        override fun onFail(errorCode: Int) {
                            uiState = uiState.copy(
                                loading = false,
                                message = errorCode.toString()
                            )
                            endLoading()
                        }

                        // Clears loading before passing the result on to the base implementation.
                        override fun onCallback(t: List<Conversation>?) {
                            Log.d("TAG", "RONYUN onCallback ${uiState.loading}")
                            uiState = uiState.copy(
                                loading = false,
                                message = "onCallback"
                            )
                            super.onCallback(t)
                        }

                        // 成功方法回调 会话列表 得看成功通知
                        override fun onSuccess(newList: List<Conversation>?) {
                            // Runs only for a non-empty page; the group ids go to getGroupInfos
                            // with reset, so a reset page replaces the known titles while a later
                            // page adds to them.
                            newList?.takeIf { it.isNotEmpty() }?.let { list ->
                                getGroupInfos(list.filter { c -> c?.conversationType == Conversation.ConversationType.GROUP }
                                    .map { o -> o?.targetId }
                                    .mapNotNull { it }
                                    .toList(), reset)
                                // A timeStamp of 0 means the first page, so the list is replaced
                                // rather than appended. Empty or null results are handled below.
                                _products.value = if (reset || _filterState.value.timeStamp.toInt() == 0) {
                                    list.toMutableList()
                                } else {
                                    (_products.value + list).toMutableList()
                                }
                                Log.d("TAG", "RONYUN 获取会话列表${Gson().toJson(_products.value)}")
                                // Always true here, since this branch runs only for a non-empty
                                // page.
                                _hasMore.value =
                                    list.isNotEmpty()
                                uiState = uiState.copy(
                                    loading = false,
                                    message = "获取成功"
                                )
                                endLoading()
                                callback()
                            }
                            // A null or empty answer ends paging; on the first page it also clears
                            // the list, otherwise the loaded items stay.
                            if (newList.isNullOrEmpty()) {
                                Log.d("TAG", "暂无新会话信息")
                                _hasMore.value = false
                                if (reset || _filterState.value.timeStamp.toInt() == 0) {
                                    _products.value = mutableListOf()
                                }
                                uiState = uiState.copy(loading = false)
                                endLoading()
                            }
                        }
                    }, currentQuery.timeStamp, currentQuery.count,
                    currentQuery.topPriority == true, *conversationType
                )
            } catch (e: Exception) {
                // Catches only exceptions thrown while starting the request; failures reported
                // later arrive through onError or onFail.
                Log.d("TAG", "RONYUN catch ${uiState.loading}")
                uiState = uiState.copy(loading = false, message = e.message)
                endLoading()
            }
        }
    }

    /**
     * Called on every outcome of fetchItems, so the refresh and load-more indicators stop
     * together.
     */
    private fun endLoading() {
        _isLoadingMore.value = false
        _isRefreshing.value = false
    }

    /**
     * Replaces cooperativeList with the response data; on an exception the old list stays and the
     * stack trace is printed.
     */
    fun getCooperativeValuePage() {
        viewModelScope.launch {
            try {
                val response = ApiClient.api.cooperativeValuePage()
                _cooperativeList.value = response.data
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Loads the user info into useInfoState; on an exception it stores a failure and the group
     * names are not redone.
     */
    fun getData() {
        viewModelScope.launch {
            try {
                val response = ApiClient.api.getInfo()
                _useInfoState.value = Result.success(response.data)
                // Group titles compare against the user's id: name the listed groups again now.
                getGroupInfos(_products.value.filter { it?.conversationType == Conversation.ConversationType.GROUP }
                    .mapNotNull { it?.targetId }, false)
            } catch (e: Exception) {
                _useInfoState.value = Result.failure(e)
            }
        }
    }

    /**
     * Looks up the given groups and turns each into a display name and a portrait URI, both keyed
     * by group id. With startTime0 true both maps are replaced; otherwise the new entries are
     * merged in, overwriting entries with the same id. An error leaves both maps as they were.
     */
    fun getGroupInfos(groupIds: List<String>, startTime0: Boolean) {
        viewModelScope.launch {
            RongCoreClient.getInstance()
                .getGroupsInfo(groupIds,
                    object :
                        IRongCoreCallback.ResultCallback<List<GroupInfo>>() {
                        override fun onSuccess(groupInfos: List<GroupInfo>?) {
                            val map = mutableMapOf<String, String>()
                            val mapP = mutableMapOf<String, String>()
                            groupInfos?.onEach { it ->
                                var newName = it.groupName ?: ""
                                val parts = newName.split("_")

                                // A null portrait is stored as an empty string.
                                mapP.put(
                                    it.groupId,
                                    it.portraitUri ?: ""
                                )
                                // Names without "_" keep their text. When the ext_initiatorId
                                // extra differs from the current user's id, "发起砍价" is shown as
                                // "收到砍价". If user info has not loaded yet, the id compares as "";
                                // getData names the listed groups again once it has loaded.
                                if (parts.size == 1) {
                                    val extProfile = it.extProfile
                                    val initiatorId: String = if (extProfile != null) {
                                        extProfile.get("ext_initiatorId") ?: ""
                                    } else {
                                        ""
                                    }
                                    if (initiatorId != (useInfoState.value?.getOrNull()?.id?.toString()
                                            ?: "")
                                    ) {
                                        newName = newName.replace("发起砍价", "收到砍价")
                                    }
                                } else {
                                    // With one or more "_", the second segment is used: "a_b_c"
                                    // becomes "b".
                                    newName = parts.getOrNull(1) ?: newName
                                }
                                map[it.groupId] = newName
                            }
                            groupTitlesState =
                                if (startTime0) map else groupTitlesState + map
                            groupPortraitState =
                                if (startTime0) mapP else groupPortraitState + mapP
                        }

                        override fun onError(e: IRongCoreEnum.CoreErrorCode) {
                        }
                    })
        }
    }

    /**
     * Replaces the whole query; nothing is fetched until a fetchItems path runs.
     */
    fun updateFilter(newState: ConversationListState) {
        _filterState.value = newState
    }

    /**
     * Skipped while a load-more is marked running. The first branch does nothing when the list is
     * empty; the second fetches even then, keeping the current cursor.
     */
    fun loadMore() {
        if (!_isLoadingMore.value) {
            // The first call with timeStamp 0 moves the cursor to the last (oldest) item's
            // operationTime and fetches with that cursor, as later calls do.
            if (_filterState.value.timeStamp.toInt() == 0) {
                // The flag is set only when there is an item to take the cursor from.
                _products.value.lastOrNull()?.let {
                    _isLoadingMore.value = true
                    val currentQuery = _filterState.value
                    _filterState.value = currentQuery.copy(
                        timeStamp = it.operationTime
                    )
                    fetchItems(false)
                }
            } else {
                viewModelScope.launch {
                    _isLoadingMore.value = true
                    _products.value.lastOrNull()?.let {
                        val currentQuery = _filterState.value
                        _filterState.value = currentQuery.copy(
                            timeStamp = it.operationTime
                        )
                    }
                    fetchItems(false)
                    // getConversationListByPage answers through a callback, so the flag is
                    // cleared in fetchItems when results or an error arrive.
                }
            }
        }
    }

    // 当用户收到消息
    private val messageListener =
        object : OnReceiveMessageWrapperListener() {
            override fun onReceivedMessage(message: Message, profile: ReceivedProfile) {
                // Every incoming message reloads the first page, as refresh() does, replacing the list.
                _filterState.value = _filterState.value.copy(timeStamp = 0)
                fetchItems(true)
                Log.d("TAG", "RONYUN 收到消息 ${message.content} ")
            }
        }

    // 从未连接变为连接上时刷新会话列表
    private val connectionStatusListener =
        IRongCoreListener.ConnectionStatusListener { status ->
            if (status ==
                IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTED
            ) {
                // Any other status, such as a disconnect, is ignored here.
                refresh()
            }
        }

    // Declared before init: with IM already connected, init's first load sets the titles at once.
    var title by mutableStateOf("")
        private set
    /**
     * Its setter is public; refresh reads the status from the client into it before deciding
     * whether to fetch.
     */
    var statusV: IRongCoreListener.ConnectionStatusListener.ConnectionStatus by mutableStateOf(
        RongCoreClient.getInstance().currentConnectionStatus
    )
    /**
     * Group id to display name, filled by getGroupInfos; groupPortraitState maps the same ids to
     * portrait URIs.
     */
    var groupTitlesState by mutableStateOf<Map<String, String>>(mapOf())
        private set
    var groupPortraitState by mutableStateOf<Map<String, String>>(mapOf())
        private set

    /**
     * getData fills useInfoState, which group title naming compares against. It runs
     * asynchronously, so the first group lookup may see no user yet; getData names them again.
     */
    init {
        fetchItems(true)
        //透过一个侦听器收到消息
        RongCoreClient.addOnReceiveMessageListener(messageListener)
        RongCoreClient.addConnectionStatusListener(connectionStatusListener)
        getData()
        getCooperativeValuePage()
        // Both its success and its error callbacks are empty, and nothing here waits for it.
        RongCoreClient.getInstance().getRemoteConversations(
            object : IRongCoreCallback.OperationCallback() {
                override fun onSuccess() {

                }

                override fun onError(coreErrorCode: IRongCoreEnum.CoreErrorCode?) {
                }
            });
    }

    fun updateShowSheet(new: Boolean) {
        showSheet = new
    }

    fun updateSelectedText(new: String) {
        selectedText = new
    }

    fun updateExpanded(new: Boolean) {
        expanded = new
    }

    /**
     * Asks the backend for a fresh IM token; a non-empty one is saved, passed to connectIM and
     * followed by refresh. An empty or null token shows a toast, and any exception is only logged.
     */
    fun reConnect(){
        viewModelScope.launch {
            try {
            TokenManager.getToken(MyApplication.instance)
            // API 调用
            val response = ApiClient.api.getImToken()
            if ((response.data?.length ?: 0) > 0) {
                TokenManager.saveTokenRong(MyApplication.instance, response.data)
                connectIM(response.data!!)
                refresh()
            } else {
                // 处理业务逻辑错误
                Toast.makeText(MyApplication.instance, "imToken 获取失败", Toast.LENGTH_SHORT)
                    .show()
            }
            } catch (e: Exception) {
                Log.d("TAG", "RONYUN reConnect ${e.message}")
            }
        }
    }

    /**
     * Clears the guard that makes fetchItems return early, without touching the refresh or
     * load-more flags.
     */
    fun reSetLoading(){
        uiState = uiState.copy(
            loading = false,
        )
    }
    /**
     * Only UNCONNECTED stops it; any other status still fetches. The "刷新成功" event is emitted only
     * when the reset page is non-empty.
     */
    fun refresh() {
        viewModelScope.launch {
            statusV = RongCoreClient.getInstance().getCurrentConnectionStatus()
            if (statusV == IRongCoreListener.ConnectionStatusListener.ConnectionStatus.UNCONNECTED) {
                Toast.makeText(MyApplication.instance, "未链接", Toast.LENGTH_SHORT).show()
                return@launch
            }
            _isRefreshing.value = true
            _filterState.value = _filterState.value.copy(timeStamp = 0)
            fetchItems(true) {
                viewModelScope.launch {
                    _events.emit("刷新成功")
                }
            }
        }
    }

    /**
     * Removing both listeners stops the client from calling back into a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        RongCoreClient.removeOnReceiveMessageListener(messageListener)
        RongCoreClient.removeConnectionStatusListener(connectionStatusListener)
    }
}
