/*
 * Draws the sell landing page and routes its entries. HomeScreen is a layout driven by its
 * arguments: it takes the order count and click callbacks and draws a top half with the logo,
 * cumulative volume and slogan, and a bottom half with two entry cards and a round back button.
 * SellScreen supplies those callbacks. Its recycle entry first asks InfoChitchatModel whether the
 * report check passes, then whether the user is a merchant, and picks the "recycleMerchant" or
 * "publish/" route; when the check fails it opens a confirm dialog instead. ExampleUsage and
 * SellScreenBase draw HomeScreen with fixed data, and showAlertDialog builds a view-based
 * AppCompat dialog.
 */
package com.selvalin.pages

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.selvalin.R
import com.selvalin.components.CustomConfirmDialog
import com.selvalin.viewModel.CouponViewModel
import com.selvalin.viewModel.InfoChitchatModel
import com.selvalin.viewModel.InfoViewModel

/**
 * Add icon sized down to 18 dp and tinted black, with "添加" as its content description.
 */
@Composable
private fun addButtonPadded() {
    Icon(
        Icons.Filled.Add,
        "添加",
        modifier = Modifier.size(18.dp),
        tint = Color.Black,
    )
}

/**
 * Prompt text asking whether to upload goods, in a plain column.
 */
@Composable
private fun uploadTipRow() {
    Column {
        Text("检测到你并未上传商品，是否上传商品")
    }
}

/**
 * Add icon at its default size, tinted black, for use inside a Row.
 */
@Composable
private fun RowScope.addButton() {
    Icon(
        Icons.Filled.Add,
        "添加", tint = Color.Black,
    )
}


/**
 * Draws HomeScreen with the fixed count "1,234" and no-op callbacks. onSellIconClick keeps its
 * default, and the model comes from viewModel().
 */
@Composable
fun ExampleUsage() {
    HomeScreen(
        productOrder = "1,234",
        onPublishClick = {},
        onRecycleClick = {},
        onBackClick = {}
    )
}

/**
 * 首页
 */
