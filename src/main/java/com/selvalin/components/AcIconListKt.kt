/*
 * Builds a horizontal strip of clickable icon-and-label shortcuts for Compose screens.
 * HorizontalScrollExample turns a fixed list of entries into tiles and passes each tile's url to
 * the onNavigate callback, except for the "msg" entry, which first calls InfoChitchatModel and
 * then either navigates or shows a toast. LazyRowExample lays out twenty placeholder tiles with
 * LazyRow instead. Both draw the same tile: a 36dp cropped image above a text label, centred in a
 * 58dp-high box.
 */
package com.selvalin.components

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selvalin.MyApplication
import com.selvalin.R
import com.selvalin.viewModel.InfoChitchatModel

/**
 * Created once at file level, so every Text that uses it shares one FontFamily instead of building
 * a new one on each recomposition.
 */
val pingFangFamily = FontFamily(
    Font(R.font.pingfangziti)
)
/**
 * The model parameter defaults to viewModel(), which returns the instance scoped to the nearest
 * ViewModelStoreOwner; callers can pass their own instead.
 */
@Composable
fun HorizontalScrollExample(onNavigate: (String) -> Unit,model: InfoChitchatModel = viewModel()) {

    // List order is the left-to-right order on screen. Only url decides what a click does:
    // "help/n" routes pass straight to onNavigate, and the literal "msg" takes the gated path
    // below.
    val items = listOf(
        AcIconListItem(label = "业务介绍", url = "help/0",icon = R.drawable.pink),
        AcIconListItem(label = "业务介绍", url = "help/1",icon =  R.drawable.bw),
        AcIconListItem(label = "企业资质", url = "help/2",icon = R.drawable.gs),
        AcIconListItem(label = "如何出售", url = "help/3",icon =  R.drawable.os),
        AcIconListItem(label = "如何购买", url = "help/4",icon = R.drawable.gc),
        AcIconListItem(label = "找客服", url = "msg",icon = R.drawable.msg)
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 12.dp,vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
            // The grey rounded background spans the full width even when the tiles are narrower,
            // so the strip reads as one card.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.LightGray, RoundedCornerShape(8.dp)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column {
                // horizontalScroll composes all six tiles at once, which suits a short fixed list;
                // rememberScrollState keeps the scroll offset across recompositions.
                Row(modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 6.dp,vertical = 2.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items.forEach { item ->
                        Box(
                            modifier = Modifier
                                .height(58.dp)
                                .padding(horizontal = 8.dp)
                                .clickable {
                                    // This matches on url rather than label, so renaming the label
                                    // leaves this branch intact. Navigation happens inside the
                                    // callback, so it runs only when infoChitchat invokes that
                                    // callback, and it depends on the boolean passed in.
                                    if (item.url == "msg") {
                                        // 特殊业务逻辑：先查询再决定跳转
                                        model.infoChitchat { isInfoChatOpen ->
                                            if (isInfoChatOpen) {
                                                onNavigate("msg")
                                            } else {
                                                // Uses MyApplication.instance as the Context rather
                                                // than a Context read from the composition.
                                                Toast.makeText(MyApplication.instance, "暂未开放", Toast.LENGTH_SHORT).show()
                                            }
                                        }
                                    } else {
                                        // 普通跳转
                                        onNavigate(item.url)
                                    }
                                },
                            contentAlignment = Alignment.Center //..垂直居中
                        ) {
                            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                                // ContentScale.Crop fills the 36dp square and cuts off the edges
                                // of icons that are not square.
                                Image(
                                    painter = painterResource(item.icon),
                                    contentDescription = stringResource(R.string.my_smw_image_desc),
                                    modifier = Modifier.size(36.dp),
                                    contentScale = ContentScale.Crop
                                )
                                Text(
                                    text = item.label,
                                    style = TextStyle(color = Color(0xFF000000), fontSize = 11.sp, fontFamily = pingFangFamily)
                                )
                            }
                        }
                    }
                }
             }
            }
    }
}


/**
 * Demo with placeholder data: the strings "Item 1" to "Item 20", each drawn with the same drawable
 * and with no click handling.
 */
@Composable
fun LazyRowExample() {
    // Example list of items
    val items = (1..20).map { "Item $it" }

    Column {
    // Unlike the scrolling Row above, LazyRow composes only the tiles that are visible.
    // contentPadding adds 4dp at each end and 16dp above and below.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(items) { item ->
            Box(
                modifier = Modifier.width(48.dp).height(58.dp),
                contentAlignment = Alignment.Center // 使内容垂直居中
            ) {
                // The Box is fixed at 48dp wide, so longer labels wrap within that width.
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(
                        painter = painterResource(R.drawable.pink), // Replace with your drawable resource
                        contentDescription = stringResource(R.string.my_smw_image_desc),
                        modifier = Modifier.size(36.dp),
                        contentScale = ContentScale.Crop
                    )
                        Text(text = item)
                    }
                }
        }
    }
    }
}
