/*
 * Lets a buyer propose a lower price for a listed item and send it with a stock phrase.
 * BargainingPopup draws a trigger button that either opens the offer sheet at once (when visible
 * is true) or, for a logged-in user, hands the current offer, item, phrase and seller id to
 * BargainingViewModel.showPop with callbacks that open the sheet or go to a group conversation.
 * Inside the sheet a single Int state, bargaining, is written by both the typed BargainingField
 * and the Slider, and the percent, tint colours, priceLevel and hint text are all recomputed from
 * it. The submit button passes that offer and the phrase picked in a second sheet to reBargaining
 * or launchBargaining. getRainbowColor turns a 0–100 percent into a colour on a four-stop
 * gradient, and md5Hex returns a padded hexadecimal MD5 string.
 */
package com.selvalin.components

import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.selvalin.R
import com.selvalin.api.ApiConfig
import com.selvalin.viewModel.BargainingViewModel
import java.math.BigInteger
import java.security.MessageDigest
import kotlin.math.roundToInt

/**
 * Single-line numeric text field with no decoration besides an optional placeholder, whose width
 * follows its text instead of filling the parent. It holds no state: value comes from the caller
 * and every edit goes to onValueChange, so the caller decides whether a keystroke is kept. The
 * 32.sp bold dinpro style is written twice, once for measuring and once for drawing; changing one
 * without the other lets the width drift from the drawn text.
 */
@Composable
fun BargainingField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None
) {
    // Measure the current text so the field is exactly as wide as its content
    val textMeasurer = rememberTextMeasurer()
    // An empty value is measured as a single space so the field keeps a non-zero width and the
    // cursor and placeholder still have room.
    val textLayoutResult = textMeasurer.measure(
        text = if (value.isEmpty()) " " else value,
        style = TextStyle(
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.dinpro))
        )
    )
    // Measured with dinpro, the same font the field below draws with, so this width follows
    // the drawn text's metrics.
    val textWidth = with(LocalDensity.current) { textLayoutResult.size.width.toDp() }

    // Cursor colour matches the black text style below.
    val cursorBrush = SolidColor(Color.Black)

    // The extra 2.dp beyond the measured width leaves space for the cursor after the last digit.
    // keyboardType Number only picks the on-screen keyboard and does not filter what arrives in
    // onValueChange, so callers still have to parse and check each value.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .width(textWidth + 2.dp)
            .background(Color.Transparent),
        textStyle = TextStyle(
            color = Color.Black,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.dinpro))
        ),
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
        singleLine = true,
        visualTransformation = visualTransformation,
        cursorBrush = cursorBrush,
        decorationBox = { innerTextField ->
            Box {
                // The placeholder draws only while value is empty and shares the Box with the text
                // field, so both start at the same top-left origin.
                if (value.isEmpty() && placeholder != null) {
                    placeholder()
                }
                innerTextField()
            }
        }
    )
}

