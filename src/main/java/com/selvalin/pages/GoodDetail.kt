/*
 * Renders the detail screen for one listed item with Jetpack Compose, plus a small product-code
 * check. GoodDetail is the entry point: it reads the item from DetailViewModel and lays out a
 * sticky TopBar, ProductDetailCard, the attribute and description sections, one image per album
 * URL, an attribute table and the transaction-process card in a LazyColumn, while Scaffold pins
 * BottomBar below. BottomBar and ProductDetailCard get DetailViewModel through viewModel()
 * defaults, so they share GoodDetail's instance when they have the same ViewModelStoreOwner. Album
 * URLs come from a JSON string parsed on each composition. Tapping an image opens a preview
 * dialog, and a selection in DescContent scrolls the list to the matching image by a fixed item
 * offset.
 */
package com.selvalin.pages

import android.content.ClipData
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboardManager as LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvalin.R
import com.selvalin.components.BargainingPopup
import com.selvalin.components.GoodType
import com.selvalin.components.PreviewImageDialog
import com.selvalin.components.detail.DescContent
import com.selvalin.components.detail.DescTable
import com.selvalin.components.detail.GoodPoints
import com.selvalin.components.iconComp.GetGuaranteed
import com.selvalin.viewModel.CategoryPropertyViewModel
import com.selvalin.viewModel.CategoryPropertyViewModelFactory
import com.selvalin.viewModel.DetailViewModel
import com.selvalin.viewModel.InfoChitchatModel
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * Draws up to maxShow overlapping circles, then a "+N" badge when avatars has more entries. Each
 * circle moves left by index * overlap and rises by index in zIndex, so later circles cover
 * earlier ones. Offsets move drawing only, not measurement, so the Row keeps the full
 * un-overlapped width. With TopBar's values (size 16dp, overlap 4dp, four entries, maxShow 3),
 * circles are laid out at 0, 16 and 32dp but drawn at 0, 12 and 24dp. The "+1" badge is laid out
 * at 48dp and drawn at 36dp.
 */
@Composable
fun AvatarGroup(
    avatars: List<Any>,
    maxShow: Int = 3,
    size: Dp = 32.dp,
    overlap: Dp = 8.dp
) {
    // maxShow must not be negative, because take throws IllegalArgumentException for a negative
    // count. A maxShow of 0 draws no circles, and the badge shows the full size.
    val displayAvatars = if (avatars.size > maxShow) avatars.take(maxShow) else avatars

    Row(
        modifier = Modifier.height(size),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // index sets both the left shift and the stacking order. Each slot draws the same bundled
        // logo drawable, cropped to a circle with diameter size.
        displayAvatars.forEachIndexed { index, avatar ->
            // 头像依次向左重叠，后面的叠在上层
            Box(
                modifier = Modifier
                    .offset(x = -index * overlap)
                    .zIndex(index.toFloat())
            ) {
                AsyncImage(
                    model = R.drawable.home_account_logo,
                    contentDescription = null,
                    modifier = Modifier
                        .size(size)
                        .clip(CircleShape)
                        .border(0.dp, Color(0xFF666666), CircleShape),
                    contentScale = ContentScale.Crop
                )
            }
        }

        // The badge appears only when entries were cut off, and its text is avatars.size -
        // maxShow, so four entries with maxShow 3 give "+1". It is shifted by displayAvatars.size
        // * overlap, exactly as the next avatar would be, so it overlaps the last circle the same
        // way. Its zIndex of 4f sits above indices 0 to 2, used with the default maxShow.
        if (avatars.size > maxShow) {
            Box(
                modifier = Modifier
                    .offset(x = -displayAvatars.size * overlap)
                    .size(size)
                    .clip(CircleShape)
                    .zIndex(4f)
                    .background(Color.DarkGray),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "+${avatars.size - maxShow}",
                    color = Color.LightGray,
                    fontSize = 6.sp
                )
            }
        }
    }
}


/**
 * Returns true only when productCode starts with an uppercase "T" and its second character is not
 * a letter. Examples: "T123" gives true, "TA12" false, "t123" false, "X123" false and "" false. A
 * code of just "T" also passes, because there is no second character to reject it.
 */
