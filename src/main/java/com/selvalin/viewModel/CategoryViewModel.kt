/*
 * Holds the filter screen state and loads its tabs and attributes. The selected item, price range
 * and search text are Compose state. The selected keys are snapshot lists, so toggles recompose
 * readers. At construction it requests the second-level categories and property entries for
 * category 3310. It then asks for their attributes and publishes both the flat list and the list
 * grouped by attribute category id through LiveData.
 */
package com.selvalin.viewModel

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvalin.api.RetrofitClient
import kotlinx.coroutines.launch

class CategoryViewModel : ViewModel() {

    /**
     * Flat list of every attribute returned, including those with no category id, which the
     * grouped map leaves out.
     */
    private val _allAttrData= MutableLiveData<List<AttrDataItemType>>()  //记录所有属性信息的


   private val selectedItemState = mutableIntStateOf(0)
    private val priceSectionStartState = mutableStateOf("")
    private val priceSectionEndState = mutableStateOf("")
    private val searchTextState = mutableStateOf("")

    /**
     * Each key appears at most once, since toggleKey adds a key only when it is absent.
     */
    var selectedKeys =  SnapshotStateList<Int>()  //二级分类每个分类下的属性信息
    var selectedGroupsKeys= SnapshotStateList<Int>()


    private val _attrData= MutableLiveData<Map<Int, List<AttrDataItemType>>>()  //记录所有属性信息的
    val attrData: LiveData<Map<Int, List<AttrDataItemType>>>  = _attrData



    private val _cateData= MutableLiveData<List<CategoryPropertyData>>()  //记录所有二级分类信息的
    val cateData: LiveData<List<CategoryPropertyData>>  = _cateData

    init {
        getTabsItem()
    }

    var selectedItem: Int
        get() = selectedItemState.intValue
        /**
         * Only the update methods change these three values; searchText alone also has a public
         * setter.
         */
        private set(value) {
            selectedItemState.intValue = value
        }

    var priceSectionStart: String
        get() = priceSectionStartState.value
        private set(value) {
            priceSectionStartState.value = value
        }

    var priceSectionEnd: String
        get() = priceSectionEndState.value
        private set(value) {
            priceSectionEndState.value = value
        }
    var searchText: String
        get() = searchTextState.value
        set(value) {
            searchTextState.value = value
        }


    val allAttrData: LiveData<List<AttrDataItemType>>
        get()=_allAttrData


    /**
     * Example: with [1, 4], toggling 4 gives [1] and toggling 2 gives [1, 4, 2].
     */
    fun toggleGroupKey(key: Int) {
        if (selectedGroupsKeys.contains(key)) {
            selectedGroupsKeys.remove(key)
        } else {
            selectedGroupsKeys.add(key)
        }
    }

    fun toggleKey(key: Int) {
        if (selectedKeys.contains(key)) {
            selectedKeys.remove(key)
        } else {
            selectedKeys.add(key)
        }
    }

    /**
     * Both ends are kept as raw strings, with no parsing or order check.
     */
    fun updatePriceSection(start: String, end: String) {
        priceSectionStart = start
        priceSectionEnd = end
    }
    fun updateSearchText(text: String) {
        searchText=text

    }
    fun updateSelectedItem(value: Int) {
        selectedItem=value
    }


    /**
     * The requests run one after another. Tabs are published before the attribute request, so a
     * failure there still leaves the tabs set.
     */
    fun getTabsItem() {
        viewModelScope.launch {
            try {
                val categories = RetrofitClient.api.getServerData("3310")  //获取二级分类具体信息
                val categoryProperties = RetrofitClient.api.getCategoryPropertyData( type = 0, productCategoryId= 3310, productCategoryType = 0)
                // The id 0 entry for price always comes first and is never added to categoryIds.
                // Price is therefore never sent to the attribute query.
                var tabs: MutableList<CategoryPropertyData> = mutableListOf(CategoryPropertyData(id = 0, name = "价格", attrValue = "价格")) //放二级分类信息，包括：价格、各具体二级分类
                var categoryIds: MutableList<Int> = mutableListOf() //放二级分类id


                // Entries named 区服 are kept out of both the tabs and the ids used for the
                // attribute query.
                categories.data.forEach {
                    if (it.name == "区服") return@forEach
                    tabs.add(it)
                    categoryIds.add(it.id)
                }

                categoryProperties.data.forEach {
                    if (it.name == "区服") return@forEach
                    tabs.add(it)
                    categoryIds.add(it.id)
                }

                // Setting value directly is allowed because viewModelScope runs on the main
                // dispatcher.
                _cateData.value = tabs

                // Example: ids [12, 15] are sent as "12,15".
                val attributes = RetrofitClient.api.getCategoryAttrData(categoryIds.joinToString(separator =","  ))
                val _dataMap= mutableMapOf<Int, MutableList<AttrDataItemType>>()
                attributes.data.forEach { attr ->
                    val productAttributeCategoryId = attr.productAttributeCategoryId
                    if(productAttributeCategoryId != null)
                    // getOrPut creates the list on the first attribute of a category and appends
                    // to it after that.
                    _dataMap.getOrPut(productAttributeCategoryId ) { mutableListOf() }.add(attr)
                }

                _attrData.value = _dataMap
                _allAttrData.value = attributes.data
            } catch (e: Exception) {

                // Failures are only printed, and no error state is exposed; any LiveData not yet
                // set keeps its earlier value.
                e.printStackTrace()
            }
        }
    }

}
