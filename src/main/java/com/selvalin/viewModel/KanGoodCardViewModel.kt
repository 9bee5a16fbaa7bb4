/*
 * Loads one product by id and exposes it as Compose state in two forms: goodData holds the product
 * alone, and uiState wraps it with loading and error fields. fetchItems is the entry point, and it
 * sends no request when the id is null or blank. isCollect is a flag that the UI can read and set
 * directly.
 */
package com.selvalin.viewModel

import android.util.Log

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvalin.api.RetrofitClient
import com.selvalin.components.BaseRes
import com.selvalin.components.GoodType

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class KanGoodCardViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle // 可以在這裡拿到路由參數
) : ViewModel() {

    // 1. 私有可變的 state（只能 VM 修改）
    private val _goodData = mutableStateOf(
        GoodType()
    )

    var goodData: GoodType
        get() = _goodData.value
        set(value) {
            _goodData.value = value
        }

    private val _uiState = mutableStateOf<BaseRes<GoodType>>( BaseRes<GoodType>(
        0, "", GoodType()
    ))
    var uiState: BaseRes<GoodType>
        get() = _uiState.value
        private set(value) {
            _uiState.value = value
        }


    private val _uiState2 = mutableStateOf(CategoryPropertyState())
    var uiState2 :CategoryPropertyState
        get() = _uiState2.value
    private set(value) {
        _uiState2.value = value
    }


    private val _isCollect = mutableStateOf(false)
    var isCollect: Boolean
        get() = _isCollect.value
        set(value) {
            _isCollect.value = value
        }

    fun fetchItems(itemId:String?) {
        // An id such as "" or "  " is logged and ignored, and uiState keeps its current value.
        if( itemId==null || itemId.isBlank()  ) {Log.d("Form", "itemId 空: ${itemId}"); return}

        viewModelScope.launch {
            // The loading flag is raised before the request, and copy keeps the previous data
            // visible until the new data arrives.
            uiState = uiState.copy(isLoading = true)
            try {
                val res = RetrofitClient.api.getProduct(itemId)

                // A null product is replaced by an empty GoodType, so data is never null. goodData
                // gets the same value just after.
                uiState = uiState.copy(
                    data = res.data ?:GoodType(),
                    isLoading = false
                )
                goodData = res.data ?: GoodType()

                Log.d("Form", "获取成功: ${res}")

            } catch (e: Exception) {
                // On failure only the loading flag and the error message change, and goodData and
                // the earlier data keep their old values.
                uiState = uiState.copy(isLoading = false, error = e.message)
            }
        }
    }


}