fun checkProductCode(item: GoodType): Boolean {
    val code = item.productCode
    return when {
        code.startsWith("T") -> {
            val characters = code.toCharArray()
            // getOrNull yields null past the end, and null == true is false, so a missing second
            // character counts the same as a non-letter.
            if (characters.getOrNull(1)?.isLetter() == true) {
                return false
            }
            true
        }

        else -> {
            false
        }
    }
}

/**
 * Bottom action strip: a favourite toggle on the left, then bargaining, consult and buy controls
 * sharing the rest of the width. It keeps no state of its own. isCollect and the three callbacks
 * come from the caller, while the bargaining popup reads the current item straight from model. In
 * GoodDetail, onBuy navigates to the AmountPaid route with the item id.
 */
@Composable
fun BottomBar(
    isCollect: Boolean,
    onCollect: () -> Unit,
    onConsult: () -> Unit,
    onBuy: () -> Unit,
    model: DetailViewModel = viewModel(),
    navController: NavController
) {
    // navigationBarsPadding comes before background, so the gray fill is painted only inside the
    // inset and leaves the system navigation area uncovered.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .background(Color.LightGray)
            .padding(start = 8.dp, end = 8.dp, bottom = 4.dp)
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping only calls onCollect. The icon and label change color only after the caller
            // recomposes this bar with a new isCollect.
            Column(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .clickable { onCollect() },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // tint recolors the drawable with one flat color, so each favourite drawable shows
                // gold when collected and blue otherwise.
                Icon(
                    painter = painterResource(
                        if (isCollect) R.drawable.favourite_ac else R.drawable.favourite
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = if (isCollect) Color(0xFFFFBB00) else Color.Blue
                )
                Text(
                    text = "收藏",
                    color = if (isCollect) Color(0xFFFFBB00) else Color.Blue,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // The three weights split the width left after the two 8dp spacers in the ratio 0.3 :
            // 0.3 : 0.7. Bargaining and consult each get about 23% and buy about 54%.
            Row(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(modifier = Modifier.weight(0.3f)) {
                    // Both price and item come from model.uiState.data, so the popup shows
                    // whatever item the ViewModel currently holds, not a value passed in by the
                    // caller.
                    BargainingPopup(
                        price = model.uiState.data.price,
                        item = model.uiState.data,
                        navController = navController
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // The three elevation values cover default, pressed and disabled, so the buttons
                // stay flat in every state. The extra 2dp bottom content padding lifts the label
                // slightly.
                Button(
                    onClick = { onConsult() },
                    modifier = Modifier.weight(0.3f),
                    elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFF4F4F4)),
                    contentPadding = PaddingValues(8.dp, 0.dp, 8.dp, 2.dp)
                ) {
                    Text(text = "咨询", fontSize = 16.sp)
                }
                Spacer(modifier = Modifier.width(8.dp))
                Button(
                    onClick = { onBuy() },
                    modifier = Modifier.weight(0.7f),
                    elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFFFBB00)),
                    contentPadding = PaddingValues(8.dp, 0.dp, 8.dp, 2.dp)
                ) {
                    Text(text = "立即购买", fontSize = 16.sp)
                }
            }
        }
    }
}


/**
 * A 16dp by 1dp line placed between process steps. In TransactionProcess's vertically centered
 * Row, the 14dp bottom padding lifts the line toward the middle of the step icons rather than the
 * middle of icon plus caption.
 */
@Composable
fun DividerStep() {
    Box(modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 14.dp)) {
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .width(16.dp)
                .background(Color(0x95666666))
        )
    }
}

/**
 * One process step: a 40dp icon from a drawable resource id above a 12sp caption, centered
 * horizontally.
 */
@Composable
fun ProcessStep(icon: Int, text: String) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
        )
        Text(
            text = text,
            color = Color(0xFF333333),
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.pingfangziti)),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Header card for one item, built from three layers stacked at the top-left of one Box. A 50dp
 * gradient banner carries a verification badge on the right. A tab 66% wide holds the copyable
 * product code. A white panel pushed down 34dp overlaps both and holds the price, listing age,
 * guarantee row, title and tags. index picks the listing-age label, and model is read only for its
 * isTe flag.
 */
