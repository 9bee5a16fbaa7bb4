/*
 * Builds a product filter screen: a lazy product list under a sticky header of sort and filter
 * controls, with pull-to-refresh, paging on scroll and a bottom sheet of price and attribute
 * filters. Data flows from the FilterViewModel state flows into the list, and each control builds
 * a new FilterState, hands it to updateFilter and then scrolls the list back to item 0. The sheet
 * keeps its draft choices in a CategoryViewModel and passes them out only through onSearch or
 * onReset, which the screen turns into an updateFilter call. SearchSection holds small text,
 * divider, spinner and empty-state pieces for rows and lazy lists.
 */
package com.selvalin.pages

import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.selvalin.R
import com.selvalin.components.FilterBar
import com.selvalin.components.FilterSearchBar
import com.selvalin.components.GoodItem
import com.selvalin.components.HeaderSection
import com.selvalin.viewModel.CategoryViewModel
import com.selvalin.viewModel.FilterState
import com.selvalin.viewModel.FilterViewModel
import kotlinx.coroutines.launch

/**
 * Stateless building blocks; the LazyItemScope and RowScope receivers mean each can only be called
 * inside a lazy list item or a Row.
 */
object SearchSection{
    @Composable
    fun LazyItemScope.renderDividerItem() {
        // A 12 dp full-width band filled with a packed ARGB long colour, used to separate lazy
        // list sections.
        Spacer(
            modifier = Modifier.background(Color(4294111986L)).fillMaxWidth().height(12.dp)
        )
    }

    /**
     * Reset and filter texts carry no click handling of their own, so the enclosing button has to
     * supply it.
     */
    @Composable
    fun RowScope.renderPrimaryButton() {
        androidx.compose.material.Text(text = "重置", fontFamily = FontFamily(Font(R.font.pingfangziti)))
    }

    @Composable
    fun RowScope.renderSecondaryButton() {
        androidx.compose.material.Text(text = "筛选", fontFamily = FontFamily(Font(R.font.pingfangziti)))
    }

    /**
     * Both price labels share the same gray, 14 sp and the second font file; only the text
     * differs.
     */
    @Composable
    fun renderMaxPriceLabel() {
        androidx.compose.material.Text(text = "最高价", color = Color(4288256409L), fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.pingfangziti1)))
    }

    @Composable
    fun renderMinPriceLabel() {
        androidx.compose.material.Text(text = "最低价", color = Color(4288256409L), fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.pingfangziti1)))
    }

    /**
     * Full-width centred spinner row with 16 dp padding, shaped the same as the empty-state row so
     * the list does not jump when one replaces the other.
     */
    @Composable
    fun LazyItemScope.renderPlaceholderItem() {
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }

    @Composable
    fun LazyItemScope.renderEmptyStateItem() {
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            androidx.compose.material3.Text(text = "暂无数据", fontFamily = FontFamily(Font(R.font.pingfangziti)), color = Color.Black, fontSize = 12.sp)
        }
    }

}


