/*
 * Builds a customer-service verification page in Compose. The typed contact ID lives in local
 * state, and the button passes it to VerifyViewModel.verify. The page collects the view model's
 * loginState and shows a result dialog from it. VerifyScreen stacks a back header over the page
 * and maps back to navigateUp, while VerifyScreenBaseDemo shows the page alone. VerifyScreenField
 * is a stateless BasicTextField wrapper: the caller owns its text and it draws its own
 * placeholder.
 */
package com.selvalin.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.selvalin.R
import com.selvalin.components.CouponListHeader
import com.selvalin.viewModel.VerifyViewModel
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * 客服验证页面：输入客服联系ID并发起验证，验证结果以对话框展示。
 */
@Composable
fun ServiceVerificationScreen(model: VerifyViewModel = viewModel()) {

    val context = LocalContext.current

    // collectAsState turns the view model flow into Compose state, so every new loginState value
    // recomposes this function and re-evaluates the dialog branches below; the value may be null.
    val loginState by model.loginState.collectAsState()

    // remember keeps the typed ID across recompositions only; it is not saved, so recreating the
    // activity starts from an empty string.
    var input by remember { mutableStateOf("") }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Drawn first so every later child in the Box paints over it; ContentScale.None keeps the
        // image at its intrinsic size, centered, without scaling to the screen.
        AsyncImage(
            model = R.drawable.ting,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.None
        )
        // offset moves the header 20dp right and 100dp down when drawn, without reserving that
        // space, so it overlaps the form column below instead of pushing it.
        Row(modifier = Modifier.offset(20.dp, 100.dp)) {
            Column {
                Image(
                    painter = painterResource(R.drawable.fangxin),
                    contentDescription = stringResource(R.string.my_smw_image_desc),
                    modifier = Modifier.width(215.dp).height(29.dp)
                )
                Text(
                    "购买交易前进行客服验证，交易安全更放心。",
                    fontSize = 12.sp,
                    lineHeight = 20.sp,
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier.padding(top = 6.dp, bottom = 16.dp).width(200.dp)
                )
            }
            // offset comes after the size modifiers, so the 164dp icon keeps its 164dp slot in the
            // row but is drawn 10dp left and 40dp up, overlapping the text beside it.
            Image(
                painter = painterResource(R.drawable.yz_icon),
                contentDescription = stringResource(R.string.my_smw_image_desc),
                modifier = Modifier.width(164.dp).height(164.dp).offset((-10).dp, (-40).dp),
                contentScale = ContentScale.Crop
            )
        }

        // The outer column centers its child vertically, and the inner column takes half the
        // remaining height; for example, an 800dp-tall Box minus 32dp padding leaves 768dp, giving
        // a 384dp form area centered on the page.
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().fillMaxHeight(0.5f)
            ) {
                Row(
                    modifier = Modifier.padding(start = 18.dp, bottom = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.kefu_logo),
                        contentDescription = stringResource(R.string.my_smw_image_desc),
                        modifier = Modifier.width(30.dp).height(30.dp).padding(end = 6.dp)
                    )
                    Text(
                        "客服验证",
                        fontSize = 16.sp,
                        color = Color.Black,
                        fontFamily = FontFamily(Font(R.font.pingfangziti))
                    )
                }

                Column(
                    modifier = Modifier.padding(start = 18.dp, top = 30.dp, end = 12.dp)
                ) {
                    // The field is driven by input: each keystroke reports the new text, input is
                    // set, and the recomposition feeds it back as value.
                    VerifyScreenField(
                        modifier = Modifier,
                        value = input,
                        onValueChange = { input = it },
                        placeholder = {
                            Text("请输入客服联系ID", fontSize = 14.sp, color = Color.Gray)
                        },
                    )

                    Spacer(Modifier.height(12.dp))

                    // The current text is passed exactly as typed, with no trimming or empty check
                    // at this level, so the result depends only on what verify sets in loginState.
                    Button(
                        onClick = { model.verify(input) },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFBB00))
                    ) {
                        Text("验证")
                    }

                    Spacer(Modifier.height(24.dp))

                    Text(
                        "什么是客服验证",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W800,
                    )
                    Text(
                        "输入客服的联系ID（微信号、QQ等）查询当前是否为官方客服。若无查询结果，请谨慎操作！",
                        modifier = Modifier.padding(top = 8.dp),
                        fontSize = 12.sp,
                        color = Color(0xFF666666),
                    )
                }
            }
        }

        // Success is tested before failure, so only one dialog can appear; a null state or one
        // that is neither shows nothing.
        if (loginState?.isSuccess == true) {
            // onDismissRequest does nothing, so tapping outside or pressing back leaves the dialog
            // up; only the confirm button, through clearLoginState, can change the state that
            // shows it.
            AlertDialog(
                onDismissRequest = {},
                confirmButton = {
                    TextButton(onClick = { model.clearLoginState() }) {
                        Text("确定")
                    }
                },
                title = { Text("验证结果") },
                text = { Text("查询成功") }
            )
        } else if (loginState?.isFailure == true) {
            AlertDialog(
                onDismissRequest = {},
                confirmButton = {
                    TextButton(onClick = { model.clearLoginState() }) {
                        Text("确定")
                    }
                },
                title = { Text("验证结果") },
                text = { Text("查询失败") }
            )
        }
    }
}

/**
 * Screen entry point for navigation: the verification page is drawn first and the header
 * afterwards, so the header sits on top.
 */
@Composable
fun VerifyScreen(navController: NavController) {

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        ServiceVerificationScreen()

        // statusBarsPadding drops the header below the status bar while the page's background
        // still extends beneath it.
        Column(
            modifier = Modifier.statusBarsPadding()
        ) {
            CouponListHeader(
                onHandleBack = { navController.navigateUp() }
            )
        }
    }

}

/**
 * Uses the default viewModel() argument, so it shows the page with no header or navigation.
 */
@Composable
fun VerifyScreenBaseDemo() {
    ServiceVerificationScreen()
}

/**
 * Holds no state of its own; without a caller updating value from onValueChange, typing changes
 * nothing on screen.
 */
@Composable
fun VerifyScreenField(
    modifier: Modifier = Modifier,
    value: String,                              // 文本框内容
    onValueChange: (String) -> Unit,            // 文本变化回调
    placeholder: @Composable (() -> Unit)? = null, // 自定义可组合占位符
) {
    BasicTextField(
        value = value,                      // 绑定文本内容
        onValueChange = onValueChange,      // 文本输入时触发
        textStyle = TextStyle(
            color = Color.Black,
            fontSize = 14.sp,
            fontFamily = FontFamily(
                Font(R.font.pingfangziti1)   // 字体
            )
        ),
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            // 输入框背景色
            .background(Color.LightGray),
        cursorBrush = SolidColor(Color.Black),
        decorationBox = { innerTextField ->   // 自定义输入框结构
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp, vertical = 16.dp)
            ) {
                // The placeholder shows only while the text is empty, in the same padded Box as
                // the real text, so it vanishes on the first typed character; a null placeholder
                // shows no hint.
                if (value.isEmpty() && placeholder != null) {
                    placeholder()             // 渲染可组合对象的hint
                }
                // Must be called exactly once inside decorationBox; it draws the editable text and
                // cursor, and coming after the placeholder puts it on top.
                innerTextField()            // 绘制实际输入文本
            }
        },
    )
}