@Composable
fun ProductDetailCard(data: GoodType, index: Int, model: DetailViewModel = viewModel()) {
    val gradientColors = listOf(
        Color(0xFFFCF1D4),
        Color(0xFFFFFFFF)
    )
    val textColor = Color(0xFF333333)
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    Box(modifier = Modifier.padding(8.dp)) {
        // Box draws its children in declaration order, so this banner sits behind the code tab and
        // the white panel.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .padding(top = 4.dp)
                .background(
                    brush = Brush.linearGradient(
                        colors = gradientColors,
                        start = Offset(Float.POSITIVE_INFINITY, 0f),
                        end = Offset(0f, 0f)
                    ),
                    shape = RoundedCornerShape(4.dp)
                ),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.gold_shell),
                    contentDescription = null,
                    modifier = Modifier.height(26.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "已完成实名认证",
                    color = Color(0xFF5B3E00),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.pingfangziti))
                )
            }
        }

        // The outer clip limits everything inside to 60dp high and 66% of the card width. The
        // inner white box takes 56% of that, about 37% of the card, giving the tab's left part a
        // solid background under the image.
        Box(
            modifier = Modifier
                .height(60.dp)
                .fillMaxWidth(0.66f)
                .clip(RoundedCornerShape(8.dp))
                .clipToBounds()
        ) {
            Box(
                modifier = Modifier
                    .height(60.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxWidth(0.56f)
                    .background(Color.White)
                    .clipToBounds()
            )
            // ContentScale.None draws the image at its own size, and with the 10dp shift any
            // overflow is cut by the enclosing box's clip.
            Image(
                painter = painterResource(R.drawable.sub),
                contentDescription = stringResource(R.string.my_smw_image_desc),
                modifier = Modifier
                    .height(34.dp)
                    .fillMaxWidth(0.9f)
                    .offset(x = 10.dp),
                contentScale = ContentScale.None
            )
            Row(
                modifier = Modifier
                    .height(40.dp)
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 点击复制商品编号
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(0xFFF2F2F2))
                        .padding(horizontal = 6.dp, vertical = 4.dp)
                        .clickable {
                            // clickable follows padding in the chain, so only the area inside the
                            // 6dp and 4dp padding reacts to taps. The copy and the toast run in a
                            // coroutine from rememberCoroutineScope, which is cancelled when the
                            // card leaves composition. The clip is labelled "productCode" and
                            // holds the bare code, without the label text shown on screen.
                            scope.launch {
                                clipboard.setClip(
                                    ClipEntry(ClipData.newPlainText("productCode", data.productCode))
                                )
                                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show()
                            }
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "商品编号：${data.productCode}",
                        color = textColor,
                        fontSize = 11.sp,
                        fontFamily = FontFamily(Font(R.font.pingfangziti))
                    )
                    Box(modifier = Modifier.padding(start = 4.dp)) {
                        Image(
                            painter = painterResource(R.drawable.copy),
                            contentDescription = stringResource(R.string.my_smw_image_desc),
                            modifier = Modifier
                                .height(12.dp)
                                .width(12.dp),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 34.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White)
        ) {
            Column(
                modifier = Modifier.padding(12.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // isTe is compared with the string "1", and any other value falls to the
                        // special-offer branch. Here toInt() truncates rather than rounds. The
                        // struck-through figure is derived: for a price of 1450, 1450 × 1.05 =
                        // 1522.5, then ÷ 100 = 15.225, roundToInt gives 15, and × 100 gives 1500.
                        if (model.isTe == "1") {
                            Text(
                                text = "￥",
                                color = Color(0xFFFF2045),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily(Font(R.font.dinpro))
                            )
                            Text(
                                text = data.price.toInt().toString(),
                                color = Color(0xFFFF2045),
                                fontSize = 28.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily(Font(R.font.dinpro))
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            // 划线原价：现价上浮 5% 后取整到百位
                            Text(
                                text = "￥${(data.price * 1.05 / 100.0).roundToInt() * 100}",
                                color = Color.Gray,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = FontFamily(Font(R.font.dinpro)),
                                textDecoration = TextDecoration.LineThrough
                            )
                        } else {
                            // A null specialOffer counts as 0. A positive offer becomes the large
                            // red figure, with price struck through beside it. Otherwise price
                            // appears alone and is not struck through. Both values print with
                            // their own toString, not truncated like the branch above.
                            if ((data.specialOffer ?: 0) > 0) {
                                Text(
                                    text = "￥",
                                    color = Color(0xFFFF2045),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(Font(R.font.dinpro))
                                )
                                Text(
                                    text = "${data.specialOffer}",
                                    color = Color(0xFFFF2045),
                                    fontSize = 28.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(Font(R.font.dinpro))
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                Text(
                                    text = "￥${data.price}",
                                    color = Color.Gray,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = FontFamily(Font(R.font.dinpro)),
                                    textDecoration = TextDecoration.LineThrough
                                )
                            } else {
                                Text(
                                    text = "￥",
                                    color = Color(0xFFFF2045),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(Font(R.font.dinpro))
                                )
                                Text(
                                    text = "${data.price}",
                                    color = Color(0xFFFF2045),
                                    fontSize = 28.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(Font(R.font.dinpro))
                                )
                            }
                        }
                    }

                    when {
                        // index chooses the age label: 0 shows "just published", 1 to 72 shows
                        // "within N hours", and anything above 72 shows "-". A negative index
                        // renders nothing in this slot. Both callers in this file pass 1, so the
                        // screen shows the one-hour text.
                        index == 0 -> {
                            Text(
                                text = "刚刚发布",
                                color = Color(0xFF808080),
                                fontSize = 12.sp,
                                fontFamily = FontFamily(Font(R.font.pingfangziti))
                            )
                        }

                        index in 1..72 -> {
                            Text(
                                text = "${index}小时内发布",
                                color = Color(0xFF808080),
                                fontSize = 12.sp,
                                fontFamily = FontFamily(Font(R.font.pingfangziti))
                            )
                        }

                        index > 72 -> {
                            Text(
                                text = "-",
                                color = Color(0xFF808080),
                                fontSize = 12.sp,
                                fontFamily = FontFamily(Font(R.font.pingfangziti))
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(8.dp))

                Row(verticalAlignment = Alignment.CenterVertically) {
                    GetGuaranteed(data)
                }

                Spacer(modifier = Modifier.height(8.dp))

                // The product code is prefixed in brackets, and the title is cut at two lines with
                // an ellipsis.
                Text(
                    text = "[${data.productCode}] ${data.name}",
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleMedium
                )

                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The chip's two labels are fixed strings rather than fields of data, split by
                    // a 10dp divider.
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(Color(0xFFF8F8F8))
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "绝地求生",
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(R.font.pingfangziti))
                        )
                        VerticalDivider(
                            modifier = Modifier
                                .padding(horizontal = 8.dp)
                                .height(10.dp)
                                .width(1.dp),
                            color = Color(0xFFD9D9D9)
                        )
                        Text(
                            text = "steam账号",
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(R.font.pingfangziti))
                        )
                    }
                    Row {
                        Image(
                            painter = painterResource(R.drawable.detail_icon),
                            contentDescription = stringResource(R.string.my_smw_image_desc),
                            modifier = Modifier
                                .width(56.59.dp)
                                .height(16.dp),
                            contentScale = ContentScale.Crop
                        )
                    }
                }

                Spacer(modifier = Modifier.height(8.dp))
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
    }
}


/**
 * Loads url through Coil with a target size equal to the window's container width. That width is
 * in pixels, which is the unit ImageRequest.Builder.size takes. The request is rebuilt on every
 * recomposition, whereas ResizedAsyncImageSimple remembers its request per url.
 * allowHardware(false) asks Coil for software bitmaps. Memory and disk caching are both on, so
 * reloading the same url can be served from cache.
 */
@Composable
fun ResizedAsyncImage(url: String) {
    val context = LocalContext.current
    val windowInfo = LocalWindowInfo.current
    val density = LocalDensity.current
    val screenWidth = windowInfo.containerSize.width

    // 创建一个带有固定宽度的 ImageRequest
    val request = ImageRequest.Builder(context)
        .data(url)
        .apply {
            allowHardware(false)
            // The single-Int overload of size sets width and height to the same value, so the
            // target is a square one screen-width wide.
            size(screenWidth)
            memoryCachePolicy(CachePolicy.ENABLED)
            diskCachePolicy(CachePolicy.ENABLED)
        }
        .build()

    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(8.dp)),
        contentScale = ContentScale.Crop
    )
}

