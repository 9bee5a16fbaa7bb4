/*
 * Draws a rounded search bar with a search icon and a text field bound to the name in filterState.
 * The bar keeps no state of its own: each edit is sent to onFilterChange as a copy of the state
 * with only the name changed. The caller must store that copy and pass it back, or the field will
 * not show the new text.
 */
package com.selvalin.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import com.selvalin.viewModel.ConversationListState

@Composable
fun ConversationFilterBar(
    text: String? = "请输入游戏名称或商品编号",
    filterState: ConversationListState,
    onFilterChange: (ConversationListState)->Unit
) {
    // Within the 56dp height, the outer 12dp padding leaves a 32dp-tall pill. It is clipped and
    // filled before the border is drawn, and the inner 12dp horizontal padding keeps the content
    // off the rounded edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(12.dp, 12.dp, 12.dp, 12.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color.LightGray)
            .border(1.dp, Color.DarkGray, RoundedCornerShape(16.dp))
            .padding(12.dp, 0.dp, 12.dp, 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.search),
            contentDescription = "logo",
            modifier = Modifier
                .size(16.dp)
                .wrapContentSize(),
            contentScale = ContentScale.Fit
        )
        Spacer(
            modifier = Modifier.size(4.dp)
        )
        // With weight 1f, the field takes all the width left after the 16dp icon and the 4dp
        // spacer.
        CustomTextField2(
            filterState.name,
            {
                // copy keeps every other field of the filter state unchanged, so other filters
                // survive typing.
                onFilterChange(filterState.copy(name = it))
            },
            Modifier
                .weight(1f)
                .fillMaxHeight(),
            {
                // The fallback repeats the default, so the same hint still shows if a caller
                // passes null explicitly.
                Text(
                    text = text ?: "请输入游戏名称或商品编号",
                    fontSize = 12.sp,
                    color = Color.DarkGray,
                    fontWeight = FontWeight.Medium
                )
            }
        )
    }
}
