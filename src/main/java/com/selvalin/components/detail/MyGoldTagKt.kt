/*
 * Draws one highlight label: a string in small orange text inside a thin, rounded,
 * semi-transparent outline. GoodPoints calls it once for each highlight string. A preview shows a
 * single tag on a light gray background.
 */
package com.selvalin.components.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvalin.R

@Composable
fun MyGoldTag(
    modifier: Modifier = Modifier,
    content: String
) {
    // The caller's modifier is applied first, so anything it adds sits outside the border. The
    // border comes before the padding, so the outline encloses the 6.dp side padding. Zero
    // vertical padding lets the outline hug the text height.
    Box(
        modifier = modifier
            .border(
                0.5.dp,
                Color(0x66ED6300),
                RoundedCornerShape(4.dp)
            ).padding(
                horizontal = 6.dp,
                vertical = 0.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = content,
            color= Color(0xFFED7600),
            fontSize = 12.sp,
            fontFamily = FontFamily(
                Font(R.font.pingfangziti)
            )
        )
    }
}


@Preview
@Composable
fun MyGoldTagDemo() {
    // The preview places the tag on the same light gray that the highlights card uses as its
    // background.
    Column(
        modifier = Modifier.background(
            Color.LightGray
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MyGoldTag(
            content = "火麒麟"
        )
    }
}