/**
 * Shows the same rounded, full-width image as ResizedAsyncImage, but sets no target size. The
 * caller's modifier comes first in the chain, so a clickable passed in covers the whole image
 * area.
 */
@Composable
fun ResizedAsyncImageSimple(
    url: String,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    // Keyed on url, so recomposition reuses the request and only a new url builds another. The
    // context captured at the first build is kept until then.
    val request = remember(url) {
        ImageRequest.Builder(context)
            .data(url)
            .apply {
                allowHardware(false)
                memoryCachePolicy(CachePolicy.ENABLED)
                diskCachePolicy(CachePolicy.ENABLED)
            }
            .build()
    }

    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(8.dp)),
        contentScale = ContentScale.Crop
    )
}


/**
 * Header row holding a back button, overlapping avatars, a random viewer count, a divider and
 * count followed by "人想要". count is shown as passed, and both callers here pass 10. With four
 * entries and maxShow 3, AvatarGroup draws three circles and a "+1" badge.
 */
@Composable
fun TopBar(count: Int, onBack: () -> Unit) {
    val arr = listOf('U', 'W', 'A', 'S')
    val diameter = 16.dp
    val length = 4.dp

    // 外层容器
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .padding(horizontal = length, vertical = length),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 返回按钮
        IconButton(onClick = onBack) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null
            )
        }
        // 头像组
        AvatarGroup(
            avatars = arr,
            maxShow = 3,
            size = diameter,
            overlap = length
        )
        // A random count below 100, and never fewer than the avatars drawn beside it.
        Text(
            text = "${Random.nextInt(arr.size, 100)}人正在浏览",
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The row is 44dp high with 4dp padding, leaving 36dp of content height. VerticalDivider
        // fills that height, so 12dp of padding at each end leaves a 12dp line.
        VerticalDivider(
            modifier = Modifier
                .padding(vertical = 12.dp)
                .width(1.dp),
            color = Color(0xFFD9D9D9)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "$count 人想要",
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Static section: a heading, the five-step strip and the numbered notices, all inside 16dp
 * padding.
 */
@Composable
fun TransactionDetailCard() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Text(
            text = "交易流程",
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(modifier = Modifier.height(8.dp))
        TransactionProcess()
        TransactionProcessDesc()
    }
}

/**
 * Five steps (order, account check, rebinding, contract, done) joined by four DividerStep lines
 * and centered as a group. Adding or reordering steps means keeping a DividerStep between each
 * pair.
 */
@Composable
fun TransactionProcess() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ProcessStep(
            icon = R.drawable.a,
            text = "下单",
        )
        DividerStep()
        ProcessStep(
            icon = R.drawable.b,
            text = "验号",
        )
        DividerStep()
        ProcessStep(
            icon = R.drawable.c,
            text = "换绑",
        )
        DividerStep()
        ProcessStep(
            icon = R.drawable.d,
            text = "合同",
        )
        DividerStep()
        ProcessStep(
            icon = R.drawable.e,
            text = "完成",
        )
    }
}

