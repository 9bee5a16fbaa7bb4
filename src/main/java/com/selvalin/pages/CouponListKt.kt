/*
 * Renders a coupon list screen with Jetpack Compose. CouponListBase collects two state flows from
 * CouponViewModel: a list of coupon pages and a map of coupon items keyed by type string. It draws
 * each page entry with CouponCard, which looks up its matching map entry and keeps its own toggle
 * for an inline rule panel. A tap on a card's use button is reported back through a callback, and
 * CouponListBase turns it into one shared centered popup showing the redeem code. Tapping that
 * popup copies the text to the clipboard, closes it and shows a toast. Both entry points here pass
 * a null id, so the popup path is the one taken.
 */
package com.selvalin.pages

import android.content.ClipData
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboardManager as LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.selvalin.R
import com.selvalin.components.CouponListHeader
import com.selvalin.viewModel.CouponListItem
import com.selvalin.viewModel.CouponListPage
import com.selvalin.viewModel.CouponViewModel
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch

/**
 * Parses a "yyyy-MM-dd HH:mm:ss" timestamp, adds one calendar year and returns only the date part.
 * For example, "2024-03-15 08:30:00" gives "2025-03-15". On a leap day, plusYears clamps to the
 * last valid day, so "2024-02-29 10:00:00" gives "2025-02-28". Input in any other shape throws
 * DateTimeParseException, and the only caller guards against null and empty values only.
 */
@Composable
fun AddOneYear(dateString: String): String {
    // 1. 定义输入的解析器
    val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    // 2. 定义输出的目标格式
    val outputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    // 执行转换
    return LocalDateTime.parse(dateString, inputFormatter)
        .plusYears(1) // 重点：这里直接进行日期加法
        .format(outputFormatter)
}

/**
 * Draws one coupon card from a page entry. The money shown on the left comes from the page entry,
 * while the money passed to onUseCoupon comes from the matching couponListData entry. The card
 * toggles a rule panel that sits below it.
 */
