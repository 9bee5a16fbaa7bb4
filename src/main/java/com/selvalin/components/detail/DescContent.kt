/*
 * Draws a white card with rounded top corners that holds a scrollable row of two fixed tabs, each
 * with a short yellow bar under the selected one. Selection is controlled from outside: the caller
 * passes index in and receives tapped positions through onClick, and must feed the new position
 * back as index to move the highlight. A preview builds a sample GoodType and shows the card with
 * the first tab selected.
 */
package com.selvalin.components.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SecondaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.selvalin.components.GoodType

/**
 * The opt-in is needed because SecondaryScrollableTabRow and its indicator scope are experimental
 * Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DescContent(
    modifier: Modifier = Modifier,
    data: GoodType,
    onClick: (Int) -> Unit,
    index: Int = 0
 ) {
    // 标签页标题
    val list = listOf("商品截图", "商品描述")
    // Padding comes before clip and background, so the 12dp side margins and 6dp top margin stay
    // outside the white rounded area; swapping the order would paint the margins white too.
    Column(
        modifier.padding(start = 12.dp, top = 6.dp, end = 12.dp)
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .background(Color.White)) {
        // index should stay within list's positions 0 and 1. edgePadding of 0 lets the first tab
        // start at the card edge, and the empty divider removes the default line under the row.
        SecondaryScrollableTabRow(
            selectedTabIndex = index,
            containerColor = Color.White,
            edgePadding = 0.dp,
            indicator = {
                // 在选中标签下方居中显示的短指示条
                Row(
                    Modifier.tabIndicatorOffset(index).fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // tabIndicatorOffset(index) places the Row over the selected tab's bounds, so
                    // Center puts this 24dp by 3dp bar under that tab's middle;
                    // RoundedCornerShape(50) means 50 percent, giving round ends.
                    Box(Modifier.width(24.dp)
                        .height(3.dp)
                        .background(color = Color(0xffffbb00), shape = RoundedCornerShape(50))
                    )
                }
            },
            divider = { }
        ) {
            // Taps call onClick with the tab position; the highlight follows index only.
            list.forEachIndexed { i, str ->
                Tab(modifier = Modifier.padding(horizontal = 4.dp), enabled=true, selected = index == i, onClick = { onClick(i) }, text = { Text(str, overflow = TextOverflow.Ellipsis, maxLines = 2) }, selectedContentColor = Color(0xff000000), unselectedContentColor = Color(0xff666666) )
            }
        }
    }
}
/**
 * Preview that renders DescContent with a sample item.
 */
@Preview
@Composable
fun DescContentDemo() {
    // Arguments are positional, so their order must match GoodType's constructor exactly.
    val type = GoodType(214381,
        0,
        "2025-09-17 20:00:00",
        "2025-09-17 21:29:08",
        3310,
        "绝地求生",
        "1段57级 信誉2 2级妖魔+异色 1级时光 一级喷子 烟枪 电磁包 1图纸 悲喜 拉风龙2级妖魔+异色 1级时光 一级喷子 烟枪 电磁包 1图纸",
        "",
        "https://cos.shop.example/account/2025/09/03/506fa649-1d97-4a96-aa36-ece7bb267057.png",
        null,
        1,
        1,
        1,
        0,
        21888.00,
        0,
        "编号",
        "[ 101,7481,7484,7493,7495,7520,15052,15061,15114,15115,15117,7525,7526,8327,8328,8329,8331,8332,8333,8334,8335,8339,8340,14978,8310,8314,15140,15147,15152]",
        "[\"https://cos.shop.example/account/2025/09/03/f869b754-3d24-4240-be34-d5c0cdbf954c.png\"]",
        null,
        0,
        null,
        "2025-09-17 21:29:08",
        "T10109",
        " steam账号",
        null,
        false,
        null,
        null,
        null,
        false,
        false,
        185,
        1,
        "43020",
        null,
        null,
        "AAA",
        " steam账号",
        101,
        1,
        "infoData",
        1,
        "张三",
        null,
        null,
        null,
        1,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        0,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null)
    Column(modifier = Modifier) {
        // index is left at its default of 0, so the first tab is highlighted, and the no-op
        // onClick keeps it there when tapped.
        DescContent(data = type, onClick = { })
    }
}
