/*
 * Holds a fixed list of five help entries and fills in their HTML content from a help-center
 * request that starts once, when the view model is created. The route argument "index", read from
 * SavedStateHandle, picks the entry that is selected at first. That selection is Compose state, so
 * the UI recomposes when it changes. Fetched records are matched to entries by title equal to
 * label, and entries with no match keep their built-in content.
 */
package com.selvalin.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvalin.R
import com.selvalin.api.RetrofitClient
import com.selvalin.pages.HelpItem

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class    HelpViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
)  : ViewModel()  {

    val index: String? = savedStateHandle.get<String>("index")
     /**
      * A missing route argument selects entry 0, and "3" selects the fourth entry in the list
      * below.
      */
     var currentIndex by mutableStateOf( if(index==null) 0 else index.toInt())



    /**
     * The list is only ever swapped for a new list through setItems, never mutated in place, so
     * Compose observers see each update.
     */
    private val _items = mutableStateOf(
        listOf(
            HelpItem(
                R.drawable.pink,
                R.drawable.union_red,
                "业务介绍"),
            HelpItem(
                R.drawable.bw,
                R.drawable.union_blue,
                 "分期业务"),
            HelpItem(
                R.drawable.gs,
                R.drawable.union_green,
                label = "企业资质",
                content = "<p>企业资质内容</p>"),
            HelpItem(
                R.drawable.os,
                R.drawable.union_orange,
                label = "如何出售",
                content = "<p>出售流程</p>"),
            HelpItem(
                R.drawable.gs,
                R.drawable.union_green,
                label = "如何购买",
                content = "<p>购买流程</p>"),
        )
    )
    val items: List<HelpItem> get() = _items.value
    private fun setItems(list: List<HelpItem>) {
        _items.value = list
    }

    fun getData() {
        viewModelScope.launch {
            try {
                val res = RetrofitClient.api.helpCenter(1,5, 8)
                val appcontent = res.data?.records ?: emptyList()


                // For each entry, the first record whose title equals the entry's label supplies
                // its content. For example, a record titled "企业资质" with null content turns that
                // entry's content into "-", while entries with no matching record are kept
                // unchanged.
                setItems(_items.value.map{item->
                    val matched = appcontent.find{it.title == item.label}
                    matched?.let { item.copy(content = it.content ?: "-") }?:item
                })


            } catch (e: Exception) {
                // On failure the exception is only logged, and the built-in list stays as it was.
                e.printStackTrace()
            }
        }
    }

    init {
        getData()
    }
}
