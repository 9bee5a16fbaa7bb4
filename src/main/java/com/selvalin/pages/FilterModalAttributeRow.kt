/*
 * Draws the choice chips for one attribute group inside a flow row. The group's values come from
 * attrData under label.id, and each is drawn as a highlighted chip when its id is in selectedKeys
 * and as a plain gray chip otherwise. Clicking a highlighted chip runs FilterModalRemove and
 * clicking a plain one runs FilterModalAdd. Both change the shared snapshot lists that also decide
 * how each chip looks.
 */
package com.selvalin.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvalin.R
import com.selvalin.viewModel.AttrDataItemType
import com.selvalin.viewModel.CategoryPropertyData

class FilterModalAttributeRow(
    private val label: CategoryPropertyData,
    private val attrData: State<Map<Int, List<AttrDataItemType>>>,
    private val selectedKeys: SnapshotStateList<Int>,
    private val selectedGroupsKeys: SnapshotStateList<Int>
) : Function3<FlowRowScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(p1: FlowRowScope, p2: Composer, p3: Int) {
        // Reading attrData.value and selectedKeys here subscribes this composition to them, so any
        // add or remove redraws the chips. A group with no entry in the map draws nothing.
        attrData.value[label.id]?.forEachIndexed { _, item ->
            val exists = selectedKeys.contains(item.id)
            // weight(1f) gives each chip an equal share of the free width in its line of the flow
            // layout.
            if (exists) Box(modifier = with(p1) { Modifier.weight(1f) }
                .fillMaxWidth()
                .padding(8.dp)
                .clip(RoundedCornerShape(8.dp))
                .border(1.dp, Color(0xFFFFBB00), RoundedCornerShape(8.dp))
                .background(
                    Color(0x1AFFBB00), RectangleShape
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = remember(selectedKeys, item, selectedGroupsKeys, label) {
                        FilterModalRemove(selectedKeys, item, selectedGroupsKeys, label)
                    }
                )
                .padding(8.dp), contentAlignment = Alignment.Center) {
                Text(
                    text = item.name,
                    color = Color(0xFF000000),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.pingfangziti))
                )
            } else Box(modifier = with(p1) { Modifier.weight(1f) }
                .fillMaxWidth()
                .padding(8.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(
                    Color(
                        0xFFF2F2F2
                    ), RectangleShape
                )
                .padding(8.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = remember(selectedKeys, item, selectedGroupsKeys, label) {
                        // This uses the same keys as the selected branch, but it is a separate
                        // call site, so toggling a chip builds a fresh action.
                        FilterModalAdd(
                            selectedKeys, item, selectedGroupsKeys, label
                        )
                    }
                ), contentAlignment = Alignment.Center) {
                Text(
                    text = item.name,
                    color = Color(0xFF666666),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.pingfangziti))
                )
            }
        }
    }
}
