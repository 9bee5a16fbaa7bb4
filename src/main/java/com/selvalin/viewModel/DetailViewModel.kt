/*
 * Holds the state of a product detail screen, keyed by the itemId and isTe arguments read from
 * SavedStateHandle. Construction loads the product into uiState and the collect flag into
 * isCollect. Once the product arrives, fetchItems2 launches a second coroutine that joins category
 * properties with attribute names into uiState2. collectDo and uv are called from outside; each
 * network call runs in viewModelScope and turns failures into an error field or a printed stack
 * trace.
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
import com.selvalin.api.RetrofitApiClient
import com.selvalin.api.RetrofitClient
import com.selvalin.api.UV
import com.selvalin.components.BaseRes
import com.selvalin.components.GoodType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class DetailViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * May be null; fetchItems then requests the empty string, while the collect and uv calls
     * return without a request.
     */
    val itemId: String? = savedStateHandle["itemId"]
    val isTe: String? = savedStateHandle["isTe"]

    var uiState by mutableStateOf(BaseRes(0, "", GoodType()))
        private set
    /**
     * Written by getIsCollect and collectDo; the public setter also lets the screen change it
     * directly.
     */
    var isCollect by mutableStateOf(false)

    var uiState2 by mutableStateOf(CategoryPropertyState())
        private set

    /**
     * Init blocks run in declaration order, so construction launches fetchItems, getIsCollect,
     * then fetchItems again.
     */
    init {
        /**
         * 初始化时获取商品详情
         */
        fetchItems()
    }

    init {
        getIsCollect()
        fetchItems()
    }

    /**
     * 获取商品详情
     * @return {Unit}
     */
    private fun fetchItems() {
        viewModelScope.launch {
            uiState = uiState.copy(loading = true)
            try {
                val response = RetrofitClient.api.getProduct(itemId ?: "")
                // fetchItems2 runs in its own coroutine, so uiState2 can still be loading after
                // uiState has its data.
                response.data?.let { fetchItems2(it) }
                uiState =
                    uiState.copy(data = response.data ?: GoodType(), loading = false)
            } catch (e: Exception) {
                // The catch keeps the previous data and only records the message.
                uiState = uiState.copy(error = e.message, loading = false)
            }
        }
    }

    /**
     * 获取商品属性
     * @param item {GoodType}
     * @return {Unit}
     */
    private fun fetchItems2(item: GoodType) {


        viewModelScope.launch {

            uiState2 = uiState2.copy(loading = true)

            try {

                // 1. 请求两个不同的接口
                val client = RetrofitClient.api
                val responseA = client.getCategoryPropertyData(
                    0,
                    item.productCategoryId,
                    0
                )
                // 去掉首尾各一个字符（括号）
                val attributeIds = item.attributeIds ?: ""
                // With "[12,15]" this sends "12,15"; an attributeIds value shorter than two
                // characters sends an empty list.
                val responseB = client.getProductAttrByIds(
                    attributeIds.drop(1).dropLast(1)
                )

                // 2. B 接口：按 productAttributeCategoryId 进行分组
                val groupedB = mutableMapOf<Int?, MutableList<String>>()
                // Example: attributes (category 3, "A") and (category 3, "B") give {3: ["A",
                // "B"]}; an attribute with a null name still creates its key.
                for (attr in responseB.data) {
                    val names = groupedB[attr.productAttributeCategoryId] ?: mutableListOf()
                    attr.name?.let { names.add(it) }
                    groupedB[attr.productAttributeCategoryId] = names
                }


                // 3. 【核心逻辑】：遍历 A 接口中的每条数据进行匹配
                val attributeNames = mutableListOf<String>()
                // addAll returns true only when it added something, so an item is kept here only
                // if its group has a name left after the two exclusions, while every such name is
                // collected into attributeNames.
                val matchedResult = responseA.data.filter { item ->
                    // 使用与 item.id 相同的值去对应 groupedB 这个 Map 的 key
                    val matchedAttributes = groupedB[item.id] ?: emptyList()

                    // 排除指定的字符串
                    val filteredMatchedAttributes =
                        matchedAttributes.filter { it != "是" && it != "steam账号" }

                    // 如果匹配到起码得有一个值
                    attributeNames.addAll(filteredMatchedAttributes)
                }
                Log.d("MyTag", "rows = ${responseA}")

                // 4. 没有对应属性的项直接排除掉
                val rows = responseA.data.filter { item ->
                    // 取出匹配到的属性名称列表
                    val matchedNames = groupedB[item.id] ?: emptyList()
                    Log.d("MyTag", "rows = ${matchedNames}")

                    // This check uses the unfiltered names, so the excluded strings still count
                    // here and appear in attrValue.
                    if (matchedNames.isNotEmpty()) {
                        // This mutates the same objects held in responseA.data, so the data field
                        // below also carries the joined values.
                        item.attrValue = matchedNames.joinToString(separator = "，")
                        true
                    } else {
                        false
                    }
                }


                println(responseA.msg)


                // data keeps every category row, attrList only those with names, and attrArr the
                // collected names without duplicates, in first-seen order.
                uiState2 = uiState2.copy(
                    data = responseA.data,
                    attrList = rows,
                    attrArr = attributeNames.distinct(),
                    loading = false
                )
            } catch (e: Exception) {
                uiState2 = uiState2.copy(
                    error = e.message,
                    loading = false
                )
            }
        }
    }

    /**
     * 切换收藏状态
     */
    fun collectDo() {
        viewModelScope.launch {
            try {
                val currentItemId = itemId ?: return@launch
                val res = ApiClient.api.collectApi(currentItemId)
                // On success the flag is flipped locally rather than re-read, so the toast reports
                // the new state.
                if (res.code == 200) {
                    isCollect = !isCollect
                    Toast.makeText(
                        MyApplication.instance,
                        if (isCollect) "收藏成功" else "取消收藏成功",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(MyApplication.instance, "操作失败", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // A thrown exception shows no toast and leaves isCollect unchanged.
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取收藏状态
     *
     */
    fun getIsCollect() {
        viewModelScope.launch {
            try {
                val currentItemId = itemId ?: return@launch
                val res = RetrofitApiClient.api.isCollectApi(currentItemId)
                if (res.code == 200) {
                    // A non-Boolean payload makes this cast throw, which the catch below swallows,
                    // leaving isCollect as it was.
                    isCollect = res.data as Boolean
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 记录浏览次数
     */
    fun uv() {
        viewModelScope.launch {
            try {
                val currentItemId = itemId ?: return@launch
                // The response is ignored; only a thrown exception is noticed, and it is just
                // printed.
                RetrofitApiClient.api.getStatBrowseUv(UV(currentItemId))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