/**
 * NavController is only handed on to GoodItem; the default viewModel() ties FilterViewModel to the
 * nearest ViewModelStoreOwner, so its state outlives recompositions of this screen.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun Filter(navController: NavController, viewModel: FilterViewModel = viewModel()) {
    val context = LocalContext.current
    // Each collectAsState turns a view model flow into Compose state, so any new emission
    // recomposes this function and the list below.
    val products by viewModel.products.collectAsState()
    val filterState by viewModel.filterState.collectAsState()
    val hasMore by viewModel.hasMore.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val isLoadingMore by viewModel.isLoadingMore.collectAsState()

    // 排序选项
    data class Option(val text: String, val value: Int)

    // The value is the sortType sent to updateFilter, and the display order (0, 1, 4, 2, 3, 5, 6)
    // differs from numeric order, so a value cannot be derived from the list position; the first
    // entry's text is also reused by reset.
    val sortOptions = listOf(
        Option("综合排序", 0),
        Option("最近发布", 1),
        Option("最晚发布", 4),
        Option("价格从低到高", 2),
        Option("价格从高到低", 3),
        Option("浏览热度最高", 5),
        Option("浏览热度最低", 6)
    )
    // skipPartiallyExpanded makes the filter sheet open straight to full height instead of
    // stopping half way.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The refresh indicator follows isRefreshing from the view model, so it keeps spinning until
    // refresh() flips that flow back to false.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh = { viewModel.refresh() })
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    var isClicking by remember { mutableStateOf(false) }
    // Infinite offsets are resolved to the drawn size, so the gradient runs from the top-right
    // corner to the bottom-left corner of whatever box it fills.
    val headerBrush = Brush.linearGradient(
        colors = listOf(Color(0xFFFAD667), Color(0xFFFFF7DD)),
        start = Offset(Float.POSITIVE_INFINITY, 0f),
        end = Offset(0f, Float.POSITIVE_INFINITY)
    )

    // pullRefresh sits on the outer Box so pulls anywhere over the list are seen; later children
    // (indicator, loading mask) draw on top of the list.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF2F2F2))
            .pullRefresh(pullRefreshState)
    ) {
        // listState is shared with every scrollToItem(0) call and with the paging effect at the
        // bottom, so all of them act on this one list.
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            // The sticky header is lazy item 0 and stays pinned while products scroll under it;
            // the paging effect relies on that index.
            stickyHeader {
                Column(modifier = Modifier.background(Color.White)) {
                    Box {
                        // matchParentSize sizes the gradient to the Column beside it without
                        // changing the Box size, so the gradient covers the header, filter bar and
                        // sort row.
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .background(headerBrush)
                        )
                        // Status bar padding pushes the controls below the status bar while the
                        // gradient behind still reaches the top edge.
                        Column(modifier = Modifier.statusBarsPadding()) {
                            HeaderSection(Modifier.fillMaxWidth())
                            // scrollToItem is a suspend call, so it runs in the remembered scope
                            // after the new filter is sent; the list then shows the new results
                            // from the top.
                            FilterBar(filterState) {
                                viewModel.updateFilter(it)
                                scope.launch { listState.scrollToItem(0) }
                            }
                            // The translucent white strip with rounded top corners holds the sort
                            // menu on the left and the filter entry on the right.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(
                                        Color(0xA4FFFFFF),
                                        RoundedCornerShape(
                                            topStart = 16.dp,
                                            topEnd = 16.dp,
                                            bottomEnd = 0.dp,
                                            bottomStart = 0.dp
                                        )
                                    )
                                    .padding(top = 12.dp, bottom = 12.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // 排序下拉
                                Box {
                                    // The menu's open flag lives in the view model, so tapping
                                    // here only sets it and the DropdownMenu below reads it back.
                                    Row(
                                        modifier = Modifier
                                            .padding(horizontal = 12.dp)
                                            .clickable { viewModel.updateExpanded(true) },
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // The label comes from the view model rather than from
                                        // filterState.sortType, so it changes only through
                                        // updateSelectedText.
                                        Text(
                                            text = viewModel.selectedText,
                                            modifier = Modifier.padding(horizontal = 0.dp),
                                            color = Color.Black,
                                            fontSize = 14.sp,
                                            fontFamily = FontFamily(Font(R.font.pingfangziti))
                                        )
                                        Image(
                                            painter = painterResource(R.drawable.star_j),
                                            contentDescription = stringResource(R.string.my_smw_image_desc),
                                            modifier = Modifier
                                                .padding(start = 6.dp)
                                                .width(12.dp)
                                                .height(12.dp),
                                            contentScale = ContentScale.Crop
                                        )
                                    }
                                    // The menu anchors to the enclosing Box, shifted 20 dp to the
                                    // right of the sort label.
                                    DropdownMenu(
                                        expanded = viewModel.expanded,
                                        onDismissRequest = { viewModel.updateExpanded(false) },
                                        modifier = Modifier.background(Color.White),
                                        offset = DpOffset(20.dp, 0.dp),
                                        containerColor = Color.White
                                    ) {
                                        for (option in sortOptions) {
                                            Box(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
                                                Text(
                                                    text = option.text,
                                                    modifier = Modifier.clickable {
                                                        // Copying the current filterState keeps every other
                                                        // field, so changing the sort keeps the active
                                                        // price, attribute and quick filters.
                                                        viewModel.updateFilter(filterState.copy(sortType = option.value))
                                                        scope.launch { listState.scrollToItem(0) }
                                                        // The label and menu flag are updated after the
                                                        // filter, so the chosen option's text replaces the
                                                        // old one and the menu closes in the same tap.
                                                        viewModel.updateSelectedText(option.text)
                                                        viewModel.updateExpanded(false)
                                                    },
                                                    color = Color.Black,
                                                    fontSize = 14.sp,
                                                    fontFamily = FontFamily(Font(R.font.pingfangziti1))
                                                )
                                            }
                                        }
                                    }
                                }
                                // 筛选入口
                                Row(
                                    modifier = Modifier
                                        .padding(horizontal = 12.dp)
                                        .clickable { viewModel.updateShowSheet(true) },
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Only attributes and the price range count as active filters
                                    // here; for example a state with just productName set still
                                    // shows the plain black label.
                                    if (filterState.attributeIds.isNullOrEmpty() &&
                                        filterState.priceSectionStart.isNullOrEmpty() &&
                                        filterState.priceSectionEnd.isNullOrEmpty()
                                    ) {
                                        Text(
                                            text = "筛选",
                                            modifier = Modifier.padding(horizontal = 0.dp),
                                            color = Color.Black,
                                            fontSize = 14.sp,
                                            fontFamily = FontFamily(Font(R.font.pingfangziti))
                                        )
                                        // Plain Image without tint for the inactive state; the
                                        // highlighted branch switches to Icon so the same drawable
                                        // can be tinted.
                                        Image(
                                            painter = painterResource(R.drawable.filter),
                                            contentDescription = stringResource(R.string.my_smw_image_desc),
                                            modifier = Modifier
                                                .padding(start = 6.dp)
                                                .width(12.dp)
                                                .height(12.dp),
                                            contentScale = ContentScale.Crop
                                        )
                                    } else {
                                        // 已有筛选条件时高亮
                                        Text(
                                            text = "筛选",
                                            modifier = Modifier.padding(horizontal = 0.dp),
                                            color = Color(0xFFFFBB00),
                                            fontSize = 14.sp,
                                            fontFamily = FontFamily(Font(R.font.pingfangziti))
                                        )
                                        // Icon with tint recolours the filter drawable to the
                                        // highlight colour used for the text.
                                        Icon(
                                            painter = painterResource(R.drawable.filter),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .padding(start = 6.dp)
                                                .width(12.dp)
                                                .height(12.dp),
                                            tint = Color(0xFFFFBB00)
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // QuickFilter sits outside the gradient box but still inside the sticky
                    // header, so the service-type chips stay pinned with the other controls.
                    QuickFilter(filterState) {
                        viewModel.updateFilter(it)
                        scope.launch { listState.scrollToItem(0) }
                    }
                }
            }
            // This spacer is lazy item 1, so products start at index 2.
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
            // Products are given without keys, so items are matched by position when the list
            // changes.
            items(products) { product ->
                GoodItem(product, navController)
            }
            // The empty row appears whenever products is empty, including while the loading mask
            // covers the screen.
            if (products.isEmpty()) {
                item {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 32.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = "暂无数据", color = Color.Gray, fontSize = 14.sp)
                    }
                }
            }
            // The paging spinner is appended as the last item only while isLoadingMore is true.
            if (isLoadingMore) {
                item {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(color = Color(0xFFFFBB00))
                    }
                }
            }
        }

        // Drawn after the LazyColumn so it appears above the list at the top centre while pulling
        // or refreshing.
        PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))

        // 蒙版逻辑
        if (viewModel.uiState.loading) {
            // The mask reads viewModel.uiState directly instead of a collected flow, and dims the
            // whole Box with a translucent black while loading is true.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0x32000000)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = Color(0xFFFFBB00))
            }
        }
    }

    // The sheet is shown only while the view model's showSheet flag is set; dismissing by swipe or
    // outside tap clears it through onDismissRequest.
    if (viewModel.showSheet) {
        ModalBottomSheet(
            onDismissRequest = { viewModel.updateShowSheet(false) },
            sheetState = sheetState,
            containerColor = Color.White
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // onSearch replaces only price, product name and attribute ids; sortType and the
                // quick-filter fields in filterState are kept.
                FilterModalContent(
                    filterState = filterState,
                    onSearch = { priceSectionStart, priceSectionEnd, selectedKeys, searchText ->
                        viewModel.updateFilter(
                            filterState.copy(
                                priceSectionStart = priceSectionStart,
                                priceSectionEnd = priceSectionEnd,
                                productName = searchText,
                                attributeIds = selectedKeys
                            )
                        )
                        scope.launch {
                            // Scrolling to the top and then clearing the sheet flag run in order
                            // inside one coroutine, so the sheet closes after the jump finishes.
                            listState.scrollToItem(0)
                            viewModel.updateShowSheet(false)
                        }
                    },
                    onReset = {
                        viewModel.updateFilter(FilterState())
                        viewModel.updateSelectedText(sortOptions.first().text)
                        scope.launch {
                            // Reset sends a default FilterState, dropping sort and quick filters
                            // too, and sets the sort label back to the first option so the two
                            // stay in sync.
                            viewModel.updateShowSheet(false)
                        }
                    }
                )
            }
        }
    }

    // 滚动到底部时加载更多
    LaunchedEffect(listState) {
        // Each change of the last visible index may start one loadMore. Item 0 is the sticky
        // header and item 1 the spacer, so products sit at indices 2..size+1. With 10 products,
        // lastIndex >= 10 fires once the ninth product shows, about two rows before the end. With
        // no products the test is always true; loadMore ignores it while the first page loads.
        // snapshotFlow emits only when the index changes, so a later change to hasMore or
        // isRefreshing alone starts nothing until the list scrolls.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .collect { lastIndex ->
                if (lastIndex >= products.size && hasMore && !isLoadingMore && !isRefreshing) {
                    viewModel.loadMore()
                }
            }
    }

    // 收集事件
    LaunchedEffect(Unit) {
        // Collected for the life of this screen; each event is shown as a short Toast built from
        // its toString.
        viewModel.events.collect { event ->
            Toast.makeText(context, event.toString(), Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * The draft selection lives in CategoryViewModel from viewModel(), so it lasts as long as that
 * view model; it reaches the screen's filter only when a bottom button calls onSearch or onReset.
 */
