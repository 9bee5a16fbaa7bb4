/*
 * Provides the goods-list search bar, which reports typed text upward only after a pause, and a
 * thin wrapper around CustomTextField. FilterBar keeps the text in local state and copies in
 * productName whenever the caller changes it. After 500 ms without a new edit, it sends a copy of
 * the latest FilterState with the new productName through onFilterChange. searchHint supplies the
 * placeholder content given to the field.
 */
package com.selvalin.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvalin.R
import com.selvalin.viewModel.FilterState
import kotlinx.coroutines.delay

@Composable
fun searchHint() {
    // 搜索框占位提示
    Text(
        "请输入游戏名称或商品编号",
        color = Color.DarkGray,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )
}

/**
 * Search field of the goods list. It keeps a local copy of productName and reports it through
 * onFilterChange once 500 ms pass without another edit; a productName set from outside replaces
 * the local text.
 */
@Composable
fun FilterBar(
    filterState: FilterState,
    onFilterChange: (FilterState) -> Unit
) {
    // Seeded from productName only on first composition; later outside changes arrive through the
    // effect below, not through remember.
    var query by remember { mutableStateOf(filterState.productName) }
    // rememberUpdatedState lets the delayed check read the newest filterState and callback rather
    // than those captured when the effect started.
    val currentFilterState by rememberUpdatedState(filterState)
    val currentOnFilterChange by rememberUpdatedState(onFilterChange)

    LaunchedEffect(filterState.productName) {
        query = filterState.productName
    }

    // Each edit restarts the effect, so only text left alone for 500 ms is reported.
    LaunchedEffect(query) {
        delay(500)
        // After a sync from outside, query already equals productName, so nothing is echoed back.
        // Typing "ab" then "abc" within 500 ms cancels the first wait and reports only "abc".
        if (query != currentFilterState.productName) {
            currentOnFilterChange(currentFilterState.copy(productName = query))
        }
    }

    // The first padding lies outside the clip and background and the second inside. Of the 56 dp
    // height, 24 dp is margin, leaving a 32 dp white rounded bar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 12.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(color = Color.White)
            .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.search),
            contentDescription = "logo",
            modifier = Modifier.size(16.dp).wrapContentSize(),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.size(4.dp))
        CustomTextField2(
            value = query,
            onValueChange = { query = it },
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            placeholder = {
                searchHint()
            }
        )
    }
}

/**
 * Single-line input without decoration, used in the search bars of the list pages. Same field as
 * CustomTextField.
 */
@Composable
fun CustomTextField2(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: @Composable () -> Unit = {},
) {
    // Arguments are passed by position, so they bind to CustomTextField's first four parameters in
    // that order.
    CustomTextField(value, onValueChange, modifier, placeholder)
}
