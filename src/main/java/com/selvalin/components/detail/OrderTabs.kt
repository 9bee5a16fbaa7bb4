/*
 * Draws the horizontal status tabs for an order list, plus a wrapper that shows one item's
 * description. Every tab composable is stateless. The caller passes selectedIndex in, receives the
 * tapped position through onClick, and must recompose with that position for the highlight to
 * move. OrderTabsContent builds on the Material3 scrollable tab row and its indicator slot. The
 * two LazyRow versions draw the yellow underline inside the selected item themselves and record
 * each label's x offset in a remembered list as layout happens.
 */
package com.selvalin.components.detail

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SecondaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvalin.R
import com.selvalin.components.GoodType
import com.selvalin.components.SelectItemItemType2

/**
 * Takes no parameters, so it holds no state and forwards no events; it only places DescContent
 * inside a top-start Column.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun OrderTabs() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Renders DescContent with a plain modifier, a fixed GoodType and a no-op callback, so
        // nothing here reacts to input.
        DescContent(
            Modifier, GoodType(
                id = 214381,
                createDate = "2025-09-17 21:29:08",
                modifyDate = "2025-09-17 20:00:00",
                name = "绝地求生",
                description = "1段57级 信誉2 2级妖魔+异色 1级时光 一级喷子 烟枪 电磁包 1图纸 悲喜 拉风龙2级妖魔+异色 1级时光 一级喷子 烟枪 电磁包 1图纸",
                pic = "https://cdn.example/account/2025/09/03/506fa649-1d97-4a96-aa36-ece7bb267057.png",
                price = 21888.0,
                attributeIds = "[ 101,7481,7484,7493,7495,7520,15052,15061,15114,15115,15117,7525,7526,8327,8328,8329,8331,8332,8333,8334,8335,8339,8340,14978,8310,8314,15140,15147,15152]",
                albumPics = "[\"https://cdn.example/account/2025/09/03/f869b754-3d24-4240-be34-d5c0cdbf954c.png\"]",
                productCode = "T10109",
                productServerName = " steam账号"
            ), {}
        )
    }

}

/**
 * The tab whose position equals selectedIndex gets the selected colour and the indicator, so only
 * 0 to 3 match a tab here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderTabsContent(onClick: (Int) -> Unit, selectedIndex: Int = 0) {


    // Position and value differ: tapping the third tab sends 2 to onClick although its value is 1,
    // so a caller that needs the status value must look it up by that position.
    val list = listOf(
        SelectItemItemType2(value = 0, label = "全部"),
        SelectItemItemType2(value = 2, label = "审核中"),
        SelectItemItemType2(value = 1, label = "审核通过"),
        SelectItemItemType2(value = 3, label = "审核失败")
    )


    Column(
        modifier = Modifier.padding(start = 10.dp, top = 6.dp, end = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both container and content colours are transparent, so text colour comes only from each
        // Tab's selected and unselected colours, and the empty divider removes the line under the
        // row.
        SecondaryScrollableTabRow(
            selectedTabIndex = selectedIndex,
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            edgePadding = 0.dp,
            indicator = {
                Row(
                    modifier = Modifier
                        .tabIndicatorOffset(selectedIndex)
                        .fillMaxWidth(1f)
                ) {
                    Box(
                        modifier = Modifier
                            .width(24.dp)
                            .height(3.dp)
                            .background(Color(0xFFFFBB00), RoundedCornerShape(50))
                    )
                }
            },
            divider = {},
            tabs = {
                list.forEachIndexed() { index, it ->
                    Tab(
                        selected = selectedIndex == index,
                        onClick = { onClick(index) },
                        modifier = Modifier.fillMaxHeight().widthIn(min = 0.dp),
                        enabled = true,
                        text = { Text(it.label, overflow = TextOverflow.Ellipsis, maxLines = 1) },
                        selectedContentColor = Color(0xFF000000),  // 选中时黑色
                        unselectedContentColor = Color(0xFF666666), // 未选中时灰色
                    )
                } // 遍历所有的主题按钮
            },
            )
    }

}
/**
 * Same four tabs as OrderTabsContent, hand-built with a LazyRow spaced 16dp apart. The selected
 * item swaps colour and font, and the underline is drawn only under that item, so it jumps between
 * tabs instead of sliding.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun OrderTabsContent2(onClick: (Int) -> Unit, selectedIndex: Int = 0) {




    val list = listOf(
        SelectItemItemType2(value = 0, label = "全部"),
        SelectItemItemType2(value = 2, label = "审核中"),
        SelectItemItemType2(value = 1, label = "审核通过"),
        SelectItemItemType2(value = 3, label = "审核失败")
    )


    // Remembered across recompositions and filled from onGloballyPositioned, one pixel x offset
    // per item position, growing as items are first laid out.
    val tabPositions = remember { SnapshotStateList<Int>() }

    var density = LocalDensity.current

    Column(
        modifier = Modifier.padding(start = 10.dp,  end = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box( modifier = Modifier,contentAlignment = Alignment.TopStart){
            LazyRow (
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.spacedBy(16.dp) // 这里设置间距为 16dp
            ){
                itemsIndexed(list) { index,type->
                    Column (
                        modifier =   Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ){
                        Box (
                            modifier = Modifier.fillMaxHeight()
                                .widthIn(min = 0.dp)
                                .padding(vertical = 8.dp)
                                .onGloballyPositioned{ layoutCoordinates ->

                                    val size = layoutCoordinates.size
                                    // Offset of the label box within its direct parent layout (the
                                    // item Column), not within the LazyRow, truncated to whole
                                    // pixels below; it is 0 when there are no parent coordinates.
                                    val x = layoutCoordinates.parentLayoutCoordinates?.localPositionOf(layoutCoordinates, Offset.Zero)?.x ?: 0f

                                    // A position already recorded is overwritten. A new one is
                                    // appended, so the slot matches the index only when items are
                                    // first positioned in index order: with an empty list, index 0
                                    // appends at 0, and a later pass for index 0 replaces it.
                                    if(tabPositions.size> index){
                                        tabPositions[index]=x.toInt()
                                    } else{
                                        tabPositions.add(x.toInt())
                                    }

                                }.clickable(
                                    onClick = {
                                        onClick(index)
                                    },
                                ),
                            contentAlignment = Alignment.Center
                        ){
                            // The single selectedIndex comparison picks both colour and font:
                            // black with pingfangziti for the selected tab, grey with
                            // pingfangziti1 for the rest.
                            Text(
                                text = type.label,
                                color = Color(if (selectedIndex == index)
                                    0xFF000000
                                else
                                    0xFF666666
                                ),
                                fontFamily = FontFamily(
                                    Font(if (selectedIndex == index)
                                        R.font.pingfangziti else R.font.pingfangziti1)
                                ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }

                        // The 3dp bar is composed only in the selected item, beneath the label
                        // box, at the start of its Row; unselected items are shorter by the bar's
                        // height.
                        if (selectedIndex == index) {
                            Row(modifier = Modifier.fillMaxWidth(1f)) {
                                Box(
                                    modifier = Modifier
                                        .width(24.dp)
                                        .height(3.dp)
                                        .background(Color(0xFFFFBB00), RoundedCornerShape(50))
                                )
                            }
                        }

                    }

                }
            }
        }

    }

}


/**
 * Works like OrderTabsContent2, but the labels come from titles, text is fixed at 12sp and the
 * label box has no fillMaxHeight. The order of titles defines the index passed to onClick, and an
 * empty list renders an empty row.
 */
