/*
 * Builds the consignment listing screen for a game account: a header, a banner and a form whose
 * fields read from and write back into ForSaleViewModel.formState. PublishScreenForSale turns
 * NavController calls into three callbacks and passes them to PublishScreenBaseForSale, which
 * shows a real-name verification dialog if loading user info failed and hosts
 * MultiStepFormForSale. On submit, ForSaleViewModel.validationStep2 receives a callback that
 * passes its result to MakeImageViewModel, and CustomerPopup reads its progress, timer and
 * visibility from that same MakeImageViewModel. SellPriceInfo recomputes the fee, payout and buyer
 * total from the price text on every recomposition.
 */
package com.selvalin.pages

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.selvalin.R
import com.selvalin.components.CouponListHeader
import com.selvalin.components.CustomerPopup
import com.selvalin.components.FormItem
import com.selvalin.components.FormItemType
import com.selvalin.components.FormValue
import com.selvalin.components.SelectItemItemType
import com.selvalin.viewModel.ForSaleViewModel
import com.selvalin.viewModel.MakeImageViewModel
import com.selvalin.viewModel.PublishViewModel
import com.selvalin.viewModel.ReportReleasedRes

// 步骤分隔线组件
@Composable
fun DividerStepPublishForSale() {
    Box(
        modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // A 1dp by 32dp semi-transparent grey bar, inset 8dp on the start, top and end sides.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .width(32.dp)
                .background(color = Color(0x95666666))
        )
    }
}

