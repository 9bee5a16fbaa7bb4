/*
 * Click action that deselects one attribute value. It removes the value's id and only one
 * occurrence of its group's id, so other selected values of that group keep their own group
 * entries.
 */
package com.selvalin.pages

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.selvalin.viewModel.AttrDataItemType
import com.selvalin.viewModel.CategoryPropertyData

class FilterModalRemove(
    private val selectedKeys: SnapshotStateList<Int>,
    private val item: AttrDataItemType, private val selectedGroupsKeys: SnapshotStateList<Int>,
    private val label: CategoryPropertyData
) : () -> Unit {
    override fun invoke() {
        selectedKeys.remove(item.id)
        selectedGroupsKeys.remove(label.id)
    }
}
