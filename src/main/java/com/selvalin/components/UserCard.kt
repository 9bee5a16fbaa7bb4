/*
 * Renders the home-screen user card: a greeting row with the player's nickname, then two tappable
 * shortcuts that navigate to the coupon list and the help screen. The nickname comes from the view
 * model's user-info flow and the coupon count from its coupon-page flow; both are collected as
 * Compose state, so the card recomposes whenever either flow emits. The card reads the view
 * model's state and calls its navController, and holds no state of its own.
 */
package com.selvalin.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.selvalin.R
import com.selvalin.viewModel.CouponViewModel

/**
 * viewModel() returns the instance held by the nearest ViewModelStoreOwner, so this card sees the
 * same flows as any other composable in that owner that asks for CouponViewModel.
 */
@Composable
fun UserCard(navController: NavController, model: CouponViewModel =  viewModel()){
    val userInfoState by model.useInfoState.collectAsState()
    val gradientColor = listOf(
        Color(0xFFFFF9E8),
        Color(0xFFFFFFFF)
    )
    val pingfangFontFamily = FontFamily(
        Font(R.font.pingfangziti)
    )
    val dinFontFamily = FontFamily(
        Font(R.font.dinpro)
    )
    // A null state or an absent value both leave userInfo null, and either that or a null nickname
    // makes the name part of the greeting an empty string, so the greeting line is still shown.
    val userInfo = userInfoState?.getOrNull()
    val nickname = userInfo?.nickname ?: ""
    val greeting = getGreeting()

    // Padding comes before clip, so the rounded corners are cut on the inset area and the gradient
    // background drawn by the child is clipped to them.
    Row (modifier = Modifier.fillMaxWidth()
        .padding(start = 12.dp, end = 12.dp, top = 12.dp)
        .clip(
            shape = RoundedCornerShape(8.dp)
        ),
        verticalAlignment = Alignment.CenterVertically) {
        // The fixed 104dp height is shared as 60dp for the top row, 1dp for the divider and the
        // remaining 43dp for the shortcut row, which takes it through weight(1f).
        Column(modifier = Modifier
            .fillMaxWidth()
            .height(104.dp)
            .background(
                brush = Brush.linearGradient(
                    colors = gradientColor,
                    start = Offset(0f, 0f),
                    end = Offset(0f, Float.POSITIVE_INFINITY)
                )
            )
        ) {
            Row (modifier = Modifier.fillMaxWidth()
                .height(60.dp)
                .padding(horizontal = 12.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = R.drawable.home_account_logo),
                    contentDescription = "logo",
                    modifier = Modifier.size(40.dp),
                    contentScale = ContentScale.Fit
                )
                // weight(1f) lets this text column take all width left after the 40dp logo and the
                // fixed 76dp image, which pushes that image to the right edge.
                Column (modifier = Modifier.weight(1f).padding(horizontal = 12.dp),
                    verticalArrangement = Arrangement.Center) {
                    // The greeting is joined with the nickname, so with an empty nickname the line
                    // ends right after the fixed prefix.
                    Text(text = "$greeting，玩家$nickname",
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = pingfangFontFamily
                    )
                    Text(text = "欢迎使用示例代售", color = Color(0xFF666666),
                        fontSize = 12.sp,
                        fontFamily = pingfangFontFamily)
                }
                Image(
                    painter = painterResource(id = R.drawable.pubg),
                    contentDescription = "logo",
                    modifier = Modifier.width(76.dp).height(28.dp),
                    contentScale = ContentScale.Fit
                )
            }
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp),
                thickness = 1.dp,
                color = Color(0x2EDDDDDD)
            )
            // weight(1f) here refers to the enclosing Column, so this row fills the 43dp left
            // below the header and the divider.
            Row(modifier = Modifier.fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically) {
                // Both shortcut rows carry weight(1f), so they split the row's width equally on
                // either side of the 1dp divider.
                Row(modifier = Modifier.weight(1f)
                    .height(40.dp)
                    .padding(horizontal = 12.dp)
                    .clickable{
                        // The route string must match a destination registered in the navigation
                        // graph; navigating to a route the graph does not know throws an
                        // IllegalArgumentException.
                        navController.navigate("couponList")
                    },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(id = R.drawable.quan),
                        contentDescription = "logo",
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.Fit,
                    )
                    // The count after this label is the size of couponPageData's current value,
                    // collected inline, so it updates each time that flow emits a new list.
                    Text("优惠券", color = Color.Black,
                        fontSize = 12.sp,
                        modifier = Modifier.padding(horizontal = 6.dp),
                        fontWeight = FontWeight.Bold,
                        fontFamily = pingfangFontFamily)
                    // 优惠券数量
                    Text(model.couponPageData.collectAsState().value.size.toString(), color = Color(0xFFFF8316),
                        fontSize = 14.sp,
                        modifier = Modifier.padding(end = 6.dp),
                        fontWeight = FontWeight.Bold,
                        fontFamily = dinFontFamily)
                    Image(
                        painter = painterResource(id = R.drawable.arrow2),
                        contentDescription = "arrow",
                        modifier = Modifier.size(12.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                // fillMaxHeight takes the 43dp row height, and the 10dp top and bottom padding
                // leaves a visible line of about 23dp.
                VerticalDivider(
                    modifier = Modifier.fillMaxHeight().padding(vertical = 10.dp).width(1.dp),
                    color = Color(0x27DDDDDD)
                )
                Row(modifier = Modifier.weight(1f)
                    .height(40.dp)
                    .padding(horizontal = 12.dp)
                    .clickable{
                        // The trailing 0 is passed as a path argument, so the help destination's
                        // route pattern must declare a matching argument segment.
                        navController.navigate("help/0")
                    },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(id = R.drawable.shell),
                        contentDescription = "logo",
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.Fit
                    )
                    Text("找回包赔", color = Color.Black,
                        fontSize = 12.sp,
                        modifier = Modifier.padding(horizontal = 6.dp),
                        fontWeight = FontWeight.Bold,
                        fontFamily = pingfangFontFamily)
                    Image(
                        painter = painterResource(id = R.drawable.arrow2),
                        contentDescription = "arrow",
                        modifier = Modifier.size(12.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }


}