// 代售表单
@Composable
fun MultiStepFormForSale(
    nav: () -> Unit,
    okNav: () -> Unit,
    onNavigate: (String) -> Unit,
    model: ForSaleViewModel = viewModel(),
    _model: MakeImageViewModel = viewModel()
) {
    val currentStep = remember { mutableStateOf(1) }
    val context = LocalContext.current
    val account = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val needVerify = remember { mutableStateOf(false) }
    val verifyError = remember { mutableStateOf<String?>(null) }
    val nickError = remember { mutableStateOf<String?>(null) }
    // Only this flag is handed to CustomerPopup, which reads it as needMakeImage and sets it back
    // through setNeedMakeImage.
    val captchaNeeded = remember { mutableStateOf(false) }
    val showBottom = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // The radio stores the option's value string, not its label, in tradeType, so the
            // submitted field holds "2", "1" or "7". The validator fails only when nothing is
            // selected.
            FormItem(
                label = "账号来源",
                formItemType = FormItemType.Radio(
                    listOf(
                        SelectItemItemType(value = "2", label = "云帆购买"),
                        SelectItemItemType(value = "1", label = "一手注册"),
                        SelectItemItemType(value = "7", label = "其他平台购买")
                    )
                ),
                value = FormValue.Text(model.formState.tradeType),
                onValueChange = { value ->
                    val text = (value as? FormValue.Text)?.text ?: ""
                    model.formState = model.formState.copy(tradeType = text)
                },
                validator = { value -> if ((value as? FormValue.Text)?.text.isNullOrBlank()) "请选择账号来源" else null }
            )
            // Every field follows the same pattern: it renders from formState, and each edit
            // replaces formState with a copy that changes one property. Input that is not
            // FormValue.Text is stored as an empty string.
            FormItem(
                label = "游戏账号",
                formItemType = FormItemType.Text,
                value = FormValue.Text(model.formState.accountNo),
                onValueChange = { value ->
                    val text = (value as? FormValue.Text)?.text ?: ""
                    model.formState = model.formState.copy(accountNo = text)
                },
                validator = { value -> validateGameAccount(value) }
            )
            FormItem(
                label = "游戏密码",
                formItemType = FormItemType.Text,
                value = FormValue.Text(model.formState.accountPwd),
                onValueChange = { value ->
                    val text = (value as? FormValue.Text)?.text ?: ""
                    model.formState = model.formState.copy(accountPwd = text)
                },
                validator = { value -> validatePassword(value) }
            )
            FormItem(
                label = "价格",
                formItemType = FormItemType.Number,
                value = FormValue.Text(model.formState.cost),
                onValueChange = { value ->
                    val text = (value as? FormValue.Text)?.text ?: ""
                    // 只保留数字
                    model.formState = model.formState.copy(cost = text.filter { it.isDigit() })
                },
                validator = { value -> validatePrice(value) }
            )
            // Placed right under the price field so the fee and payout follow the typed price on
            // each recomposition.
            SellPriceInfo(model.formState.cost)
            // Digits are filtered here as for the price. The only check is that the field is not
            // blank; the value is not compared with the price.
            FormItem(
                label = "心理底价",
                formItemType = FormItemType.Number,
                value = FormValue.Text(model.formState.basePrice),
                onValueChange = { value ->
                    val text = (value as? FormValue.Text)?.text ?: ""
                    // 只保留数字
                    model.formState = model.formState.copy(basePrice = text.filter { it.isDigit() })
                },
                validator = { value -> validateBasePrice(value) }
            )
            FormItem(
                label = "联系号码",
                formItemType = FormItemType.Text,
                value = FormValue.Text(model.formState.phone),
                onValueChange = { value ->
                    val text = (value as? FormValue.Text)?.text ?: ""
                    model.formState = model.formState.copy(phone = text)
                },
                validator = { value -> validatePhone(value) }
            )
            FormItem(
                label = "微信号",
                formItemType = FormItemType.Text,
                value = FormValue.Text(model.formState.wechat),
                onValueChange = { value ->
                    val text = (value as? FormValue.Text)?.text ?: ""
                    model.formState = model.formState.copy(wechat = text)
                },
                validator = { value -> validateWechat(value) }
            )
            // The validator always returns null, so an empty remark never blocks submission.
            FormItem(
                label = "备注",
                formItemType = FormItemType.TextArea,
                value = FormValue.Text(model.formState.remark),
                false,
                onValueChange = { value ->
                    val text = (value as? FormValue.Text)?.text ?: ""
                    model.formState = model.formState.copy(remark = text)
                },
                validator = { value -> null }
            )
            // Submission goes through ForSaleViewModel.validationStep2. Its callback hands the
            // result to MakeImageViewModel.showIsNeedMakeImageForForm, which ties the form to the
            // popup below.
            Button(
                onClick = {
                    model.validationStep2(context) { value -> _model.showIsNeedMakeImageForForm(value) }
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFFFFBB00),
                    contentColor = Color.Black
                )
            ) {
                Text("提交")
            }
        }
        val report = model.orderInfo
        // The account and password are taken live from formState at each recomposition. Popup
        // visibility comes from _model.showBottom rather than the local showBottom state, and
        // "Deal with later" navigates to "forSaleGoods/0" through onNavigate.
        CustomerPopup(
            needCreateTask = ReportReleasedRes(accountNo = model.formState.accountNo, accountPwd = model.formState.accountPwd),
            orderInfo = report,
            headId = _model.progressIndex,
            subHeadId = _model.timer,
            showBottom = _model.showBottom,
            setShowBottom = { value -> _model.showBottom = value },
            needMakeImage = captchaNeeded.value,
            setNeedMakeImage = { value -> captchaNeeded.value = value },
            dealWithLater = { onNavigate("forSaleGoods/0") },
            makeImageViewModel = _model
        )

        // 加载指示器
        if (model.isLoading) {
            // Drawn after the form inside the same Box, so the spinner is layered on top of the
            // whole form while isLoading is true.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = Color(0xFFFFBB00))
            }
        }
    }
}

// 表单校验函数
private fun validateGameAccount(value: FormValue): String? {
    // A FormValue of any other type is treated as an empty string, so it yields the "empty" error
    // rather than an exception.
    val text = when (value) {
        is FormValue.Text -> value.text
        else -> ""
    }
    return if (text.isBlank()) "游戏账号不能为空" else null
}

/**
 * Same shape as the account check: only blank or whitespace-only input fails.
 */
