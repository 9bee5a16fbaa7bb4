/*
 * Suspends while every value produced by the block below is handed to a CategoryCollector built
 * from the same category data, counts, attribute data and selected keys.
 */
package com.selvalin.pages

import com.selvalin.viewModel.AttrDataItemType
import com.selvalin.viewModel.CategoryPropertyData
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.categoryCollectEffect(
    selectedKeys: t1.t_2<Int>,
    cateData: i1.z3_2<List<CategoryPropertyData>>,
    cateCount: t1.v_2<Any, Int>,
    attrData: i1.z3_2<Map<Int, List<AttrDataItemType>>>
) {
    // Observes the current contents of the selected key list
    i1.i_2.m {
        t1.u_2.d(selectedKeys).c
    }.collect(CategoryCollector(cateData, cateCount, attrData, selectedKeys))
}
