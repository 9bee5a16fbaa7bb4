/*
 * Shows a bottom sheet that lists goods from ForSaleGoodsViewModel and lets the user pick one to
 * send. SendGoodModal controls visibility: it composes the sheet only while the caller's flag is
 * true and reports dismissal back through the setter. SendGoodModalContent collects the model's
 * products and filter state, forwards filter edits to updateFilter and jumps back to the top of
 * the list. Each product row has a button that passes that product to sendGood. An empty list
 * shows a spinner while the model is loading, otherwise a no-data message.
 */
package com.selvalin.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.selvalin.R
import com.selvalin.viewModel.ForSaleGoodsViewModel
import com.selvalin.viewModel.ReportReleasedRes
import kotlinx.coroutines.launch

/**
 * The opt-in is required because ModalBottomSheet and its sheet state are experimental in
 * Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SendGoodModal(
    showSendGoodModal: Boolean,
    setShowSendGoodModal: (Boolean) -> Unit,
    sendGood: (ReportReleasedRes) -> Unit
) {
    val show = remember { mutableStateOf(false) }
    rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { value -> value != SheetValue.Hidden }
    )
    // Skipping the partially expanded state makes the sheet open straight to full expansion
    // instead of stopping half-way.
    val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val windowInfo = LocalWindowInfo.current
    val density = LocalDensity.current

    // Converts the window's pixel height to dp so it can cap the sheet's content, e.g. 2000 px at
    // density 2.5 gives 800 dp.
    val containerHeight = density.run {
        windowInfo.containerSize.height.toDp()
    }

    // Dismissing only calls setShowSendGoodModal(false), and the caller's flag then removes the
    // sheet from composition. Pressing a row's send button calls sendGood only and leaves this
    // flag alone.
    if (showSendGoodModal) {
        ModalBottomSheet(
            onDismissRequest = { setShowSendGoodModal(false) },
            sheetState = modalSheetState,
            containerColor = Color.White
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(1.0F).heightIn(max = containerHeight * 0.74F)
            ) {
                SendGoodModalContent(sendGood)
            }
        }
    }
}

/**
 * My consigned goods with a search on the account number; 发送 hands one to sendGood.
 */
@Composable
fun SendGoodModalContent(
    sendGood: (ReportReleasedRes) -> Unit,
    model: ForSaleGoodsViewModel = viewModel()
) {
    // Both flows are collected as state, so a new product list or filter from the model recomposes
    // the list and the filter bar.
    val products by model.products.collectAsState()
    val filterState by model.filterState.collectAsState()
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    Column {
        // The filter bar shows the current filter and hands each edited filter back to the model.
        FilterBarSaleGoods(filterState) { newFilter ->
            model.updateFilter(newFilter)
            // scrollToItem suspends, so it runs in the composition's scope. It resets the list to
            // its first item after a filter change so new results are not shown mid-scroll.
            scope.launch { listState.scrollToItem(0) }
        }
        LazyColumn(state = listState, modifier = Modifier.padding(top = 8.dp)) {
            items(products) { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AsyncImage(
                        model = item.pic,
                        contentDescription = null,
                        modifier = Modifier
                            .width(80.dp)
                            .height(60.dp)
                            .clip(RoundedCornerShape(4.dp)),
                        contentScale = ContentScale.Crop
                    )
                    Column(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .weight(1f),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        Text(
                            text = "[${item.productCode ?: ""}] ${item.name ?: ""}",
                            fontSize = 12.sp,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            fontFamily = FontFamily(Font(R.font.pingfangziti))
                        )
                        // The price falls back to cost, then to 0.0; with price null and cost 12.5
                        // it shows "12.5".
                        MoneyComp("${item.price ?: item.cost ?: 0.0}")
                    }
                    // The clip and the border use the same 16 dp shape, so the grey outline
                    // follows the rounded corners.
                    Button(
                        onClick = { sendGood(item) },
                        modifier = Modifier
                            .clip(RoundedCornerShape(16.dp))
                            .border(1.dp, Color(0xFFE0E0E0), RoundedCornerShape(16.dp))
                            .height(30.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFFFBB00),
                            contentColor = Color.Black
                        ),
                        contentPadding = PaddingValues(start = 12.dp, end = 12.dp)
                    ) {
                        Text(text = "发送", fontSize = 11.sp, fontFamily = FontFamily(Font(R.font.pingfangziti)))
                    }
                }
            }
            // When there are no products, one placeholder item is added so the area shows a
            // loading or empty state instead of nothing.
            if (products.isEmpty()) {
                item {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // While the model is loading the placeholder shows a spinner, otherwise
                        // the no-data text below.
                        if (model.uiState.loading) {
                            CircularProgressIndicator(color = Color(0xFFFFBB00))
                        } else {
                            Text(
                                text = "暂无数据",
                                color = Color.Gray,
                                fontSize = 12.sp,
                                fontFamily = FontFamily(Font(R.font.pingfangziti))
                            )
                        }
                    }
                }
            }
        }
    }
}