private fun validatePassword(value: FormValue): String? {
    val text = when (value) {
        is FormValue.Text -> value.text
        else -> ""
    }
    return if (text.isBlank()) "游戏密码不能为空" else null
}

private fun validatePrice(value: FormValue): String? {
    val text = when (value) {
        is FormValue.Text -> value.text
        else -> ""
    }
    // Checks run in order. The toIntOrNull test comes first so that toInt below cannot throw: "49"
    // gives the below-50 error, "50" passes, and a digit string too long for Int, such as
    // "99999999999", is reported as an invalid price.
    return when {
        text.isBlank() -> "价格不能为空"
        text.toIntOrNull() == null -> "请输入有效的价格"
        text.toInt() < 50 -> "价格不能低于50元"
        else -> null
    }
}

private fun validateBasePrice(value: FormValue): String? {
    val text = when (value) {
        is FormValue.Text -> value.text
        else -> ""
    }
    return when {
        text.isBlank() -> "心理底价不能为空"
        else -> null
    }
}

/**
 * Accepts exactly 11 digits starting with 1, for example "13800000000". Spaces, a leading "+86" or
 * 10 digits fail the match.
 */
private fun validatePhone(value: FormValue): String? {
    val text = when (value) {
        is FormValue.Text -> value.text
        else -> ""
    }
    return when {
        text.isBlank() -> "请输入联系号码"
        !text.matches(Regex("^1\\d{10}$")) -> "请输入有效的11位手机号"
        else -> null
    }
}

/**
 * Only blank input is rejected; no format is checked for the ID.
 */
private fun validateWechat(value: FormValue): String? {
    val text = when (value) {
        is FormValue.Text -> value.text
        else -> ""
    }
    return if (text.isBlank()) "微信号不能为空" else null
}

private fun isValidEmail(email: String): Boolean {
    return Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$").matches(email)
}

// 代售发布页面
@Composable
fun PublishScreenForSale(
    navController: NavController,
    model: PublishViewModel = viewModel(),
) {
    // The Toast needs the composition's Context, which is captured here because the okNav lambda
    // runs outside composition.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF2F2F2))
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding(),
        verticalArrangement = Arrangement.Top
    ) {
        CouponListHeader("挂牌代售", onHandleBack = { navController.navigateUp() })

        // Callbacks in order: nav opens authentication, okNav shows a success toast and goes home,
        // and onNavigate opens any route.
        PublishScreenBaseForSale(
            {navController.navigate("authentication")},
            {
                Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show()
                navController.navigate("home")
            },
            { path -> navController.navigate(path) {
                // Removes "forSale" and everything above it from the back stack, so back from the
                // target route does not return to this form.
                popUpTo("forSale") { inclusive = true }
            }},
        )
    }
}

@Composable
fun PublishScreenBaseForSale(
    nav: () -> Unit,
    okNav: () -> Unit,
    onNavigate: (String) -> Unit,
    model: PublishViewModel = viewModel(),
) {
    // 实名认证状态检查
    val useInfoSaved = model.useInfoState.collectAsState()
    val authError = remember { mutableStateOf(false) }
    val stepFormKey = remember { mutableStateOf(1) }
    // Keyed on Unit, so this runs once on first composition and checks only the value useInfoState
    // holds at that moment. A null or later-arriving failure does not raise the dialog.
    LaunchedEffect(Unit) {
        // 用户信息获取失败时提示实名认证
        if (useInfoSaved.value?.isFailure == true) {
            authError.value = true
        }
    }

    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // verticalScroll lets the long form scroll, and imePadding on the parent screen keeps
        // fields above the keyboard.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Box {
                Image(
                    painter = painterResource(R.drawable.form_banner),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .height(64.dp)
                )
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.form_logo),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "绝地求生（PUBG）",
                        color = Color.White,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            // Only the navigation callbacks are passed, so the form gets its own default
            // ForSaleViewModel and MakeImageViewModel.
            MultiStepFormForSale(nav, okNav, onNavigate)
        }
    }
    // Placed outside the Box, so the dialog is emitted independently of the scrolling content.
    // Confirm closes it and calls nav to open authentication; cancel or an outside tap only closes
    // it.
    if (authError.value) {
        AlertDialog(
            onDismissRequest = { authError.value = false },
            confirmButton = {
                Button(
                    onClick = {
                        authError.value = false
                        nav()
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFFFFBB00),
                        contentColor = Color.Black
                    )
                ) {
                    Text("确认")
                }
            },
            dismissButton = {
                TextButton(
                    onClick = { authError.value = false },
                    colors = ButtonDefaults.textButtonColors(contentColor = Color(0xFF000000))
                ) {
                    Text("取消")
                }
            },
            title = { Text("需要实名认证") },
            text = { Text("该功能需要完成实名认证后才能使用，是否前往认证？") }
        )
    }
}