@Composable
fun HomeScreen(
    productOrder: String? = null,
    onPublishClick: () -> Unit = {},
    onRecycleClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onSellIconClick: () -> Unit = {},
    model: InfoViewModel = viewModel()
) {
    val context = LocalContext.current
    val useInfo by model.useInfoState.collectAsState()

    // ✅ Compose 背景渐变
    val backgroundBrush = Brush.verticalGradient(
        colors = listOf(
            Color(0xFFFFF2CE),
            Color(0xFFFFFFFF)
        ),
        startY = 0f,
        endY = 500f
    )

    // ✅ 整体背景
    Box(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF5F5F5))
        )

        // The gradient runs from the first colour at y 0 to white at y 500 px and is clamped after
        // that, so the column is plain white further down.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundBrush)
                .padding(16.dp)
        ) {
            // ✅ 上半部分内容
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text column all the width left after the spacer and the
                // character image.
                Column(modifier = Modifier.weight(1f)) {
                    // ✅ 大 Logo
                    Image(
                        painter = painterResource(id = R.drawable.mm),
                        contentDescription = "Logo",
                        modifier = Modifier
                            .width(180.dp)
                            .height(35.dp)
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // ✅ 累计成交量
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .background(
                                Brush.linearGradient(
                                    colors = listOf(
                                        Color(0xFFFFD768),
                                        Color(0xFFFFFFFF)
                                    ),
                                    start = Offset(0f, 0.5f),
                                    end = Offset(Float.POSITIVE_INFINITY, 0.5f)
                                )
                            )
                            .padding(horizontal = 16.dp)
                    ) {
                        // The start and end offsets share y 0.5 and run x from 0 to infinity,
                        // which makes the linear gradient horizontal across the full width of the
                        // box.
                        Row(
                            modifier = Modifier.height(28.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "累计成交量",
                                modifier = Modifier.padding(end = 8.dp),
                                color = Color.Black,
                                fontSize = 12.sp,
                                fontFamily = FontFamily(Font(R.font.pingfangziti))
                            )

                            // A null productOrder shows "-", and the value is drawn in the bold
                            // numeric font.
                            Text(
                                text = productOrder ?: "-",
                                color = Color.Black,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily(Font(R.font.misans))
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(12.dp))

                    // ✅ 文案
                    Text(
                        text = "安全可靠 · 隐私保护 · 终身永久包赔",
                        modifier = Modifier.padding(top = 8.dp),
                        color = Color.Gray,
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.pingfangziti))
                    )
                }

                // The character image next to this spacer is capped at 120 dp wide and cropped to
                // fill its 147 dp height.
                Spacer(modifier = Modifier.width(16.dp))

                // ✅ 角色图片
                Image(
                    painter = painterResource(id = R.drawable.wawa),
                    contentDescription = "Character",
                    modifier = Modifier
                        .height(147.dp)
                        .widthIn(max = 120.dp),
                    contentScale = ContentScale.Crop,
                )
            }

            // ✅ 下半部分占满剩余空间
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // The upper row and this column both have weight 1f, so after the outer padding
                // each takes half of the height.
                Spacer(modifier = Modifier.height(16.dp))

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // ✅ 挂牌代售
                    Card(
                        modifier = Modifier.clickable { onPublishClick() },
                        shape = RoundedCornerShape(12.dp),
                        elevation = 4.dp
                    ) {
                        // This Box carries onSellIconClick, which SellScreen routes to "forSale";
                        // the card around it carries onPublishClick.
                        Box(
                            modifier = Modifier
                                .background(
                                    Brush.horizontalGradient(
                                        colors = listOf(
                                            Color(0xFF63F1E1),
                                            Color(0xFFDBFEC2)
                                        )
                                    )
                                )
                                .clickable { onSellIconClick() }
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(94.dp)
                                    .padding(16.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Icon and title block on the left; SpaceBetween in the parent row
                                // pushes the arrow to the right edge.
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Image(
                                        painter = painterResource(id = R.drawable.baobao),
                                        contentDescription = "Sell Icon",
                                        modifier = Modifier.size(40.dp)
                                    )

                                    Spacer(modifier = Modifier.width(8.dp))

                                    Column {
                                        Text(
                                            text = "挂牌代售",
                                            color = Color.Black,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Bold,
                                            fontFamily = FontFamily(Font(R.font.pingfangziti))
                                        )

                                        Text(
                                            text = "省心挂牌，高效代售",
                                            color = Color.Black,
                                            fontSize = 12.sp,
                                            fontFamily = FontFamily(Font(R.font.pingfangziti))
                                        )
                                    }
                                }

                                Icon(
                                    painter = painterResource(id = R.drawable.arrow2),
                                    contentDescription = "Arrow",
                                    modifier = Modifier.size(16.dp),
                                    tint = Color.Black
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(12.dp))

                    // ✅ 立即回收
                    Card(
                        shape = RoundedCornerShape(12.dp),
                        elevation = 4.dp
                    ) {
                        // The whole gradient box is the tap target for onRecycleClick, over a
                        // fixed 94 dp row.
                        Box(
                            modifier = Modifier
                                .background(
                                    Brush.horizontalGradient(
                                        colors = listOf(
                                            Color(0xFFFFD770),
                                            Color(0xFFFFED94)
                                        )
                                    )
                                )
                                .clickable { onRecycleClick() }
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(94.dp)
                                    .padding(16.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Image(
                                        painter = painterResource(id = R.drawable.tutu),
                                        contentDescription = "Recycle Icon",
                                        modifier = Modifier.size(40.dp)
                                    )

                                    Spacer(modifier = Modifier.width(8.dp))

                                    Column {
                                        Text(
                                            text = "立即回收",
                                            color = Color.Black,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Bold,
                                            fontFamily = FontFamily(Font(R.font.pingfangziti))
                                        )

                                        Text(
                                            text = "审核成功急速打款",
                                            color = Color.Black,
                                            fontSize = 12.sp,
                                            fontFamily = FontFamily(Font(R.font.pingfangziti))
                                        )
                                    }
                                }

                                Icon(
                                    painter = painterResource(id = R.drawable.arrow1),
                                    contentDescription = "Arrow",
                                    modifier = Modifier.size(16.dp),
                                    tint = Color.Black
                                )
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(40.dp))

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    // The round back button, centred below the cards, calls onBackClick.
                    XBackComposable(onClick = onBackClick)
                }
            }
        }
    }
}


