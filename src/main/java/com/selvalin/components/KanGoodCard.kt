/*
 * The card loads the product with KanGoodCardViewModel when productId first appears or changes,
 * and shows nothing until the loaded id is non-zero. It reads the current user id and the group's
 * ext_initiatorId from MsgViewModel. Those two decide whether a re-bid control is placed in the
 * trailing slot of ChatProductRow. Tapping the row opens the detail page of whatever product the
 * view model holds at that moment.
 */
package com.selvalin.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.selvalin.viewModel.KanGoodCardViewModel
import com.selvalin.viewModel.MsgViewModel

/**
 * 砍价群聊顶部的商品卡片：点击进入商品详情；群由当前用户发起（ext_initiatorId 为本人，会话列表里的
 * "发起砍价"）时可重新出价。群信息和用户信息取自所在聊天页的 MsgViewModel。
 */
@Composable
fun KanGoodCard(
    productId: String,
    navController: NavController,
    viewModel: KanGoodCardViewModel = hiltViewModel(),
) {
    // The fetch reruns only when productId changes, not on every recomposition.
    LaunchedEffect(productId) {
        viewModel.fetchItems(productId)
    }
    val chat: MsgViewModel = hiltViewModel()
    // This is null while user info has not loaded or has failed, and then isInitiator is false.
    val myId = chat.useInfoState.collectAsState().value?.getOrNull()?.id?.toString()
    // Both sides are compared as strings. For example, id 8 matches an ext_initiatorId of "8".
    val isInitiator = myId != null && chat.groupInfo?.extProfile?.get("ext_initiatorId") == myId
    val good = viewModel.goodData
    // Nothing is drawn until the product has loaded.
    if (good.id == 0L) return

    // showCode is true here, so the product number line is shown under the name.
    ChatProductRow(good, Modifier.clickable { navigateToGoodDetail(navController, viewModel) }, showCode = true) {
        if (isInitiator) {
            // A fixed 88dp box keeps the bargaining control from squeezing the name column.
            Box(modifier = Modifier.width(88.dp)) {
                BargainingPopup(good.price, good, navController = navController, visible = true)
            }
        }
    }
}

/** 聊天顶部的商品行：图、名称、（商品编号、）价格，右侧放 [trailing]。 */
@Composable
fun ChatProductRow(good: GoodType, modifier: Modifier = Modifier, showCode: Boolean = false, trailing: @Composable () -> Unit) {
    // The caller's modifier comes first, so a clickable passed in covers the whole padded row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = good.pic,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(48.dp).clip(RoundedCornerShape(4.dp))
        )
        // The weight gives the text column all width not used by the image and the trailing
        // content.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 8.dp)) {
            // Long names are cut to one line so the row height stays fixed.
            Text(good.name, maxLines = 1, fontSize = 12.sp, color = Color.Black)
            if (showCode) Text("商品编号：${good.productCode}", fontSize = 10.sp, color = Color(0xFF666666))
            Text("￥${good.price}", fontSize = 12.sp, color = Color.Red)
        }
        // trailing is drawn last, at the end of the row.
        trailing()
    }
}

/** Opens the loaded product's detail page, e.g. id 8 gives "detail/8". */
fun navigateToGoodDetail(navController: NavController, viewModel: KanGoodCardViewModel) {
    // The id is read when the tap happens, so it is always the latest loaded product.
    navController.navigate("detail/${viewModel.goodData.id}")
}
