/*
 * Draws two equal-width image tiles side by side, each with white bold caption text laid over its
 * image. Tapping a tile calls navigate on the supplied NavController with a fixed route, either
 * "game/" or "sell". The row keeps no state of its own.
 */
package com.selvalin.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.selvalin.R

@Composable
fun AccountRow(navController: NavController) {
    // 加载自定义字体
    val fontFamily = FontFamily(Font(R.font.pingfangziti))
    // The row is 84dp tall with 2dp vertical padding on each side, so each tile's content area is
    // 80dp tall.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(84.dp)
            .padding(horizontal = 4.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both tiles use weight 1f, so each takes half the width left after the 4dp horizontal
        // padding on each side. The click area covers the whole tile, image and caption alike.
        Box(
            modifier = Modifier
                .weight(1f)
                .clickable {
                    // The route must match a destination in the NavController's graph, or navigate
                    // throws IllegalArgumentException.
                    navController.navigate("game/")
                },
            contentAlignment = Alignment.Center
        ) {
            // The image is drawn before the text, so the caption sits on top of it. The offset
            // moves only where it is drawn, not the layout.
            Image(
                painter = painterResource(id = R.drawable.yl),
                contentDescription = "logo",
                modifier = Modifier
                    .fillMaxSize()
                    .offset(x = 8.dp),
                contentScale = ContentScale.Fit
            )
            // The 40dp top padding puts the caption in the lower half of the 80dp tile. With 22dp
            // start padding, the centered text sits 11dp right of the tile's center.
            Text(
                text = "快速找到心仪账号",
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 22.dp, top = 40.dp, end = 0.dp),
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center
            )
        }
        Box(
            modifier = Modifier
                .weight(1f)
                .clickable {
                    navController.navigate("sell")
                },
            contentAlignment = Alignment.Center
        ) {
            // Mirrors the left image, but is shifted 8dp left instead, so both images lean toward
            // the row's center.
            Image(
                painter = painterResource(id = R.drawable.gr),
                contentDescription = "logo",
                modifier = Modifier
                    .fillMaxSize()
                    .offset(x = (-8).dp),
                contentScale = ContentScale.Fit
            )
            // The 18dp start padding puts this caption 9dp right of center, against 11dp on the
            // left tile.
            Text(
                text = "发布账号信息，高效变现",
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 18.dp, top = 40.dp, end = 0.dp),
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center
            )
        }

    }
}