@Composable
fun SellScreen(
    navController: NavController,
    model: InfoChitchatModel = viewModel(),
    couponModel: com.selvalin.viewModel.CouponViewModel = viewModel()
) {
    val context = LocalContext.current

    // Set when the report check fails; both dialog buttons clear it before they navigate.
    var showDialog by remember { mutableStateOf(false) }
    Column {
        HomeScreen(
            productOrder = couponModel.productOrder.toString(),
            onPublishClick = {
                Toast.makeText(context, "请联系客服", Toast.LENGTH_SHORT).show()
            },
            onRecycleClick = {
                // ✅ 立即回收
                model.checkReportAndNavigate { passed ->
                    if (passed) {
                        // Merchant status is fetched only after the check passes: merchants go to
                        // the merchant list and everyone else goes to the publish form.
                        model.infoChitchat { isMerchant ->
                            if (isMerchant) {
                                navController.navigate("recycleMerchant")
                            } else {
                                navController.navigate("publish/")
                            }
                        }
                    } else {
                        // A failed check opens the dialog instead of navigating.
                        showDialog = true
                    }
                }
            },
            onBackClick = { navController.navigate("home") },
            onSellIconClick = { navController.navigate("forSale") }
        )
    }

    // ✅ 公共弹窗
    CustomConfirmDialog(
        show = showDialog,
        title = "提示",
        onOk = {
            showDialog = false
            model.infoChitchat { isMerchant ->
                if (isMerchant) {
                    // Confirming in the dialog routes the same way as a passed check, so the user
                    // can still continue; cancelling leads to "forSale".
                    navController.navigate("recycleMerchant")
                } else {
                    navController.navigate("publish/")
                }
            }
        },
        onDismiss = {
            showDialog = false
            navController.navigate("forSale")
        }
    ) {  }
}

/**
 * Preview entry for the light theme on a white background.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
    name = "Light Mode"
)
@Composable
fun SellScreenBase() {
    val context = LocalContext.current
    // An endY of infinity spreads the gradient over the whole height of the column.
    val backgroundBrush = Brush.verticalGradient(
        colors = listOf(
            Color(0xFFFFF2CE),
            Color(0xFFFFFFFF)
        ),
        startY = 0f,
        endY = Float.POSITIVE_INFINITY
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundBrush)
    ) {
        // Fixed count and no-op callbacks; the model still comes from the default viewModel().
        HomeScreen(
            productOrder = "1,234",
            onPublishClick = {},
            onRecycleClick = {},
            onBackClick = {},
            onSellIconClick = {}
        )
    }
}

/**
 * A 48 dp circular button with zero content padding, so the arrow icon stays centred at its
 * default size. The AutoMirrored arrow flips in right-to-left layouts.
 */
@Composable
fun XBackComposable(
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = Modifier.size(48.dp), // ⭐ 核心：控制整体大小
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFF2F2F2)),
        contentPadding = PaddingValues(0.dp)
    ) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null
        )
    }
}

@Composable
fun XBackComposable2(
    onClick: () -> Unit
) {
    IconButton(onClick = { onClick() }) { Text(text = "") }
}

/**
 * Builds a view-based dialog from androidx.appcompat, which needs a Context with an AppCompat
 * theme. It has only a positive button, so closing the dialog any other way skips onConfirm.
 */
fun showAlertDialog(
    context: Context,
    title: String = "提示",
    message: String = "暂未开放，请联系客服",
    confirmText: String = "确认",
    onConfirm: () -> Unit = {}
) {
    val builder = AlertDialog.Builder(context)
    builder.setTitle(title)
    builder.setMessage(message)
    // The button label comes from confirmText. Every argument has a default, so a call with only
    // the context shows the 提示 message with a 确认 button.
    builder.setPositiveButton(confirmText) { dialog, _ ->
        dialog.dismiss()
        // Runs after dismiss, so a follow-up action starts with the dialog already gone.
        onConfirm()
    }
    // show both creates and displays the dialog; the builder is not kept for reuse.
    builder.show()
}