/**
 * Five fixed notices covering off-platform dealing, who answers for listing accuracy, screenshots
 * after payment, minors and the lack of no-reason returns. spacedBy puts 8dp between consecutive
 * texts only, while the 16dp top padding separates them from the step strip.
 */
@Composable
fun TransactionProcessDesc() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = "1. 请勿私下联系卖家交易，防止被骗。",
            color = Color(0xFF666666),
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
        Text(
            text = "2. 所展示的商品供求信息由买卖双方自行提供，其真实性、准确性和合法性由信息发布人负责。",
            color = Color(0xFF666666),
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
        Text(
            text = "3. 买家付款后可与客服联系查看帐号最新截图，商品信息真实性由卖家负责。因网易游戏和微信游戏特殊性，商品信息由卖家实时截图提供。",
            color = Color(0xFF666666),
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
        Text(
            text = "4. 国家法律规定，未成年人不能参与虚拟物品交易。",
            color = Color(0xFF666666),
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
        Text(
            text = "5. 本平台提供的数字化商品根据商品性质不支持七天无理由退货及三包服务。",
            color = Color(0xFF666666),
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.pingfangziti))
        )
    }
}

/**
 * Preview-only screen. It builds one GoodType from positional sample values and renders TopBar and
 * the card stack, without Scaffold, BottomBar or the LazyColumn. The arguments must follow
 * GoodType's constructor order exactly, because any change there shifts every value.
 */
