/*
 * Stateless search row: the caller owns the text, and each keystroke goes straight to
 * onValueChange with no debounce or local copy. searchBarHint supplies the placeholder passed to
 * CustomTextField.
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

@Composable
fun searchBarHint() {
    // 搜索框占位提示
    Text(
        "请输入游戏名称或商品编号",
        color = Color.DarkGray,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )
}


@Composable
fun FilterSearchBar(
    text: String,
    onValueChange: (String) -> Unit
){
    // The first padding lies outside the clip and background and the second inside. Of the 56 dp
    // height, 24 dp is margin, leaving a 32 dp grey rounded bar with 12 dp inner side padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 12.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(
                color = Color(0xfff5f5f5)
            )
            .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically,

    ){
        // logo
        Image(
            painter = painterResource(R.drawable.search),
            contentDescription = "logo",
            modifier = Modifier.size(16.dp).wrapContentSize(),
            contentScale = ContentScale.Fit
        )
        // spacer
        Spacer(modifier = Modifier.size(4.dp))
        // Named arguments make the call independent of CustomTextField's parameter order.
        // weight(1f) gives the field all width left after the 16 dp icon and 4 dp spacer.
        CustomTextField(
            value = text,
            onValueChange = onValueChange,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            placeholder = {
                searchBarHint()
            }
        )
    }
}
