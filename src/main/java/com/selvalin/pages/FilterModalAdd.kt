/*
 * Click action that selects one attribute value by appending its id to selectedKeys and its
 * group's id to selectedGroupsKeys, so a group id appears once per selected value.
 */
package com.selvalin.pages

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.selvalin.viewModel.AttrDataItemType
import com.selvalin.viewModel.CategoryPropertyData

class FilterModalAdd(
    private val selectedKeys: SnapshotStateList<Int>,
    private val item: AttrDataItemType, private val selectedGroupsKeys: SnapshotStateList<Int>,
    private val label: CategoryPropertyData
) : () -> Unit {
    override fun invoke() {
        selectedKeys.add(item.id)
        selectedGroupsKeys.add(label.id)
    }
}