@Preview(showBackground = true)
@Composable
fun GoodDetailDemo() {
    val arr = listOf('U', 'W', 'A', 'S')

    val type1 = GoodType(
        222221L,
        0L,
        "2025-09-30 12:45:33",
        "2025-09-30 12:45:33",
        3310,
        "绝地求生",
        "4级孙悟空M24 4级无信号M4 1级午夜惊魂98K 1级魔咒之力Mk12 1级妖魔之触ACE 品红色烟雾弹 布加迪跑车 5张图纸 3490聚合物 活动绿东 发光手臂 拉风龙 丸子头 西游记 脏辫 青海摇 小兔学院 ",
        "",
        "https://cos.example/account/2025/09/30/5c2dd3cf-a61a-4854-957c-c7f58ae119f9.jpg",
        "1972885503833337858",
        1L,
        1L,
        0L,
        0L,
        1450.0,
        0L,
        "❤找回包赔❤皮肤：4级孙悟空M24 4级无信号M4 1级午夜惊魂98K 1级魔咒之力Mk12 1级妖魔之触ACE ...",
        "[15162,15150,15140,8314,14975,8329,15144,15002,8355,15137,15130,15012,101]",
        "[\"https://cos.example/account/2025/09/30/281c277b-489a-432b-af9b-74cdbf87ffac.jpg\"]",
        null,
        2L,
        null,
        "2025-09-30 12:45:33",
        "ZxAB1234",
        "是-信誉等级四-二阶段- steam账号",
        "1",
        false,
        null,
        null,
        null,
        false,
        false,
        6L,
        1L,
        null,
        null,
        null,
        "Zx",
        " steam账号",
        101L,
        1L,
        "mge",
        1L,
        "seller01",
        "seller01",
        null,
        null,
        1L,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        0L,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null
    )

    // The factory is remembered, so recomposition does not create a new one. viewModel uses the
    // factory only when no CategoryPropertyViewModel exists yet for this owner, and later calls
    // return the stored instance.
    val factory = remember { CategoryPropertyViewModelFactory(type1) }
    val viewModel = viewModel<CategoryPropertyViewModel>(factory = factory)
    // uiState2 supplies attrArr to GoodPoints and attrList to DescTable, the same two values
    // GoodDetail reads from DetailViewModel.uiState2.
    val uiState2 = viewModel.uiState

    Column {
        Box(modifier = Modifier.background(Color.LightGray)) {
            TopBar(10) {}
        }
        Column(modifier = Modifier.background(Color(0xFFF2F2F2))) {
            ProductDetailCard(type1, 1)
            GoodPoints(type1, uiState2.attrArr);
            DescContent(data = type1, onClick = {});
            DescTable(list = uiState2.attrList)
        }
    }
}