/**
 * Trigger button plus the two bottom sheets for making an offer. Offers are whole yuan, and the
 * slider runs from minPrice (80% of price, rounded) to price. With visible set, the button reads
 * 重新出价 and only opens the sheet; otherwise it reads 砍价 and checks login first. The sheet's 发起砍价
 * button calls reBargaining when visible is true and launchBargaining otherwise.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BargainingPopup(
    price: Double,
    item: GoodType,
    visible: Boolean = false,
    onDismiss: () -> Unit = {},
    onSubmit: suspend (String, Any) -> Unit = { _, _ -> },
    onNavigate: (String, String) -> Unit = { _, _ -> },
    viewModel: BargainingViewModel = viewModel(),
    navController: NavController
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Measured pixel width of the 8.5折 label; it starts at 0, so the discount labels are placed
    // uncentred until that label has been measured.
    var labelWidth by remember { mutableStateOf(0f) }
    // Width of the ruler row in pixels, written by onGloballyPositioned after layout; the discount
    // labels stay hidden while it is 0.
    var sliderWidthPx by remember { mutableStateOf(0) }
    val density = LocalDensity.current
    // Both sheets skip the half-expanded state and open fully; each has its own state because the
    // phrase sheet is opened from inside the offer sheet and sits above it.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val phraseSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Four-stop gradient painted behind the slider as its track; getRainbowColor uses the same
    // four RGB values, so the card tint roughly matches the track colour under the thumb.
    val rainbowBrush = remember {
        Brush.horizontalGradient(
            listOf(
                Color(0xFF8186FF),
                Color(0xFF91DCFF),
                Color(0xFFFFB555),
                Color(0xFFFF4444)
            )
        )
    }

    // Keyed on Unit, so getData runs once when the popup enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.getData()
    }

    // Holds a nullable Result; the login check below treats null, a failed Result and a null id
    // alike as logged out.
    val userInfo by viewModel.useInfoState.collectAsState()
    var showSheet by remember { mutableStateOf(false) }
    var submitting by remember { mutableStateOf(false) }
    // Floor of the slider range. Example: price 199 gives 159.2, rounded to 159.
    val minPrice = (0.8 * price).roundToInt()
    // Starting offer is 95% of price, rounded; keyed on price so a new price resets the offer.
    // Example: price 199 gives 189.05, so 189.
    var bargaining by remember(price) { mutableStateOf((price * 0.95).roundToInt()) }
    val interactionSource = remember { MutableInteractionSource() }
    // Becomes false after a typed offer below minPrice and true again after any accepted in-range
    // offer; it gates the submit button.
    var bargainingInput = remember { mutableStateOf(true) }

    // Fixed phrases offered in the 捎句话 sheet; the selected one is sent together with the offer.
    val remindList = remember {
        listOf(
            "很喜欢这个号，您看这个价格方便出吗？",
            "学生党，攒钱不容易，这个价望老板成全",
            "交个朋友，这个价格您看能行吗？",
            "很有诚意，同意的话我马上付款。",
            "老板，这个价格能出吗？城心要"
        )
    }
    // Defaults to the first phrase and lives at popup level, so a chosen phrase stays selected
    // when the offer sheet is closed and reopened.
    var remindItem = remember { mutableStateOf(remindList.get(0)) }
    // Controls whether the phrase picker sheet is shown.
    var expanded = remember { mutableStateOf(false) }

    // Seller id passed to every view-model call; falls back to ApiConfig.SALES_CUSTOMER_SERVICE
    // when the item has no memberId. Recomputed only when item changes.
    val sellerId = remember(item) {
        item.memberId?.toString() ?: ApiConfig.SALES_CUSTOMER_SERVICE
    }

    // Position of the offer between the minimum and the original price, in percent
    val percent by remember(bargaining) {
        // coerceAtLeast(1.0) keeps the divisor positive when price and minPrice round to the same
        // value, e.g. price 2 gives minPrice 2. Example: price 100 and offer 95 give (95 − 80) /
        // 20 × 100 = 75. Offers below minPrice or above price clamp to 0 and 100.
        derivedStateOf {
            ((bargaining - minPrice) / (price - minPrice).coerceAtLeast(1.0) * 100).toFloat().coerceIn(0f, 100f)
        }
    }
    // Same hue as the fully opaque colour but at 0.3 alpha, which becomes alpha byte 76; it feeds
    // the card background tint.
    val lightColor by remember(bargaining) { derivedStateOf { getRainbowColor(percent, 0.3f) } }
    val color by remember(bargaining) { derivedStateOf { getRainbowColor(percent, 1.0f) } }
    // Rebuilt whenever the offer changes: fades from lightColor at the card's top-left to
    // transparent at (300, 400) pixels, so the tint moves from blue toward red as the offer nears
    // the original price.
    val backgroundBrush = remember(bargaining) {
        Brush.linearGradient(
            colors = listOf(lightColor, Color.Transparent),
            start = Offset.Zero,
            end = Offset(300f, 400f)
        )
    }

    // 0..3: how close the offer is to the original price
    val priceLevel = remember(bargaining, price) {
        // Int divided by Double, so the ratio is fractional. Example: price 199 and the starting
        // offer 189 give 0.9497, which is level 2 even though the default offer is nominally 95%.
        val ratio = bargaining / price
        when {
            ratio < 0.85 -> 0
            ratio < 0.9 -> 1
            ratio < 0.95 -> 2
            else -> 3
        }
    }

    Button(
        onClick = {
            if (visible) {
                // A repeat offer skips the login check and the view-model call and just opens the
                // offer sheet.
                showSheet = true
            } else {
                // Logs the user id, or the text "null" when there is none.
                Log.d("TAG", userInfo?.getOrNull()?.id.toString())
                // Not logged in: show 请先登录 and go to the login route instead of opening anything.
                if (userInfo?.getOrNull()?.id == null) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show()
                    navController.navigate("login")
                } else {
                    // The view model gets the current offer as text, the item, the selected phrase
                    // and the seller id, plus two callbacks: one opens the offer sheet, the other
                    // opens the group conversation. The group name goes through Uri.encode so
                    // characters such as / or spaces cannot split the route path; the group id is
                    // inserted as is.
                    viewModel.showPop(
                        bargaining.toString(),
                        item,
                        remindItem.value,
                        sellerId,
                        { showSheet = true },
                        { groupId, groupName ->
                            navController.navigate("conversationPage/group/" + groupId + "/" + Uri.encode(groupName) + "/")
                        }
                    )
                }
            }
        },
        modifier = Modifier.fillMaxWidth(),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp
        ),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFF4F4F4)),
        contentPadding = PaddingValues(start = 8.dp, top = 0.dp, end = 8.dp)
    ) {
        // Label follows visible: 重新出价 for a repeat offer, 砍价 for the first one.
        Text(
            text = if (visible) "重新出价" else "砍价",
            color = Color.Black,
            fontFamily = FontFamily(Font(R.font.pingfangziti1))
        )
    }

    // The offer sheet exists only while showSheet is true; swiping it away, tapping the scrim or
    // the close icon sets it back to false and removes it, while the offer and phrase survive
    // because their state is held above the sheet.
    if (showSheet) {

        // Transparent container with no drag handle, so only the white card and the header row
        // laid over it are visible.
        ModalBottomSheet(
            onDismissRequest = { showSheet = false },
            sheetState = sheetState,
            containerColor = Color.Transparent,
            dragHandle = null
        ) {
            // The Box stacks the card column and the header row; the row is drawn second so it
            // sits on top, and the column's 14.dp top padding plus the header image's −14.dp
            // offset let that image stick out above the card.
            Box {
                Column(modifier = Modifier.padding(top = 14.dp)) {

                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        shape = RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp),
                        colors = CardDefaults.cardColors(containerColor = Color.White)
                    ) {
                        // Top padding of 40.dp leaves room under the header row that overlays the
                        // card.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(backgroundBrush)
                                .padding(top = 40.dp)
                        ) {
                            // Content column: price entry, hint, slider with ruler, phrase row and
                            // submit button, in that order.
                            Column(modifier = Modifier.padding(start = 20.dp, top = 24.dp, end=20.dp, bottom=16.dp)){
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ){
                                    // Currency sign at 14.sp sits left of the 32.sp editable
                                    // number.
                                    Text(
                                        text="￥",
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = FontFamily(Font(R.font.pingfangziti1))
                                    )
                                    Spacer(modifier = Modifier.width(2.dp))
                                    // The field shows the Int state as text. Input that does not
                                    // parse as Int (empty, non-digit or beyond Int range) is
                                    // dropped, so deleting the last digit leaves the previous
                                    // number on screen. Example with price 100: typing 120 shows a
                                    // toast and snaps to 100; typing 70 keeps 70 but disables
                                    // submit; typing 90 is kept and enables it.
                                    BargainingField(value="${bargaining}",
                                        onValueChange = { newValue ->

                                            if (newValue.toIntOrNull() != null) {
                                                // An offer above the price is replaced by the
                                                // rounded price. An offer below minPrice is still
                                                // stored, with bargainingInput set to false, which
                                                // disables 发起砍价. Offers inside the range, typed or
                                                // from the slider, set the flag back to true.
                                                if(newValue.toInt() > price.roundToInt()) {
                                                    // The toast names the allowed range, e.g.
                                                    // 还价必须在80元与100元之间 for price 100.
                                                    Toast.makeText(context, "还价必须在" + minPrice + "元与" + price.roundToInt() + "元之间", Toast.LENGTH_SHORT).show()
                                                    bargainingInput.value = true
                                                    bargaining = price.roundToInt()
                                                } else if(newValue.toInt() < minPrice) {
                                                    Toast.makeText(context, "还价必须在" + minPrice + "元与" + price.roundToInt() + "元之间", Toast.LENGTH_SHORT).show()
                                                    bargainingInput.value = false
                                                    bargaining = newValue.toInt()
                                                }else{
                                                    bargainingInput.value = true
                                                    bargaining = newValue.toInt()
                                                }

                                            }
                                        }
                                    )
                                    Spacer(modifier = Modifier.width(2.dp))
                                    // The edit_pan icon has no click handler; editing happens in
                                    // the field beside it.
                                    Image(
                                        painter = painterResource(id = R.drawable.edit_pan),
                                        contentDescription = stringResource(R.string.my_smw_image_desc),
                                        modifier = Modifier.size(12.dp),
                                        contentScale = ContentScale.Crop
                                    )
                                }

                                Spacer(modifier = Modifier.height(8.dp))

                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The when yields a composable lambda, so the emoji is chosen
                                    // here and drawn after the hint text further down.
                                    val levelIcon: @Composable () -> Unit = when (priceLevel) {
                                        0 -> { { Text(text = "😱", fontSize = 12.sp) } }
                                        1 -> { { Text(text = "🤔", fontSize = 12.sp) } }
                                        2 -> { { Text(text = "😊", fontSize = 12.sp) } }
                                        else -> { { Text(text = "😍", fontSize = 12.sp) } }
                                    }
                                    val levelText = when (priceLevel) {
                                        0 -> "屠龙刀慎用，卖家可能直接拒绝"
                                        1 -> "价格有希望，卖家可能会还价"
                                        2 -> "价格很到位，卖家看到会心动"
                                        else -> "诚意满满，离成交很近了"
                                    }
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Text(
                                            text = levelText,
                                            fontSize = 12.sp,
                                            fontFamily = FontFamily(Font(R.font.pingfangziti1))
                                        )
                                        Spacer(modifier = Modifier.width(6.dp))
                                        levelIcon()
                                    }
                                }

                                Spacer(modifier = Modifier.height(12.dp))

                                Column {
                                    // The slider spans minPrice..price and writes rounded whole
                                    // yuan into the same state as the text field, so dragging also
                                    // clears a below-minimum flag. Its own tracks and ticks are
                                    // made transparent so only the rainbow bar drawn behind it
                                    // shows.
                                    Slider(
                                        value = bargaining.toFloat(),
                                        onValueChange = { newValue ->
                                            bargainingInput.value = true
                                            bargaining = newValue.roundToInt()
                                        },
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(40.dp)
                                            .drawBehind {
                                                // Track bar 8.dp tall, centred vertically in the
                                                // 40.dp slider, with fully rounded ends because the
                                                // corner radius is half the height.
                                                val trackHeight = 8.dp.toPx()
                                                drawRoundRect(
                                                    brush = rainbowBrush,
                                                    topLeft = Offset(0f, center.y - trackHeight / 2),
                                                    size = Size(size.width, trackHeight),
                                                    cornerRadius = CornerRadius(trackHeight / 2, trackHeight / 2)
                                                )
                                            },
                                        valueRange = minPrice.toFloat()..price.toFloat(),
                                        colors = SliderDefaults.colors(
                                            thumbColor = Color.White,
                                            activeTrackColor = Color.Transparent,
                                            inactiveTrackColor = Color.Transparent,
                                            disabledActiveTrackColor = Color.Transparent,
                                            disabledInactiveTrackColor = Color.Transparent,
                                            activeTickColor = Color.Transparent,
                                            inactiveTickColor = Color.Transparent
                                        )
                                    )

                                    // Ruler graphic between the slider and the price labels; it
                                    // has no behaviour.
                                    Image(
                                        painter = painterResource(id = R.drawable.ruler),
                                        contentDescription = null
                                    )

                                    // Measures the full row width once it is laid out; that width
                                    // is the scale for the discount labels.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .onGloballyPositioned { coordinates ->
                                                sliderWidthPx = coordinates.size.width
                                            }
                                    ) {
                                        // Converts the measured pixels to dp; 0.dp until the first
                                        // layout pass reports a width.
                                        val rulerWidth = with(density) { sliderWidthPx.toDp() }
                                        Text(
                                            text = "￥" + minPrice,
                                            modifier = Modifier.align(Alignment.CenterStart),
                                            fontSize = 10.sp,
                                            fontFamily = FontFamily(Font(R.font.pingfangziti1))
                                        )
                                        // Skips the discount labels until the width is known, so
                                        // they do not all stack at the left edge on the first
                                        // frame.
                                        if (sliderWidthPx > 0) {
                                            // Discount labels placed at their relative position on the ruler
                                            Text(
                                                text = "8.5折",
                                                modifier = Modifier.onGloballyPositioned { coordinates ->
                                                    labelWidth = coordinates.size.width.toFloat()
                                                }.offset {
                                                    with(density) {
                                                        val halfLabel = labelWidth.toDp() / 2
                                                        // Left edge = fraction along the range × row width −
                                                        // half the label width. Example with price 100 and
                                                        // minimum 80: (85 − 80) / 20 = 0.25, so the label
                                                        // centres a quarter of the way across. Only this
                                                        // label is measured, and its width is reused to
                                                        // centre the 9折 and 9.5折 labels.
                                                        IntOffset((((0.85f * price - minPrice) / (price - minPrice)).toFloat() * rulerWidth - halfLabel).roundToPx(), 0)
                                                    }
                                                },
                                                fontSize = 10.sp,
                                                fontFamily = FontFamily(Font(R.font.pingfangziti1))
                                            )
                                            Text(
                                                text = "9折",
                                                modifier = Modifier.offset {
                                                    with(density) {
                                                        val halfLabel = labelWidth.toDp() / 2
                                                        // Same formula at 90%: with price 100 and minimum
                                                        // 80, (90 − 80) / 20 = 0.5, the middle of the row.
                                                        IntOffset((((0.9f * price - minPrice) / (price - minPrice)).toFloat() * rulerWidth - halfLabel).roundToPx(), 0)
                                                    }
                                                },
                                                fontSize = 10.sp,
                                                fontFamily = FontFamily(Font(R.font.pingfangziti1))
                                            )
                                            Text(
                                                text = "9.5折",
                                                modifier = Modifier.offset {
                                                    with(density) {
                                                        val halfLabel = labelWidth.toDp() / 2
                                                        // At 95%: (95 − 80) / 20 = 0.75 for price 100. The
                                                        // ends of the row carry the minimum and maximum
                                                        // labels, aligned to start and end.
                                                        IntOffset((((0.95f * price - minPrice) / (price - minPrice)).toFloat() * rulerWidth - halfLabel).roundToPx(), 0)
                                                    }
                                                },
                                                fontSize = 10.sp,
                                                fontFamily = FontFamily(Font(R.font.pingfangziti1))
                                            )
                                        }
                                        // Shows the rounded price, which is the slider's upper
                                        // bound.
                                        Text(
                                            text = "￥" + price.roundToInt(),
                                            modifier = Modifier.align(Alignment.CenterEnd),
                                            fontSize = 10.sp,
                                            fontFamily = FontFamily(Font(R.font.pingfangziti1))
                                        )
                                    }
                                }

                                Spacer(modifier = Modifier.height(12.dp))

                                // Tapping the phrase row sets expanded, which opens the second
                                // sheet. The clickable comes after the 10.dp vertical padding, so
                                // that outer margin does not react to taps while the grey
                                // background area does.
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 10.dp)
                                        .clickable {
                                            expanded.value = true
                                        }
                                        .background(Color(0x61D9D9D9), RoundedCornerShape(8.dp))
                                        .padding(horizontal = 12.dp, vertical = 8.dp)
                                ) {
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(vertical = 6.dp),
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Row(verticalAlignment = Alignment.CenterVertically) {
                                            Image(
                                                painter = painterResource(id = R.drawable.chat_bagin),
                                                contentDescription = null,
                                                modifier = Modifier.size(16.dp)
                                            )
                                            Spacer(modifier = Modifier.width(2.dp))
                                            // Current phrase, kept to one line.
                                            Text(
                                                text = remindItem.value,
                                                fontSize = 12.sp,
                                                fontFamily = FontFamily(Font(R.font.pingfangziti1)),
                                                maxLines = 1
                                            )
                                        }
                                        Image(
                                            painter = painterResource(id = R.drawable.arrow_down),
                                            contentDescription = null,
                                            modifier = Modifier.size(12.dp)
                                        )
                                    }
                                }

                                Spacer(modifier = Modifier.height(16.dp))

                                // Sends the offer as a Double together with the phrase and the
                                // original price; the first callback given to both calls is empty.
                                // The button is enabled only while submitting is false and
                                // bargainingInput is true.
                                Button(
                                    onClick = {
                                        if (visible) {
                                            // Repeat offer: the view model also gets a callback
                                            // that sends a message to a target with a trailing
                                            // lambda calling getData, a callback that sets
                                            // showSheet, and one that runs the caller's onDismiss.
                                            viewModel.reBargaining(
                                                item,
                                                sellerId,
                                                bargaining.toDouble(),
                                                remindItem.value,
                                                price,
                                                {},
                                                { targetId, content -> viewModel.sendMessage(targetId, content) { viewModel.getData() } },
                                                { showSheet = it },
                                                { onDismiss() }
                                            )
                                        } else {
                                            // First offer: passes a callback that navigates to the
                                            // group conversation with the URL-encoded group name,
                                            // the same route the trigger button uses.
                                            viewModel.launchBargaining(
                                                item,
                                                sellerId,
                                                bargaining.toDouble(),
                                                remindItem.value,
                                                price,
                                                {},
                                                { groupId, groupName ->
                                                    navController.navigate("conversationPage/group/" + groupId + "/" + Uri.encode(groupName) + "/")
                                                }
                                            )
                                        }
                                    },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(32.dp),
                                    enabled = !submitting && bargainingInput.value,
                                    colors = ButtonDefaults.buttonColors(
                                        backgroundColor = Color(0xFFFFBB00),
                                        contentColor = Color.Black
                                    ),
                                    contentPadding = PaddingValues(start = 8.dp, end = 8.dp)
                                ) {
                                    Text(
                                        text = "发起砍价",
                                        fontFamily = FontFamily(Font(R.font.pingfangziti1))
                                    )
                                }

                                Spacer(modifier = Modifier.height(16.dp))
                            }
                        }
                    }
                }

                // Header row laid over the top of the card: title image on the left, original
                // price beside it, close icon on the right.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 4.dp, top = 16.dp, end = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row {
                        // Raised by 14.dp so it overhangs the card's top edge, matching the 14.dp
                        // padding on the card column.
                        Image(
                            painter = painterResource(id = R.drawable.fa_qi_kan_jia),
                            contentDescription = stringResource(R.string.my_smw_image_desc),
                            modifier = Modifier
                                .width(140.dp)
                                .wrapContentHeight()
                                .offset(y = (-14).dp),
                            contentScale = ContentScale.Fit
                        )
                        // price.toInt() truncates, so 99.6 shows as 原价￥99.
                        CustomText(
                            "原价￥" + price.toInt(),
                            12.sp,
                            Color(0xFF666666),
                            modifier = Modifier.padding(start = 4.dp, top = 16.dp),
                            fontFamily = FontFamily(Font(R.font.pingfangziti1))
                        )
                    }
                    // The close icon hides the offer sheet without touching the offer value.
                    Image(
                        painter = painterResource(id = R.drawable.x),
                        contentDescription = stringResource(R.string.my_smw_image_desc),
                        modifier = Modifier
                            .size(12.dp)
                            .clickable { showSheet = false },
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }

    // Phrase picker sheet, shown while expanded is true; dismissing it only clears expanded and
    // keeps the current phrase.
    if (expanded.value) {

        ModalBottomSheet(
            onDismissRequest = { expanded.value = false },
            sheetState = phraseSheetState,
            containerColor = Color.White,
            dragHandle = null
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(4.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    CustomText("捎句话", 18.sp, fontWeight = FontWeight.Bold)
                }

                Spacer(modifier = Modifier.height(8.dp))
                HorizontalDivider(color = Color(0x0A000000))
                Spacer(modifier = Modifier.height(8.dp))

                Column {
                    // One row per phrase, each followed by a faint divider.
                    remindList.forEach { option ->
                        Column {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 4.dp)
                                    .clickable {
                                        // Choosing a phrase stores it and closes the picker in one
                                        // tap; the offer sheet underneath stays open.
                                        remindItem.value = option
                                        expanded.value = false
                                    }
                                    .padding(8.dp),
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {

                                // The selected phrase is bold and gets a check icon. Matching is
                                // by string value, so the list needs distinct phrases for only one
                                // row to be marked.
                                Text(
                                    text = option,
                                    fontWeight = if (option == remindItem.value) FontWeight.Bold else FontWeight.Normal,
                                    fontFamily = FontFamily(Font(R.font.pingfangziti1))
                                )
                                if (option == remindItem.value) {
                                    Image(
                                        painter = painterResource(id = R.drawable.check),
                                        contentDescription = null,
                                        modifier = Modifier.size(20.dp)
                                    )
                                }
                            }
                            HorizontalDivider(color = Color(0x0A000000))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Maps a 0–100 percent to a colour by linear interpolation across four RGB stops, with alpha given
 * as a 0–1 fraction. Example: percent 75 gives progress 0.75, scaled 2.25, so segment 2 at 0.25
 * between (255, 181, 85) and (255, 68, 68): r 255, g 181 − 113 × 0.25 = 152.75 → 153, b 85 − 17 ×
 * 0.25 = 80.75 → 81.
 */
