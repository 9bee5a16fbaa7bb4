/*
 * Loads the attribute breakdown for one GoodType and exposes it as Compose state. A coroutine
 * fetches the category's property entries, then fetches attribute names for the ids in the item's
 * attributeIds string. It groups those names by attribute category id and joins each group into
 * the matching property entry. Loading, result and error are all written to one immutable state
 * object that is replaced by copy.
 */
package com.selvalin.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvalin.api.RetrofitClient
import com.selvalin.components.GoodType
import kotlinx.coroutines.launch

class CategoryPropertyViewModel(private val item: GoodType) : ViewModel() {

    /**
     * mutableStateOf lets any composable reading uiState recompose each time a new copy is
     * assigned.
     */
    private val uiStateHolder: MutableState<CategoryPropertyState> = mutableStateOf(CategoryPropertyState())

    var uiState: CategoryPropertyState
        get() = uiStateHolder.value
        private set(value) {
            uiStateHolder.value = value
        }

    init {
        // The fetch runs once, at construction; fetchItems is private and nothing else here calls
        // it.
        fetchItems()
    }

    private fun fetchItems() {
        viewModelScope.launch {
            uiState = uiState.copy(loading = true)
            try {

                //获取分类属性数据
                val response = RetrofitClient.api.getCategoryPropertyData(productCategoryId = item.productCategoryId, productCategoryType = 0)

                 // A null attributeIds falls through to the trim below, which leaves an empty or
                 // one-character value empty.
                 var attrIds = item.attributeIds
                if (attrIds == null) attrIds=""
                //去掉首尾字符
                attrIds = attrIds.drop(1).dropLast(1)
                //通过属性id获取属性名
                var attrNames  = RetrofitClient.api.getProductAttrByIds(attrIds)

                // Example: names A (category 5), B (category 5) and C (category 7) give {5: [A,
                // B], 7: [C]}.
                val propertyMap: MutableMap<Int?, MutableList<String>> = mutableMapOf()




               // Holds every non-null name in response order, across all categories; the example
               // above gives [A, B, C].
               var temp_properties: MutableList<String>  = mutableListOf()
                    for (i in attrNames.data) {
                        val value = propertyMap[i.productAttributeCategoryId] ?: mutableListOf()
                        i.name?.let { value.add(it) }
                        i.name?.let { temp_properties.add(it) }
                        // The put is needed because a list created by the elvis fallback is not
                        // yet stored in the map.
                        propertyMap[i.productAttributeCategoryId] = value
                    }


                var deploadedCateData:MutableList<CategoryPropertyData> = mutableListOf()
                response.data.forEach( {i->
                    val tempItem = propertyMap[i.id] ?: emptyList()
                    // Entries with no matching names are left out of attrList, but they stay in
                    // data.
                    if (tempItem.isNotEmpty()){
                        // This changes the response objects themselves, so data sees the same
                        // attrValue.
                        i.attrValue = tempItem.joinToString(separator = "，")
                        deploadedCateData.add(i)
                    }
                })



                println(response.msg)
                // data carries every property entry, while attrList carries only those that got an
                // attrValue.
                uiState = uiState.copy(
                    data = response.data,
                    attrList = deploadedCateData,
                    attrArr = temp_properties,
                    loading = false
                )
            } catch (e: Exception) {
                // Clears loading here too, so a failure does not leave the screen loading.
                uiState = uiState.copy(loading = false, error = e.message)
            }
        }
    }
}
