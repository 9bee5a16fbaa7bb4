/*
 * Renders one row of a filter modal's lazy list, picking the entry by index. Every row shows the
 * entry name, plus a highlighted marker when the entry's id is among the selected group ids. Row 0
 * is a price range with two input fields. Every later row passes its entry to
 * FilterAttributeContent inside a flow of at most two items per row. Price edits go to the view
 * model as a start and end pair. Attribute selection state is shared through the two snapshot
 * lists passed in.
 */
package com.selvalin.pages

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvalin.R
import com.selvalin.viewModel.CategoryPropertyData
import com.selvalin.viewModel.CategoryViewModel

/**
 * All inputs are fixed at construction. The price bounds are plain strings, so the fields display
 * and forward the bounds that were current when this instance was built.
 */
class FilterModalItemContent(
    private val items: List<CategoryPropertyData>,
    private val selectedGroupsKeys: SnapshotStateList<Int>,
    private val priceSectionStart: String,
    private val viewModel: CategoryViewModel,
    private val priceSectionEnd: String,
    private val attrData: State<*>,
    private val selectedKeys: SnapshotStateList<String>
) {

    @OptIn(ExperimentalLayoutApi::class)
    @androidx.compose.runtime.Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The list is indexed directly, so index must be within items or the call throws.
        val item = items[index]

        Column(
            modifier = Modifier
                .padding(vertical = 4.dp)
        ) {
            // 左侧分类名称
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = item.name,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily(Font(R.font.pingfangziti))
                )

                // The list is a SnapshotStateList read during composition, so adding or removing
                // this id recomposes the row and shows or hides the marker.
                if (selectedGroupsKeys.contains(item.id)) {
                    Text(
                        text = "已选",
                        modifier = Modifier.padding(start = 6.dp),
                        color = androidx.compose.ui.graphics.Color(0xFFFFBB00),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily(Font(R.font.pingfangziti))
                    )
                }
            }

            // Position 0 is always the price range, so the first entry's attributes are never
            // rendered, only its name.
            if (index == 0) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each field sends both bounds on every edit. For example, typing "50" into
                    // the minimum while the maximum is "200" calls setPriceSection("50", "200"),
                    // so the other bound is passed along unchanged.
                    PriceField(
                        modifier = Modifier
                            .weight(1f)
                            .border(
                                width = 1.dp,
                                color = androidx.compose.ui.graphics.Color(0x1AFFFFFF),
                                shape = RoundedCornerShape(8.dp)
                            ),
                        value = priceSectionStart,
                        onValueChange = { viewModel.setPriceSection(it, priceSectionEnd) },
                        placeholder = { Text("最低价") }
                    )

                    Text(
                        "-",
                        color = androidx.compose.ui.graphics.Color(0xFF999999),
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                    )

                    PriceField(
                        modifier = Modifier
                            .weight(1f)
                            .border(
                                width = 1.dp,
                                color = androidx.compose.ui.graphics.Color(0x1AFFFFFF),
                                shape = RoundedCornerShape(8.dp)
                            ),
                        value = priceSectionEnd,
                        onValueChange = { viewModel.setPriceSection(priceSectionStart, it) },
                        placeholder = { Text("最高价") }
                    )
                }
            } else {
                // The flow wraps after two children. The number of rows depends on how many
                // children FilterAttributeContent emits.
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalArrangement = Arrangement.Center,
                    maxItemsInEachRow = 2
                ) {
                    // It gets the same selectedGroupsKeys list that this row reads for its marker,
                    // so any change it makes to that list shows up in the header above.
                    FilterAttributeContent(
                        item=item,
                        matchingGroup = attrData,
                        selectedKeys= selectedKeys,
                        selectedGroupsKeys=selectedGroupsKeys
                    )
                }
            }
        }
    }


}