fun getRainbowColor(percent: Float, alpha: Float = 0.2f): Color {
    // Out-of-range input is clamped, so negative values give the first stop and values over 100
    // give the last.
    val progress = percent.coerceIn(0f, 100f) / 100f

    // Gradient stops as RGB values: blue -> light blue -> orange -> red
    val colors = listOf(
        Triple(129,  134, 255),
        Triple(145, 220, 255),
        Triple(255, 181, 85),
        Triple(255,  68,  68),
    )

    // Calculate which segment we're in
    val segmentCount = colors.size - 1
    val scaledProgress = progress * segmentCount
    // Truncation picks the lower stop; at exactly 100 percent this is 3, the last stop, with
    // segmentProgress 0.
    val segmentIndex = scaledProgress.toInt()
    val segmentProgress = scaledProgress - segmentIndex

    // Get the two colors for interpolation
    val color1 = colors[segmentIndex]
    // For index 3 the next index would be 4, past the end of the list, so it is held at 3 and both
    // colours are the last stop.
    val color2 = colors[if (segmentIndex + 1 > segmentCount) segmentCount else segmentIndex+1]

    // Linear interpolation between adjacent colors
    val r = (color1.first + (color2.first - color1.first) * segmentProgress).roundToInt()
    val g = (color1.second + (color2.second - color1.second) * segmentProgress).roundToInt()
    val b = (color1.third + (color2.third - color1.third) * segmentProgress).roundToInt()

    // Alpha is truncated: 0.3 gives 76.5 → 76, and 1.0 gives 255.
    return Color(r,g,b,((alpha * 255).toInt()))
}

