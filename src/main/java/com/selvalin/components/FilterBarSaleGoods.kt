/*
 * Account-number search bar for the for-sale list. FilterBarSaleGoods mirrors accountNo in local
 * state and pulls in outside changes. It pipes the text through snapshotFlow, distinctUntilChanged
 * and a 500 ms debounce before calling onFilterChange with a copy of the search params. The
 * initialized flag drops the first settled value, so the starting text is not reported back.
 * accountHint is the placeholder passed to the field.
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
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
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
import com.selvalin.viewModel.ForSaleListSearchParams
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun accountHint() {
    // 账号输入占位提示
    Text(
        "请输入账号",
        color = Color.DarkGray,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )
}


@Composable
fun FilterBarSaleGoods(
    filterState: ForSaleListSearchParams,
    onFilterChange: (ForSaleListSearchParams) -> Unit
) {
    // The field below shows a null query as an empty string.
    var query by remember { mutableStateOf(filterState.accountNo) }
    var initialized by remember { mutableStateOf(false)}

    // Sync query with external changes
    LaunchedEffect(filterState.accountNo) {
        // An outside change also changes query. This restarts the debounce below and, once
        // initialized, reports that value back through onFilterChange after 500 ms.
        query = filterState.accountNo
    }

    // Debounced query changes; the first emission only marks the state as initialized
    LaunchedEffect(query) {
        // Keyed on query, so each edit cancels the running flow and starts a new one; only a value
        // left unchanged for 500 ms reaches collect.
        snapshotFlow { query }
            .distinctUntilChanged()
            .debounce(500)
            .collect { newQuery ->
                if (initialized) {
                    // filterState here is the one from the composition that launched this run, so
                    // only accountNo differs from what the caller passed then.
                    onFilterChange(filterState.copy(accountNo = newQuery))
                } else {
                    initialized = true
                }
            }
    }
    // End padding only on the outer side keeps the bar 12 dp from the right edge. The grey pill is
    // 36 dp tall with an 18 dp radius, so its ends are fully round.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .padding(start = 0.dp, top = 0.dp, end = 12.dp, bottom = 0.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(
                color = Color(0xfff2f2f2),
                shape = RoundedCornerShape(18.dp)
            )
            .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically,

    ) {
        // logo
        Image(
            painter = painterResource(R.drawable.search),
            contentDescription = "logo",
            modifier = Modifier.size(16.dp).wrapContentSize(),
            contentScale = ContentScale.Fit
        )
        // spacer
        Spacer(modifier = Modifier.size(4.dp))
        CustomTextField2(
            value = query ?: "",
            onValueChange = { query = it },
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            placeholder = {
                accountHint()
            }
        )
    }
}