@Composable
fun OrderTabsContent2ForSale(onClick: (Int) -> Unit, selectedIndex: Int = 0,titles: MutableList<SelectItemItemType2>) {

    // Each call site gets its own list, kept separate from OrderTabsContent2's state, and is
    // filled the same way from the positioning callback below.
    val tabPositions = remember { SnapshotStateList<Int>() }

    var density = LocalDensity.current

    Column(
        modifier = Modifier.padding(start = 10.dp,  end = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box( modifier = Modifier,contentAlignment = Alignment.TopStart){
            LazyRow (
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.spacedBy(16.dp) // 这里设置间距为 16dp
            ){
                // Items are identified by position, since no key is given, and titles is read when
                // the row composes.
                itemsIndexed(titles) { index,type->
                    Column (
                        modifier =   Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ){
                        Box (
                            modifier = Modifier
                                .widthIn(min = 0.dp)
                                .padding(vertical = 8.dp)
                                .onGloballyPositioned{ layoutCoordinates ->

                                    val size = layoutCoordinates.size
                                    // Measured relative to the item Column, as in
                                    // OrderTabsContent2, and truncated to whole pixels when
                                    // stored.
                                    val x = layoutCoordinates.parentLayoutCoordinates?.localPositionOf(layoutCoordinates, Offset.Zero)?.x ?: 0f

                                    // Same overwrite-or-append rule, so recorded slots line up
                                    // with titles only if items report in index order.
                                    if(tabPositions.size> index){
                                        tabPositions[index]=x.toInt()
                                    } else{
                                        tabPositions.add(x.toInt())
                                    }

                                }.clickable(
                                    onClick = {
                                        onClick(index)
                                    },
                                ),
                            contentAlignment = Alignment.Center
                        ){
                            // The 12sp size is fixed, whatever the theme's text style, and colour
                            // and font follow selectedIndex as in the other row.
                            Text(
                                text = type.label,
                                color = Color(if (selectedIndex == index)
                                    0xFF000000
                                else
                                    0xFF666666
                                ),
                                fontSize = 12.sp,
                                fontFamily = FontFamily(
                                    Font(if (selectedIndex == index)
                                        R.font.pingfangziti else R.font.pingfangziti1)
                                ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }

                        // Only the item at selectedIndex gets the 24dp yellow bar under its label;
                        // if selectedIndex is outside titles, no item shows one.
                        if (selectedIndex == index) {
                            Row(modifier = Modifier.fillMaxWidth(1f)) {
                                Box(
                                    modifier = Modifier
                                        .width(24.dp)
                                        .height(3.dp)
                                        .background(Color(0xFFFFBB00), RoundedCornerShape(50))
                                )
                            }
                        }

                    }

                }
            }
        }

    }

}
