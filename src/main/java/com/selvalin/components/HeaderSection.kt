/*
 * Lays out a top header row: a fixed-width logo, a faint slash divider and a tagline in a bundled
 * font. The row is vertically centred and sits below the status bar.
 */
package com.selvalin.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvalin.R

@Composable
fun HeaderSection(modifier: Modifier) {
    // statusBarsPadding is applied before the 12 dp padding, so the row first clears the status
    // bar inset. It then adds 12 dp more on every side.
    Row(
        modifier = modifier.statusBarsPadding()
            .padding(horizontal = 12.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The width is fixed at 94 dp. With ContentScale.Fit, the height follows the drawable's
        // aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.home_left),
            contentDescription = "logo",
            modifier = Modifier.width(94.dp).wrapContentHeight(),
            contentScale = ContentScale.Fit
        )
        // 分隔符（看起来像 logo 与文本之间的斜线）
        Text(
            text = "/",
            color = Color.Black.copy(alpha = 0.2f),
            modifier = Modifier.padding(horizontal = 8.dp)
        )

        // The tagline uses 11 sp text in a brown-grey colour. Its font family is loaded from the
        // app's own font resource.
        Text(
            text = "安全可靠·隐私保护·终身永久包赔",
            color = Color(0xFF54432C),
            fontSize = 11.sp,
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
    }
}
