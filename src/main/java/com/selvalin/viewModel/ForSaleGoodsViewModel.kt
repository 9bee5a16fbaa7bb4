/*
 * Holds the state for a list of goods split into tabs by publish status, plus a sort selector, a
 * bottom sheet and a signing-link action. Filter changes, refresh() and loadMore() all write
 * _filterState and then call fetchItems, which reads that filter once and picks an endpoint by its
 * publishStatus. fetchItems either replaces or appends to _products. It keeps the newest coroutine
 * in fetchJob so that refresh and loadMore can wait for it before clearing their busy flags.
 * Toast-free status messages go out through the events flow.
 */
package com.selvalin.viewModel

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvalin.MyApplication
import com.selvalin.api.ApiClient
import com.selvalin.components.BaseApiRes
import com.selvalin.components.SelectItemItemType2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class ForSaleGoodsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
): ViewModel() {
    /**
     * The navigation argument arrives as text and is null when the route carries no "index".
     */
    val index = savedStateHandle.get<String>("index")

    var uiState by mutableStateOf(UiState3())
        private set
    /**
     * The ids -1, 1 and 0 are the same publishStatus codes that the filter and fetchItems use.
     */
    val titles by mutableStateOf(listOf(SelectItemItemType2(-1, "待发布"), SelectItemItemType2(1, "已上架"), SelectItemItemType2(0, "已下架")))
    /**
     * A null index starts on tab 0; parseInt throws on text that is not a number, which would fail
     * construction.
     */
    var selectedIndex by mutableIntStateOf(index?.let { Integer.parseInt(it) } ?: 0)
    /**
     * Index "0" starts on the -1 status, which sends fetchItems to reportReleased; index "1" starts
     * at 1 and any other index or null (the goods picker in a chat) starts at 0.
     */
    private val _filterState = MutableStateFlow<ForSaleListSearchParams>(ForSaleListSearchParams(publishStatus = if (index=="0") -1 else if(index=="1") 1 else 0))
    val filterState: StateFlow<ForSaleListSearchParams> = _filterState

    private val _products = MutableStateFlow<List<ReportReleasedRes>>(emptyList())
    val products: StateFlow<List<ReportReleasedRes>> = _products

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = _isLoadingMore.asStateFlow()

    // 是否有更多数据
    private val _hasMore = MutableStateFlow(false)
    val hasMore: StateFlow<Boolean> = _hasMore.asStateFlow()

    var showSheet by mutableStateOf(false)
        private set

    var expanded by mutableStateOf(false)
        private set

    var selectedText by mutableStateOf("综合排序")
        private set

    private val _events = MutableSharedFlow<String>()
    val events: SharedFlow<String> = _events.asSharedFlow()

    /**
     * Only the latest launch is kept, so a join waits on whichever fetch started last.
     */
    private var fetchJob: Job? = null

    init {
        fetchItems(true)
    }

    // 加载数据
    private fun fetchItems(reset: Boolean) {
        val state = _filterState.value
        // The filter is captured before launching, so the request and the stale-reply check below
        // both use the status as it was at call time.
        fetchJob = viewModelScope.launch {
            uiState = uiState.copy(loading = true, error = null)
            try {
                // Status -1 is served by reportReleased and every other status by reportProduct,
                // each called with the account number and status.
                val response = if(state.publishStatus==-1){
                    ApiClient.api.reportReleased(state.accountNo,state.publishStatus)
                }else{
                    ApiClient.api.reportProduct(state.accountNo,state.publishStatus)
                }
                println(response.msg)
                // A reply for a tab left meanwhile is dropped, so it can't replace the newer tab's list.
                if (_filterState.value.publishStatus != state.publishStatus) return@launch
                val newProducts = response.data
                // 刷新时重置数据，加载时合并数据
                _products.value = if (reset) newProducts else _products.value + newProducts
                _hasMore.value = false
                // The error stays null here because it was cleared when this fetch started.
                uiState = uiState.copy(data = BaseApiRes(), loading = false)
            } catch (e: Exception) {
                // On failure the previous products are kept and only the message is recorded.
                uiState = uiState.copy(loading = false, error = e.message)
            }
        }
    }

    // 加载更多
    fun loadMore() {
        // A second call while a load is running is ignored until the first one's join finishes.
        if (_isLoadingMore.value) return
        viewModelScope.launch {
            _isLoadingMore.value = true
            // 页码递增
            val nextPage = _filterState.value.pageNum + 1
            // The page number is stored before fetching, e.g. 1 becomes 2.
            _filterState.value = _filterState.value.copy(pageNum = nextPage)
            fetchItems(reset = false)
            // Waiting on the fetch keeps isLoadingMore true for the whole request.
            fetchJob?.join()
            _isLoadingMore.value = false
        }
    }

    private fun lookContract(id: Int, callback: (String)->Unit){
        viewModelScope.launch {
            uiState = uiState.copy(loading = true)
            try {
                val response = ApiClient.api.signingStatus(id)
                // The callback gets the reply message only when the call succeeds.
                callback(response.msg)
            } catch (e: Exception) {

            }
        }
    }

    // 刷新（重置页码并重新加载）
    fun refresh() {
        viewModelScope.launch {
            _isRefreshing.value = true
            // 重置页码为第一页
            _filterState.value = _filterState.value.copy(pageNum = 1)
            fetchItems(reset = true)
            fetchJob?.join()
            _isRefreshing.value = false
            // uiState.error was reset by fetchItems and only set again on failure, so the success
            // message is emitted only after a clean load.
            if (uiState.error == null) _events.emit("刷新成功")
        }
    }

    // 更新筛选条件（触发重新加载）
    fun updateFilter(newState: ForSaleListSearchParams) {
        // Whatever page the caller passes is replaced by 1, since the list is rebuilt from
        // scratch.
        _filterState.value = newState.copy(pageNum = 1)
        fetchItems(reset = true)
    }

    fun updateShowSheet(value: Boolean) {
        showSheet = value
    }

    fun updateExpanded(value: Boolean) {
        expanded = value
    }

    fun updateSelectedText(value: String) {
        selectedText = value
    }

    fun setFilterStatePublishStatus(publishStatus: Int){
        // Only the status changes here and nothing is loaded; a later updateFilter or refresh is
        // what fetches for it.
        _filterState.value = _filterState.value.copy(publishStatus = publishStatus)
    }

    fun signingStatus(signFlowId: String){
        viewModelScope.launch {
            try {
                val response = ApiClient.api.signingStatus(signFlowId)
                // On code 200 the message is treated as a link and opened in a viewer; any other
                // code shows the message as a toast.
                if(response.code==200){
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(response.msg)
                    )
                    // 从应用上下文启动界面需要新任务标志
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    MyApplication.getInstance().startActivity(intent)
                }else{
                    Toast.makeText(MyApplication.getInstance(),response.msg,Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // The exception message can be null, so the exception's own string is shown
                // instead.
                Toast.makeText(MyApplication.getInstance(),e.message ?: e.toString(),Toast.LENGTH_SHORT).show()
            }
        }
    }
}