/**
 * Full detail screen. Everything shown about the item comes from model.uiState.data, and model1 is
 * used only to decide whether the consult chat may open. The opt-in is for stickyHeader in the
 * LazyColumn below.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GoodDetail(
    navController: NavController,
    model: DetailViewModel = viewModel(),
    model1: InfoChitchatModel = viewModel()
) {

    val context = LocalContext.current
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    var isLoading by remember { mutableStateOf(false) }
    var currentIndex by remember { mutableIntStateOf(0) }
    val uiState2 = model.uiState2

    // albumPics holds a JSON array of image URLs, and null is treated as "[]". Any exception
    // during parsing is printed and yields an empty list, so the image section simply has no
    // items. For example, "[\"a.jpg\",\"b.jpg\"]" yields two image items. The parse is not
    // remembered and runs on every recomposition of GoodDetail.
    val list: List<String> = try {
        Gson().fromJson(
            model.uiState.data.albumPics ?: "[]",
            object : TypeToken<List<String>>() {}.type
        )
    } catch (E: Exception) {
        E.printStackTrace()
        emptyList()
    }

    // showSheet and lastUrl together drive the preview dialog. A tapped image stores its url and
    // sets showSheet, and the dialog's dismiss callback clears it.
    var showSheet by remember { mutableStateOf(false) }
    var lastUrl by remember { mutableStateOf("") }
    rememberLazyListState()

    //第一次调用
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once when GoodDetail enters composition and never on
        // recomposition. It runs again only if the screen leaves and re-enters composition.
        model.uv()
    }
    LaunchedEffect(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) {}

    // The content Box applies Scaffold's innerPadding, which keeps the list clear of the bottom
    // bar.
    Scaffold(
        bottomBar = {
            BottomBar(
                model.isCollect,
                onCollect = { model.collectDo() },
                onConsult = {
                    model1.infoChitchat { isOpen ->
                        if (isOpen) {
                            // model1.infoChitchat reports through its callback whether chat is
                            // open. Only when it is does this navigate to the conversation route,
                            // whose last segment is the current item's id. Otherwise a short toast
                            // says chat is not yet available and to contact support.
                            navController.navigate("conversationPage/private/155/小助手/${model.uiState.data.id}")
                        } else {
                            Toast.makeText(context, "暂未开放，请联系客服", Toast.LENGTH_SHORT).show()
                        }
                    }
                },
                onBuy = {
                    navController.navigate("AmountPaid/${model.uiState.data.id}")
                },
                navController = navController
            )
        }
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding)) {
            Column {
                LazyColumn(
                    modifier = Modifier.background(Color(0xFFF2F2F2)),
                    state = listState
                ) {
                    // The sticky header stays pinned while the list scrolls, and its back action
                    // pops the back stack. It is list item 0, which the scroll offset below
                    // counts.
                    stickyHeader {
                        Box(modifier = Modifier.background(Color.LightGray)) {
                            TopBar(10) {
                                navController.popBackStack()
                            }
                        }
                    }
                    item {
                        // Passing 1 as index makes the card show the one-hour age label.
                        ProductDetailCard(model.uiState.data, 1)
                    }
                    item {
                        GoodPoints(model.uiState.data, uiState2.attrArr)
                    }
                    item {
                        // currentIndex is remembered state handed back as index, so DescContent
                        // receives the last selection on every recomposition.
                        DescContent(
                            data = model.uiState.data,
                            onClick = { selected ->
                                currentIndex = selected
                                isLoading = true
                                // 滚动到对应的详情图片
                                coroutineScope.launch {
                                    // List positions are header 0, card 1, GoodPoints 2 and
                                    // DescContent 3, so album image k is item k + 4. A selection
                                    // of 0 scrolls to item 4, the first image. Adding or removing
                                    // any item above the images means changing this 4. An
                                    // out-of-range selection skips the scroll but still resets
                                    // isLoading.
                                    if (selected in list.indices) {
                                        listState.animateScrollToItem(selected + 4)
                                    }
                                    isLoading = false
                                }
                            },
                            index = currentIndex
                        )
                    }
                    // One list item per parsed URL, identified by position because no key is
                    // given. Tapping an image records its url and opens the preview dialog.
                    items(list) { url ->
                        ResizedAsyncImageSimple(
                            url,
                            Modifier.clickable {
                                lastUrl = url
                                showSheet = true
                            }
                        )
                    }
                    item {
                        // The table comes after the images, so its position shifts with the album
                        // size. Only the items above the images have fixed positions.
                        DescTable(model.uiState.data, uiState2.attrList)
                    }
                    item {
                        TransactionDetailCard()
                    }
                }
            }

            // Declared after the Column in the same Box, so the dialog is composed over the list.
            // It stays open until its dismiss callback resets showSheet.
            if (showSheet) {
                PreviewImageDialog(lastUrl) {
                    showSheet = false
                }
            }
        }
    }

}
