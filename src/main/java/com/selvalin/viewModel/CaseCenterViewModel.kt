/*
 * Holds the first page of case-center records for a screen. Page 1 with size 5 is fetched from
 * videoPage as soon as the view model is created, and the result is exposed as Compose state
 * through data, so readers recompose when it changes. The saved-state key "index" is read once at
 * construction.
 */
package com.selvalin.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvalin.api.CaseCenterType
import com.selvalin.api.RetrofitClient
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CaseCenterViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    val index: String? = savedStateHandle["index"]
    private val dataState = mutableStateOf<List<CaseCenterType>>(emptyList())
    init {
        getData()
    }
    private fun setData(list: List<CaseCenterType>) {
        dataState.value = list
    }
    val data: List<CaseCenterType> get() = dataState.value

    /**
     * Each call launches a new coroutine that replaces the list when it finishes.
     */
    fun getData() {
        viewModelScope.launch {
            try {
                val res = RetrofitClient.api.videoPage(1, 5)
                // A missing data or records field yields an empty list, which clears any earlier
                // result.
                val list = res.data?.records ?: emptyList()
                setData(list)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