suspend fun createRongGroup(
    groupId: String,
    groupName: String,
    extProfile: Map<String, String>,
    memberIds: List<String>
): ApiResponse<Unit> {
    return ApiResponse(200, null, Unit)
}

suspend fun dismissGroup(groupId: String): ApiResponse<Unit> {
    return ApiResponse(200, null, Unit)
}

suspend fun transferGroupOwner(groupId: String, newOwnerId: String): ApiResponse<Unit> {
    return ApiResponse(200, null, Unit)
}

suspend fun sendRongMessageGroup(groupId: String, content: Any) {
}

/**
 * Hex MD5 of the UTF-8 bytes of input, always 32 lowercase characters.
 */
fun md5Hex(input: String): String {
    // getInstance hands back a fresh digest object on each call, so calls share no digest state.
    val md = MessageDigest.getInstance("MD5")
    val digest = md.digest(input.toByteArray(Charsets.UTF_8))
    // Signum 1 reads the 16 digest bytes as a non-negative number, so a first byte of 0x80 or more
    // does not produce a minus sign.
    val no = BigInteger(1, digest)
    // toString(16) drops leading zeros, e.g. a digest starting with byte 0x0F gives 31 digits;
    // padStart restores the full 32.
    return no.toString(16).padStart(32, '0')
}
