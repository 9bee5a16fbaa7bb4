/*
 * A FlowCollector of integer lists that holds the category data, the category counts, the
 * attribute data and the selected keys, and receives each list that categoryCollectEffect
 * collects.
 */
package com.selvalin.pages

import com.selvalin.viewModel.AttrDataItemType
import com.selvalin.viewModel.CategoryPropertyData
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryCollector(
    private val cateData: i1.z3_2<List<CategoryPropertyData>>,
    private val cateCount: t1.v_2<Any, Int>,
    private val attrData: i1.z3_2<Map<Int, List<AttrDataItemType>>>,
    private val selectedKeys: t1.t_2<Int>
) : FlowCollector<List<Int>> {
    override suspend fun emit(value: List<Int>) {
    }
}