@Composable
fun StepItemForSale(
    index: Int,
    title: String,
    isActive: Boolean,
    isIcon: Boolean,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // isIcon takes precedence: a completed step shows a white circle with a yellow check
        // regardless of isActive. Otherwise the circle is yellow when active and light grey when
        // not, and shows the step number.
        Box(
            modifier = Modifier
                .size(22.dp)
                .background(
                    color = if (isIcon) Color.White else if (isActive) Color(0xFFFFBB00) else Color(0xFFF2F2F2),
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            if (isIcon) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    tint = Color(0xFFFFBB00)
                )
            } else {
                Text(
                    text = index.toString(),
                    color = if (isActive) Color.Black else Color(0xFF000000)
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = title,
            color = if (isIcon) Color.Black else if (isActive) Color.Black else Color(0xFF000000)
        )
    }
}

// 代售费用与到手价提示
@Composable
fun SellPriceInfo(currentPrice: String?) {
    // A null or blank price draws nothing, so the hint appears only once a price is typed.
    if (currentPrice.isNullOrBlank()) return

    val priceAdd = currentPrice.toDouble()
    // Converting to Int truncates the fee, and the 50 minimum is applied after that. For "999":
    // 999 × 0.05 = 49.95, truncated to 49, raised to 50. Then rint(999 − 50) = 949 to hand, and
    // rint(999 × 1.1) = rint(1098.9) = 1099 for the buyer.
    var priceShouldSave = (priceAdd * 0.05).toInt()
    priceShouldSave = if (priceShouldSave < 50) 50 else priceShouldSave // 确保最低代售费用50
    val priceToHand = Math.rint(priceAdd - priceShouldSave).toInt()
    // The buyer total is the price plus 10%, rounded with Math.rint (ties go to the even number).
    // For "2000" this gives a 100 fee, 1900 to hand and 2200 from the buyer.
    val priceNeed = Math.rint(priceAdd * 0.1 + priceAdd).toInt()

    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFE1E1E1), RoundedCornerShape(4.dp))
                .padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row {
                Text(
                    text = "代售费用(最低50) ￥${priceShouldSave}",
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.pingfangziti1)),
                    modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 4.dp)
                )
            }
            Row {
                Text(
                    "卖出到手价 ", fontSize = 12.sp, fontFamily = FontFamily(Font(R.font.pingfangziti1))
                )
                Text(
                    "￥${priceToHand}", color = Color.Red, fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.pingfangziti1))
                )
            }
        }
        // Only the buyer total span is red. The rest of the hint uses the 30%-alpha black set on
        // this Text.
        Text(
            text = buildAnnotatedString {
                append("提示：出售时买家购买需要额外支付10%包赔费")
                withStyle(SpanStyle(color = Color.Red)) {
                    append("(买家需支付总金额：${priceNeed})")
                }
                append("，请综合考虑设置合理价格")
            },
            modifier = Modifier.padding(top = 2.dp, bottom = 6.dp),
            color = Color(0x4D000000),
            fontSize = 12.sp
        )
    }
}

@Preview
@Composable
fun PublishScreenBaseDemoForSale() {
    // The three empty lambdas keep the preview from calling any navigation.
    PublishScreenBase({}, {}, {})
}
