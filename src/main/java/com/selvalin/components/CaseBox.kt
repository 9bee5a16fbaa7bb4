/*
 * Draws a rounded white card made of a header bar and a row of three tiles below it, reading its
 * data from a CouponViewModel and its navigation targets from a NavController. The header shows
 * `productOrder` from the model between two fixed labels. Below it, the left half is one tall tile
 * and the right half stacks two equal tiles. Each tile's title row navigates to its own route when
 * tapped: "caseCenter", "verify" or "articles". Nothing is stored here; each recomposition reads
 * `model.productOrder` again and rebuilds the layout.
 */
package com.selvalin.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.selvalin.R
import com.selvalin.viewModel.CouponViewModel

/**
 * `model` defaults to `viewModel()`, which returns the instance scoped to the nearest
 * ViewModelStoreOwner. Any other composable under the same owner that calls `viewModel()` for
 * CouponViewModel gets this same object.
 */
@Composable
fun CaseBox(navController: NavController,model: CouponViewModel = viewModel()){
    // These two colours are used only by the header gradient. It fades from the first colour to
    // white.
    val goldColors = listOf(Color(0xFFFFF9E8), Color(0xFFFFFFFF))
    // `padding` comes before `clip`, so the 8dp rounded clip applies to the inset area. The white
    // Column inside therefore shows rounded corners, with a 12dp side margin outside the clip.
    Row(modifier= Modifier
        .fillMaxWidth()
        .padding(start=12.dp,top=0.dp,end=12.dp,bottom=0.dp)
        .clip(RoundedCornerShape(8.dp)), verticalAlignment = Alignment.CenterVertically) {
        // The white background is set before `padding(2.dp)`, so white shows as a 2dp frame around
        // every child.
        Column(modifier= Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White)
            .padding(2.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
            // Header bar: logo, slogan and completed order count
            Row(modifier= Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(brush = Brush.linearGradient(colors = goldColors,
                    start = Offset(0f, Float.POSITIVE_INFINITY), end = Offset(Float.POSITIVE_INFINITY, 0f)),
                    shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
                .padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                // Sizes itself to the logo and slogan text. The sibling Row with `weight(1f)` then
                // takes whatever header width is left.
                Row(modifier= Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()
                    .padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Image(painter=painterResource(R.drawable.gold_shell),contentDescription = "logo", modifier=Modifier
                        .padding(vertical=4.dp), contentScale = ContentScale.Fit)
                    Text("真实号源·找回包赔", modifier=Modifier.padding(horizontal=8.dp), color= Color(
                        0xFF444444
                    ), fontSize = 14.sp, fontFamily= FontFamily(Font(R.font.alimama)))
                }
                // `weight(1f)` together with `Arrangement.End` pushes the order counter and arrow
                // to the right edge of the header, whatever the left group's width. The arrow here
                // has no click handler, so tapping the counter does nothing.
                Row (modifier= Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(horizontal = 4.dp), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                    Text("已完成", color= Color(
                        0xFF444444
                    ), fontSize = 10.sp, fontFamily= FontFamily(Font(R.font.pingfangziti)) )
                    // The value is shown through `toString()` with no formatting. For example, a
                    // count of 1234 renders as "1234" in bold brown between the two grey labels.
                    Text(model.productOrder.toString(), modifier=Modifier.padding(horizontal = 2.dp), color= Color(
                        0xFF794416
                    ), fontSize = 15.sp, fontWeight = FontWeight.Bold, fontFamily= FontFamily(Font(R.font.misans)) )
                    Text("笔交易", color= Color(
                        0xFF444444
                    ), fontSize = 10.sp, fontFamily= FontFamily(Font(R.font.pingfangziti)) )
                    Image(painter=painterResource(R.drawable.arrow2),contentDescription = "arrow", modifier=Modifier
                        .size(12.dp), contentScale = ContentScale.Fit)
                }
            }
            // The row is a fixed 150dp tall. After its 4dp vertical padding, 142dp is left for the
            // tiles. Both child Columns use `weight(1f)`, so each gets half of the width.
            Row (modifier= Modifier
                .fillMaxWidth()
                .height(150.dp)
                .padding(horizontal = 4.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically){
                // `clip` runs before `background`, so the vertical white-to-pink gradient is
                // painted inside the rounded shape. `Float.POSITIVE_INFINITY` as the end offset
                // makes Compose stretch the gradient to the tile's full height.
                Column (modifier= Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(brush = Brush.linearGradient(colors =
                    listOf(Color(0xFFFFFFFF),Color(
                        0xFFFDE8E8
                    )), start = Offset(0f, 0f), end = Offset(0f, Float.POSITIVE_INFINITY)
                    ))
                    .padding(start = 12.dp, end = 4.dp)){
                    // `clickable` is applied after `padding(top = 14.dp)`, so only the text and
                    // arrow respond to taps, not the 14dp gap above them.
                    Row (modifier= Modifier
                        .fillMaxWidth()
                        .padding(top = 14.dp)
                        .clickable { navController.navigate("caseCenter") }, verticalAlignment = Alignment.CenterVertically){
                        Text("追回案例", color= Color(
                            0xFF333333
                        ), fontSize = 14.sp, fontFamily= FontFamily(Font(R.font.pingfangziti)))
                        Spacer(modifier= Modifier.width(4.dp))
                        Image(painter=painterResource(R.drawable.arrow2),contentDescription = "logo", modifier=
                        Modifier.size(20.dp), contentScale = ContentScale.Fit)
                    }
                    // `weight(1f)` makes this text take all the leftover column height. That
                    // pushes the image Column below it down to the bottom of the tile.
                    Text("全国追回 100%理赔", modifier=Modifier.weight(1f).padding(top=4.dp), color= Color(
                        0xFF999999
                    ), fontSize = 12.sp, fontFamily= FontFamily(Font(R.font.pingfangziti)))
                    // This wrapper Column exists only to centre the 54dp image horizontally. The
                    // parent Column is aligned to the start.
                    Column (modifier= Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        Image(painter=painterResource(R.drawable.txl),contentDescription = "logo", modifier=Modifier
                            .size(54.dp), contentScale = ContentScale.Fit)
                    }
                }
                // The two Boxes below each use `weight(1f)` in this column, so they split the
                // 142dp height into two 71dp tiles. Their bottom and top paddings of 2dp add up to
                // a 4dp gap between them.
                Column (modifier= Modifier
                    .fillMaxHeight()
                    .weight(1f), verticalArrangement = Arrangement.Center) {
                    // The outer Box adds spacing and the rounded clip. The inner Box paints the
                    // gradient and positions children with `align`, so the gradient keeps the
                    // clipped corners.
                    Box(modifier= Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(start = 4.dp, bottom = 2.dp)
                        .clip(RoundedCornerShape(8.dp))) {
                        Box(modifier= Modifier
                            .fillMaxSize()
                            .background(brush = Brush.linearGradient(colors =
                            listOf(Color(0xFFFFFFFF),Color(
                                0xFFFFF9E8
                            )), start = Offset(0f, 0f), end = Offset(0f, Float.POSITIVE_INFINITY)
                            ))
                            .padding(start = 12.dp, end = 0.dp)) {
                            // The title row is pinned to the top start, and its click area starts
                            // below the 14dp top padding. The subtitle Text is placed 40dp from
                            // the top so that it sits under this row.
                            Row (modifier= Modifier
                                .align(Alignment.TopStart)
                                .padding(top = 14.dp)
                                .clickable { navController.navigate("verify") }, verticalAlignment = Alignment.CenterVertically){
                                Text("安全中心", color= Color(
                                    0xFF333333
                                ), fontSize = 14.sp, fontFamily= FontFamily(Font(R.font.pingfangziti)))
                                Spacer(modifier= Modifier.width(4.dp))
                                Image(painter=painterResource(R.drawable.arrow2),contentDescription = "arrow", modifier=
                                Modifier.size(20.dp), contentScale = ContentScale.Fit)
                            }
                            // The image is aligned to BottomEnd in the same Box as the text. It
                            // can therefore overlap the subtitle if the tile is narrow, because
                            // Box stacks children rather than laying them out in sequence.
                            Image(painter=painterResource(R.drawable.gts),contentDescription = "logo", modifier=Modifier
                                .size(40.dp)
                                .align(Alignment.BottomEnd), contentScale = ContentScale.Fit)
                            // `maxLines = 1` with ellipsis keeps the subtitle on one line. That
                            // matters because the tile is only 71dp tall and the text sits at a
                            // fixed 40dp offset.
                            Text("1V1专属客服 售后无忧", modifier=Modifier
                                .align(Alignment.TopStart)
                                .padding(top = 40.dp), color= Color(
                                0xFF999999
                            ), fontSize = 12.sp, fontFamily= FontFamily(Font(R.font.pingfangziti)),
                                overflow = TextOverflow.Ellipsis, maxLines = 1)
                        }
                    }
                    // This tile mirrors the one above it, with 2dp top padding instead of bottom
                    // padding. It uses a light-blue gradient and navigates to "articles".
                    Box(modifier= Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(start = 4.dp, top = 2.dp)
                        .clip(RoundedCornerShape(8.dp))) {
                        Box(modifier= Modifier
                            .fillMaxSize()
                            .background(brush = Brush.linearGradient(colors =
                            listOf(Color(0xFFFFFFFF),Color(
                                0xFFF3FAFF
                            )), start = Offset(0f, 0f), end = Offset(0f, Float.POSITIVE_INFINITY)
                            ))
                            .padding(start = 12.dp, end = 0.dp)) {
                            Row (modifier= Modifier
                                .align(Alignment.TopStart)
                                .padding(top = 14.dp)
                                .clickable { navController.navigate("articles") }, verticalAlignment = Alignment.CenterVertically){
                                Text("最新资讯", color= Color(
                                    0xFF333333
                                ), fontSize = 14.sp, fontFamily= FontFamily(Font(R.font.pingfangziti)))
                                Spacer(modifier= Modifier.width(4.dp))
                                Image(painter=painterResource(R.drawable.arrow2),contentDescription = "arrow", modifier=
                                Modifier.size(20.dp), contentScale = ContentScale.Fit)
                            }
                            // The image uses the same 40dp BottomEnd placement as the
                            // safety-centre tile, so the two right-hand tiles line up visually.
                            Image(painter=painterResource(R.drawable.bl),contentDescription = "logo", modifier= Modifier
                                .size(40.dp)
                                .align(Alignment.BottomEnd), contentScale = ContentScale.Fit)
                            // This subtitle is a fixed literal, not model data. The same one-line
                            // ellipsis rule truncates it if the tile is narrower than the text.
                            Text("「PC」2024年11月商店...", modifier=Modifier
                                .align(Alignment.TopStart)
                                .padding(top = 40.dp), color= Color(
                                0xFF999999
                            ), fontSize = 12.sp, fontFamily= FontFamily(Font(R.font.pingfangziti)),
                                overflow = TextOverflow.Ellipsis, maxLines = 1)
                        }
                    }
                }
            }
        }
    }}