@Composable
fun FilterModalContent(
    filterState: FilterState,
    onSearch: (priceSectionStart: String, priceSectionEnd: String, selectedKeys: List<Int>, searchText: String) -> Unit,
    onReset: () -> Unit,
    viewModel: CategoryViewModel = viewModel()
) {
    // These are read once per composition; selectedKeys and selectedGroupsKeys are changed in
    // place by the click handlers and the reset button below.
    val selectedItem = viewModel.selectedItem
    val searchText = viewModel.searchText
    val priceSectionStart = viewModel.priceSectionStart
    val priceSectionEnd = viewModel.priceSectionEnd
    val selectedKeys = viewModel.selectedKeys
    val selectedGroupsKeys = viewModel.selectedGroupsKeys

    // Runs on entering composition and whenever the applied productName changes, so each time the
    // sheet opens the search box starts from the applied name.
    LaunchedEffect(filterState.productName) {
        viewModel.searchText = filterState.productName
    }

    // Marks a scroll started by tapping a category, so the scroll listener below does not move the
    // left selection back.
    var isClicking by remember { mutableStateOf(false) }
    // Maps a category's list index to how many of its attributes are selected; the effect further
    // down recomputes it.
    val selectedCountMap = remember { mutableStateMapOf<Int, Int>() }
    val cateData by viewModel.cateData.observeAsState(emptyList())
    val attrData by viewModel.attrData.observeAsState(emptyMap())
    val windowInfo = LocalWindowInfo.current
    // Converts the window container height from pixels to dp so it can be used in the height
    // formula below.
    val screenHeight = with(LocalDensity.current) { windowInfo.containerSize.height.toDp() }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    Column {
        // 标题区
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Text(
                text = "筛选",
                modifier = Modifier.padding(top = 12.dp),
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(R.font.pingfangziti)),
                textAlign = TextAlign.Center
            )
        }
        FilterSearchBar(searchText) { viewModel.updateSearchText(it) }
        // The panel takes 80% of the window height minus 200 dp; for an 800 dp window that is 640
        // - 200 = 440 dp.
        Box(modifier = Modifier.height(0.8f * screenHeight - 200.dp)) {
            // 左侧分类
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(92.dp),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // The left list has no shared state, so it scrolls on its own; its 92 dp width
                // plus an 8 dp gap matches the 100 dp start padding of the right panel.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxHeight()
                        .background(Color(0xFFF2F2F2)),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The count suffix shows only when above zero; with two attributes picked in a
                    // category named A the label reads A(2).
                    itemsIndexed(cateData) { index, category ->
                        val count = selectedCountMap[index] ?: 0
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(if (index == selectedItem) Color.White else Color(0xFFF2F2F2))
                                .clickable {
                                    // The flag is set before the index changes, so the effect
                                    // keyed on selectedItem sees it and scrolls the right list.
                                    isClicking = true
                                    viewModel.updateSelectedItem(index)
                                }
                                .padding(vertical = 12.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = if (count > 0) "${category.name}($count)" else category.name,
                                color = if (index == selectedItem) Color(0xFFFFBB00) else Color.Black,
                                fontSize = 14.sp
                            )
                        }
                    }
                }
            }
            // 右侧属性
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 100.dp),
                contentAlignment = Alignment.Center
            ) {
                // Both lists iterate cateData in the same order, so a category index is also its
                // item index here; scrollToItem(selectedItem) and firstVisibleItemIndex rely on
                // that.
                LazyColumn(
                    modifier = Modifier.fillMaxHeight(),
                    state = listState,
                    verticalArrangement = Arrangement.Top
                ) {
                    itemsIndexed(cateData) { index, category ->
                        val attrs = attrData[category.id].orEmpty()
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp, vertical = 8.dp)
                        ) {
                            Text(
                                text = category.name,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.pingfangziti))
                            )
                            // The price range is placed only under the first category block.
                            if (index == 0) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    // updatePriceSection takes both ends, so each field passes its
                                    // new text together with the other field's current value.
                                    PriceField(
                                        modifier = Modifier.weight(1f),
                                        value = priceSectionStart,
                                        onValueChange = { viewModel.updatePriceSection(it, priceSectionEnd) },
                                        placeholder = { Text(text = "最低价", color = Color.Gray, fontSize = 14.sp) }
                                    )
                                    Text(text = "-", modifier = Modifier.padding(horizontal = 8.dp))
                                    PriceField(
                                        modifier = Modifier.weight(1f),
                                        value = priceSectionEnd,
                                        onValueChange = { viewModel.updatePriceSection(priceSectionStart, it) },
                                        placeholder = { Text(text = "最高价", color = Color.Gray, fontSize = 14.sp) }
                                    )
                                }
                            }
                            attrs.forEach { attr ->
                                val selected = attr.id in selectedKeys
                                Text(
                                    text = attr.name,
                                    modifier = Modifier
                                        .padding(vertical = 4.dp)
                                        .clickable {
                                            // Toggles membership of the attribute id in the view
                                            // model's list.
                                            if (selected) {
                                                selectedKeys.remove(attr.id)
                                            } else {
                                                selectedKeys.add(attr.id)
                                            }
                                            // A category id is added the first time any of its
                                            // attributes is tapped and is not removed on deselect;
                                            // only the reset button clears these ids.
                                            if (category.id !in selectedGroupsKeys) {
                                                selectedGroupsKeys.add(category.id)
                                            }
                                        },
                                    color = if (selected) Color(0xFFFFBB00) else Color.Black,
                                    fontSize = 13.sp
                                )
                            }
                        }
                    }
                }

                // 点击左侧分类时滚动到对应位置
                LaunchedEffect(selectedItem) {
                    // Only a tap on the left list scrolls the right one; selection changes from
                    // scrolling leave isClicking false and skip this.
                    if (isClicking) {
                        // If the jump does not change the first visible index, for example when
                        // the tapped category is already at the top, snapshotFlow emits nothing,
                        // so the flag would stay set and swallow the next real scroll.
                        val before = listState.firstVisibleItemIndex
                        listState.scrollToItem(selectedItem, 0)
                        // When the jump moves the list, the scroll listener clears the flag.
                        if (listState.firstVisibleItemIndex == before) isClicking = false
                    }
                }

                // 统计各分类已选数量
                LaunchedEffect(selectedKeys.toList(), cateData, attrData) {
                    // The effect is keyed on a copy of selectedKeys so any add or remove changes
                    // the key; for a category at index 1 with attribute ids 5, 6 and 7 and
                    // selectedKeys [6, 7], map[1] becomes 2.
                    selectedCountMap.clear()
                    cateData.forEachIndexed { index, category ->
                        selectedCountMap[index] = attrData[category.id].orEmpty().count { it.id in selectedKeys }
                    }
                }

                // 滚动右侧列表时同步左侧选中项
                LaunchedEffect(listState) {
                    // The first emission after a tap only clears the flag, so the tapped category
                    // stays highlighted even if the list cannot scroll it fully to the top near
                    // the end.
                    snapshotFlow { listState.firstVisibleItemIndex }.collect { index ->
                        if (isClicking) {
                            isClicking = false
                        } else if (index != selectedItem) {
                            viewModel.updateSelectedItem(index)
                        }
                    }
                }
            }
        }
        // 底部按钮
        Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 12.dp)) {
            // Reset clears the draft in the view model and both id collections, then onReset
            // applies an empty filter and closes the sheet.
            Button(
                onClick = {
                    viewModel.updateSelectedItem(0)
                    viewModel.updatePriceSection("", "")
                    viewModel.updateSearchText("")
                    selectedKeys.clear()
                    selectedGroupsKeys.clear()
                    onReset()
                },
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(8.dp))
                    .border(1.dp, Color(0x1A000000), RoundedCornerShape(8.dp))
                    .height(44.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = Color.Black)
            ) {
                Text(text = "重置", fontSize = 14.sp)
            }
            Spacer(modifier = Modifier.width(16.dp))
            // Confirm hands the current draft values to the screen, which copies them into
            // filterState.
            Button(
                onClick = { onSearch(priceSectionStart, priceSectionEnd, selectedKeys, searchText) },
                modifier = Modifier
                    .weight(1.5f)
                    .clip(RoundedCornerShape(8.dp))
                    .height(44.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFBB00), contentColor = Color.Black)
            ) {
                Text(text = "确定", fontSize = 14.sp)
            }
        }
    }
}