@Composable
fun CouponCard(
    item: CouponListPage,
    couponListData: Map<String, CouponListItem>,
    id: String?,
    onClick: (String) -> Unit,
    onUseCoupon: (String, String) -> Unit
) {
    // Each card has its own panel toggle, held by remember. If the card scrolls out of the
    // LazyColumn and is disposed, the toggle resets to closed.
    val showPopup = remember { mutableStateOf(false) }
    // The map key is the type's string form, so a null type looks up the key "null". A missing
    // entry leaves couponItem null, and the use button then passes the text "null" as the money.
    val couponItem = couponListData[item.type.toString()]
    // 外层 padding+优惠券

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = if (showPopup.value) 42.dp else 8.dp)
    ) {
        // popover 弹窗
        if (showPopup.value) {
            // The rule panel is drawn before the card and shifted 42dp down, so the card paints over
            // its top and the rule shows below the card. While it is open, the outer bottom padding
            // grows from 8dp to 42dp to make room for it below the card.
            Column(
                modifier = Modifier
                    .matchParentSize()
                    .offset(y = 42.dp)
                    .background(Color(0xFFFFF7ED), shape = RoundedCornerShape(0.dp, 0.dp, 8.dp, 8.dp))
                    .padding(top = 10.dp),
                verticalArrangement = Arrangement.Bottom
            ) {
                // The 42dp height matches both the panel offset and the enlarged bottom padding,
                // so the rule text fills exactly the strip that shows below the card. A null rule
                // shows as empty text.
                Text(
                    item.rule ?: "",
                    modifier = Modifier
                        .height(42.dp)
                        .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.pingfangziti))
                )
            }
        }

        // The card is clipped to CouponShape before its background is drawn, so the white fill is
        // cut to that outline. Because this Box comes after the rule panel, it paints over the top
        // of the panel.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(CouponShape(8.dp, 100.dp))
                .background(Color.White, RoundedCornerShape(8.dp))
        ) {
            // 内容区
            Column() {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The price block has a fixed 97dp by 126dp size. Its height matches the 126dp
                    // text column beside it, so both halves of the row line up.
                    Row(
                        modifier = Modifier
                            .height(126.dp)
                            .width(97.dp)
                            .padding(4.dp)
                            .background(Color(0xFFFFF3E0), RoundedCornerShape(8.dp)),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Bottom alignment sets the small currency sign on the same bottom edge as
                        // the 38sp amount instead of centering it.
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Bottom
                        ) {
                            Text(
                                "￥",
                                color = Color(0xFFF04148),
                                fontSize = 18.sp,
                                fontFamily = FontFamily(Font(R.font.pingfangziti)),
                                lineHeight = 30.sp
                            )
                            // A null money value shows as "0".
                            Text(
                                (item.money ?: "0").toString(),
                                color = Color(0xFFF04148),
                                fontSize = 38.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily(Font(R.font.dinpro))
                            )
                        }
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                    // weight(1f) gives this column all the width left after the 97dp price block
                    // and the 4dp spacer. SpaceBetween keeps the name at the top and the expiry
                    // and instructions rows at the bottom.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .height(126.dp)
                            .padding(12.dp),
                        verticalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(
                            item.name ?: "",
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.pingfangziti))
                        )
                        Column() {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 5.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The expiry date is createDate plus one year, so "2024-03-15
                                // 08:30:00" shows as "有效期至：2025-03-15". A null or empty createDate
                                // shows "-".
                                Text(
                                    text = "有效期至：${
                                        if (!item.createDate.isNullOrEmpty()) {
                                            AddOneYear(item.createDate)
                                        } else {
                                            "-"
                                        }
                                    }", color = Color(0xFF666666),
                                    fontSize = 12.sp
                                )
                                // Passes the redeem code and the mapped item's money. A null
                                // redeemCode also becomes the text "null" through toString.
                                Button(
                                    onClick = {
                                        onUseCoupon(item.redeemCode.toString(), couponItem?.money.toString())
                                    },
                                    modifier = Modifier
                                        .height(25.dp)
                                        .clip(RoundedCornerShape(8.dp)),
                                    shape = RoundedCornerShape(16.dp),
                                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFFFBB00)),
                                    contentPadding = PaddingValues(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                                ) {
                                    Text("立即使用")
                                }
                            }
                            HorizontalDivider(color = Color(0x1A000000))
                            // The whole instructions row is the tap target. Each tap flips the
                            // panel and, with it, the outer bottom padding between 8dp and 42dp.
                            Row(
                                modifier = Modifier
                                    .padding(top = 4.dp)
                                    .fillMaxWidth()
                                    .clickable {
                                        showPopup.value = !showPopup.value
                                    },
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    "使用说明",
                                    color = Color(0xFF666666),
                                    fontSize = 12.sp
                                )
                                Box(
                                    modifier = Modifier
                                        .size(16.dp)
                                        .background(Color(0x0D000000), CircleShape),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Image(
                                        painter = painterResource(R.drawable.arrow1_down),
                                        contentDescription = "logo",
                                        modifier = Modifier
                                            .width(16.dp)
                                            .wrapContentSize(),
                                        contentScale = ContentScale.Fit
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Hosts the list and the shared copy popup. With the default argument, the view model comes from
 * viewModel(), scoped to the nearest ViewModelStoreOwner. If id is not null, taps on the use
 * button open nothing.
 */
@Composable
fun CouponListBase(
    id: String? = null,
    onHandleBack: () -> Unit,
    model: CouponViewModel = viewModel()
) {
    val couponListData by model.couponListData.collectAsState()
    val couponPageData by model.couponPageData.collectAsState()
    // One popup serves every card, so only one code shows at a time. The text from the latest tap
    // replaces the earlier one.
    val showPopup = remember { mutableStateOf(false) }
    val popupText = remember { mutableStateOf("") }
    // LocalClipboardManager is imported under the alias LocalClipboard. Its setClip is called
    // inside the coroutine launched from the popup's click handler.
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // 主内容区域
    Column(
         modifier = Modifier
             .fillMaxSize()
             .background(Color(0xFFF2F2F2))  // 设置背景色
             .statusBarsPadding()
             .navigationBarsPadding(),
    ) {

        CouponListHeader(
            "优惠券",
            onHandleBack = onHandleBack,
        )

        // An empty page list shows the "暂无数据" placeholder instead of the LazyColumn.
        if (couponPageData.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "暂无数据",
                    color = Color.Gray,
                )
            }
        } else {
            // 优惠券列表
            LazyColumn() {
                // No item keys are given, so LazyColumn tracks cards by position. If the list
                // changes, a card's remembered panel state stays with its index, not with the
                // coupon.
                items(couponPageData) { itemdata ->
                    CouponCard(
                        itemdata,
                        couponListData,
                        id,
                        { text ->
                            showPopup.value = true
                            popupText.value = text
                        },
                        { redeemCode, _ ->
                            if (id == null) {
                                // The popup opens only when no id was given. The money argument
                                // from the card is ignored here.
                                showPopup.value = true
                                popupText.value = redeemCode
                            }
                        }
                    )

                }

            }
        }
        // onDismissRequest clears the flag, so a tap outside the popup or a back press closes it
        // without copying.
        if (showPopup.value) {

            // 模态框
            Popup(
                alignment = Alignment.Center,
                onDismissRequest = { showPopup.value = false }
            ) {
                // 水平排列图标和文本
                Row(
                    modifier = Modifier
                        .shadow(8.dp, RoundedCornerShape(12.dp))
                        .background(Color.White, RoundedCornerShape(12.dp))
                        .padding(16.dp)
                        .clickable {
                            // The launched block reads popupText before it hides the popup, so the
                            // copied text is the one that was shown. The toast comes last and
                            // confirms the copy.
                            scope.launch {
                                // The clip is plain text with the label "label". Its content is
                                // exactly the displayed redeem code.
                                val clipData = ClipData.newPlainText("label", popupText.value)
                                clipboard.setClip(ClipEntry(clipData))
                                showPopup.value = false
                                Toast.makeText(
                                    context,
                                    "复制成功",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = popupText.value,
                        modifier = Modifier.padding(end = 8.dp),
                        color = Color.Black
                    )
                    // The copy icon is only a visual hint. The click handler sits on the whole
                    // Row, so tapping the text copies it as well.
                    Image(
                        painter = painterResource(R.drawable.copy),
                        contentDescription = stringResource(id = R.string.my_smw_image_desc),
                        modifier = Modifier
                            .height(12.dp)
                            .width(12.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }

    }
}

/**
 * A preview-style caller that passes a null id, a no-op back handler and the default view model.
 */
@Composable

fun CouponListBaseDemo() {
    val  id:String?=null
    CouponListBase(
        id,
        { -> },
    )
}

/**
 * The navigation entry point. Back navigates up, and a null id lets use taps open the copy popup.
 */
@Composable

fun CouponListScreen(navController: NavController) {
    Column() {
        val id:String?=null
        CouponListBase(
            id,
            { -> navController.navigateUp() },
        )
    }
}
