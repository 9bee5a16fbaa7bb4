/*
 * Flow collector that recounts, on each emission, how many attribute values of every category in
 * cateData are selected, and stores each count in cateCount.
 */
package com.selvalin.pages

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.selvalin.viewModel.AttrDataItemType
import com.selvalin.viewModel.CategoryPropertyData
import kotlinx.coroutines.flow.FlowCollector

class FilterModalCounter<T>(
    private val cateData: State<List<CategoryPropertyData>>,
    private val cateCount: SnapshotStateMap<Any, Int>,
    private val attrData: State<Map<Int, List<AttrDataItemType>>>,
    private val selectedKeys: SnapshotStateList<Int>
) :
    FlowCollector<List<Int>> {
    override suspend fun emit(value: List<Int>) {
        cateData.value.forEach {
            // Here the inner it is the attribute value. Group 5 with values 1, 2, 3 and
            // selectedKeys 2, 3, 9 stores 2, and a group absent from attrData stores 0.
            cateCount[it.id] = (attrData.value[it.id]?.count { selectedKeys.contains(it.id) } ?: 0)
        }
    }
}
