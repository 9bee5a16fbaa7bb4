/*
 * Renders two static instruction screens about which images to upload. Each is a scrollable column
 * with the shared header, whose back action pops to the previous destination, then a red line of
 * text in a bundled font and one or two full-width example images. Neither screen keeps any state,
 * and every piece of content comes from string literals and app resources.
 */
package com.selvalin.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.selvalin.R
import com.selvalin.components.CouponListHeader

@Composable
fun Tips1(navController: NavController) {
    // verticalScroll is applied after the inset paddings, so the header scrolls away with the
    // images instead of staying pinned. Without it the stacked full-width images would be cut off
    // at the bottom of the screen.
    Column(
        modifier = Modifier.fillMaxWidth(1f).statusBarsPadding().navigationBarsPadding()
            .verticalScroll(rememberScrollState())
    ) {
        CouponListHeader(
            title = "提示",
            onHandleBack = { navigateBackFromTips1(navController) },
            modifier = Modifier
        )
        // The text states the rule of at least 3 images of no more than 5M each. This screen only
        // displays that rule and checks nothing.
        Text(text = "初始凭证至少上传3张，每张图片不得超过5M",
            modifier = Modifier.padding(16.dp).fillMaxWidth(1f),
            color = Color.Red,
            fontFamily = FontFamily(Font(R.font.pingfangziti1))
        )
        // contentDescription is null, so accessibility services treat these example images as
        // decorative and announce nothing for them.
        Image(
            painter = painterResource(id = R.drawable.zfb),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(1f).wrapContentHeight()
        )
        Image(
            painter = painterResource(id = R.drawable.wx),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(1f).wrapContentHeight()
        )
    }
}

@Composable
fun Tips2(navController: NavController) {
    // Tips2 follows the same layout as Tips1 but shows a single example image, and its text asks
    // for 3 recent takeaway or online-shopping order records.
    Column(
        modifier = Modifier.fillMaxWidth(1f).statusBarsPadding().navigationBarsPadding()
            .verticalScroll(rememberScrollState())
    ) {
        CouponListHeader(
            title = "提示",
            onHandleBack = { navigateBackFromTips2(navController) },
            modifier = Modifier
        )
        Text(text = "类似这种的外卖，网购近期订单记录3张",
            modifier = Modifier.padding(16.dp).fillMaxWidth(1f),
            color = Color.Red,
            fontFamily = FontFamily(Font(R.font.pingfangziti1))
        )
        Image(
            painter = painterResource(id = R.drawable.wai_mai),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(1f).wrapContentHeight()
        )
    }
}

/**
 * This helper and navigateBackFromTips2 do the same thing, and each header's back action only pops
 * the current destination.
 */
private fun navigateBackFromTips1(nav: NavController) {
        nav.navigateUp()
}

private fun navigateBackFromTips2(nav: NavController) {
    nav.navigateUp()
}