@Composable
fun FilterModalContentDemo() {
}

/**
 * The Number keyboard type only chooses which keyboard is shown; the text is not filtered, so
 * onValueChange receives whatever string the user enters.
 */
@Composable
fun PriceField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: @Composable (() -> Unit)? = null
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.background(Color.Transparent),
        textStyle = TextStyle(
            color = Color.Black,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.pingfangziti1))
        ),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        cursorBrush = SolidColor(Color.Black),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                // 输入为空时显示占位
                if (value.isEmpty()) {
                    // The placeholder and the inner text field share one centred Box, so the
                    // placeholder shows only while the value is empty and the cursor still draws
                    // over it.
                    placeholder?.invoke()
                }
                innerTextField()
            }
        }
    )
}

/**
 * The four chips are mutually exclusive through serviceTypeFake: tapping the selected chip clears
 * serviceType, serviceTypeFake and bargain, and tapping another one overwrites all three.
 */
@Composable
fun QuickFilter(
    filterState: FilterState,
    onFilterChange: (FilterState) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // 官方自营
        QuickFilterItem(
            icon = R.drawable.vvv,
            text = "官方自营",
            selected = filterState.serviceTypeFake == "ziying",
            onClick = {
                if (filterState.serviceTypeFake == "ziying") {
                    // 取消选中
                    onFilterChange(filterState.copy(serviceType = "", serviceTypeFake = "", bargain = ""))
                } else {
                    // Only the first two chips set serviceType; from ziying, tapping the
                    // special-price chip yields serviceType "", serviceTypeFake "tejia" and
                    // bargain "1".
                    onFilterChange(filterState.copy(serviceType = "ziying", serviceTypeFake = "ziying", bargain = ""))
                }
            }
        )

        // 自营寄售
        QuickFilterItem(
            icon = R.drawable.zyjs,
            text = "自营寄售",
            selected = filterState.serviceTypeFake == "guashou",
            onClick = {
                if (filterState.serviceTypeFake == "guashou") {
                    onFilterChange(filterState.copy(serviceType = "", serviceTypeFake = "", bargain = ""))
                } else {
                    onFilterChange(filterState.copy(serviceType = "guashou", serviceTypeFake = "guashou", bargain = ""))
                }
            }
        )

        // 挂牌寄售
        QuickFilterItem(
            icon = R.drawable.gpjs,
            text = "挂牌寄售",
            selected = filterState.serviceTypeFake == "guapai",
            onClick = {
                if (filterState.serviceTypeFake == "guapai") {
                    onFilterChange(filterState.copy(serviceType = "", serviceTypeFake = "", bargain = ""))
                } else {
                    // This chip sets only serviceTypeFake and leaves serviceType empty.
                    onFilterChange(filterState.copy(serviceType = "", serviceTypeFake = "guapai", bargain = ""))
                }
            }
        )

        // 特价
        QuickFilterItem(
            icon = R.drawable.finance,
            text = "特价",
            selected = filterState.serviceTypeFake == "tejia",
            onClick = {
                if (filterState.serviceTypeFake == "tejia") {
                    onFilterChange(filterState.copy(serviceType = "", serviceTypeFake = "", bargain = ""))
                } else {
                    // Bargain is set to "1" only by this chip; every other branch resets it to an
                    // empty string.
                    onFilterChange(filterState.copy(serviceType = "", serviceTypeFake = "tejia", bargain = "1"))
                }
            }
        )
    }
}

/**
 * The selected chip switches its rounded background to the highlight colour; padding comes after
 * clickable so the touch area includes the padding.
 */
@Composable
fun QuickFilterItem(
    icon: Int,
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .background(
                color = if (selected) Color(0xFFFFBB00) else Color(0xFFF2F2F2),
                shape = RoundedCornerShape(12.dp)
            )
            .clickable { onClick() }
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(12.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = text,
            color = Color.Black,
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
    }
}
