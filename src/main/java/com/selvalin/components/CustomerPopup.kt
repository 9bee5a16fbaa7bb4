/*
 * Shows the customer-login flow for image making as bottom sheets and a dialog, driven by hoisted
 * flags and MakeImageViewModel state. CustomerPopup composes the main sheet while showBottom is
 * true. TransactionProcess and StepItem draw the step track from headId, and a loading card shows
 * the view model's loadingTips. The view model's showVerifyCode and showUpdatePassword flags
 * reveal forms whose edits go through the private on...Changed helpers into its form data. The
 * close icon opens a leave-confirm sheet through the local isVerifyShowing flag, needMakeImage
 * opens a second confirm sheet, and showOkDialog shows a success dialog. Leaving through "稍后处理" or
 * the success dialog calls the view model's onCleared and setShowBottom(false), with dealWithLater
 * running last.
 */
package com.selvalin.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selvalin.R
import com.selvalin.api.PublishForSaleRes
import com.selvalin.components.model.ReportVerifyCodeReq
import com.selvalin.viewModel.MakeImageViewModel
import com.selvalin.viewModel.ReportReleasedRes

/**
 * Draws a 30 dp check-circle in the given tint; the ColumnScope receiver allows calls only from
 * inside a Column, as in verifyStatusContent.
 */
@Composable
private fun ColumnScope.verifyIcon(tint: Color) {
    androidx.compose.material.Icon(Icons.Default.CheckCircle, null, modifier = Modifier.size(30.dp, 30.dp), tint = tint)
}

/**
 * Label for a submit button; the RowScope receiver matches a Button's content lambda, so it can
 * only be called there or in another Row.
 */
@Composable
private fun RowScope.submitButton() = CustomText("提交", color = Color.Black)

@Composable
private fun RowScope.sendLaterButton() = androidx.compose.material.Text("稍后再发")

@Composable
private fun RowScope.startDrawingButton() = androidx.compose.material.Text("开始作图")

@Composable
private fun RowScope.dismissButton() = androidx.compose.material.Text("取消")

/**
 * Same label and color as submitButton, under a second name.
 */
@Composable
private fun RowScope.submitText() = CustomText("提交", color = Color.Black)

@Composable
private fun RowScope.cancelButton() = androidx.compose.material.Text("取消")

/**
 * A 20 dp black close icon with no click handler of its own; "关闭" is the description announced by
 * screen readers.
 */
@Composable
private fun closeButton() {
    androidx.compose.material.Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "关闭",
        modifier = Modifier.size(20.dp),
        tint = Color.Black
    )
}

/**
 * Success notice: the check icon sits above a centered message. The second sentence is inside
 * withStyle, so only that span is drawn in white and the first keeps the Text's default color.
 */
@Composable
private fun verifyStatusContent() {
    val starColor = Color(0xFF0FBD54)

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    verifyIcon(starColor)

                    Spacer(Modifier.height(8.dp))
                    androidx.compose.material.Text(
                        buildAnnotatedString {
                            append("验证成功，正在作图，大约需要30~60分钟，")
                            withStyle(SpanStyle(color = Color.White)) {
                                append("期间请不要上号，以免影响作图效果")
                            }
                        },
                        modifier = Modifier.padding(top = 8.dp),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
}


/**
 * Hosts all sheets for one order. headId selects the step in TransactionProcess, subHeadId is
 * printed as the seconds count, and needCreateTask supplies the account and password shown until
 * the form data has its own. showBottom and needMakeImage are owned by the caller and changed here
 * only through setShowBottom and setNeedMakeImage.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomerPopup(
    needCreateTask: ReportReleasedRes? = null,
    orderInfo: PublishForSaleRes,
    headId: Int,
    subHeadId: Int,
    showBottom: Boolean,
    setShowBottom: (Boolean) -> Unit,
    needMakeImage: Boolean,
    setNeedMakeImage: (Boolean) -> Unit,
    dealWithLater: () -> Unit,
    makeImageViewModel: MakeImageViewModel = viewModel<MakeImageViewModel>(),
) {

    // Local flag for the leave-confirm sheet, set by the header's close icon and cleared by either
    // button of that sheet; as a plain remember it resets if this composable leaves the
    // composition.
    val isVerifyShowing = remember { mutableStateOf(false) }

    // skipPartiallyExpanded opens the sheet straight to full height, and refusing
    // SheetValue.Hidden blocks swipe-down and scrim taps. With the empty onDismissRequest below,
    // every sheet here goes away only when its flag becomes false.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden }
    )
    // 确认弹窗与“是否作图”弹窗共用
    val dialogSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden }
    )


    // Composed only while the caller's showBottom is true; setting it false removes the sheet from
    // composition.
    if (showBottom) {
        ModalBottomSheet(
            onDismissRequest = {},
            sheetState = sheetState,
            containerColor = Color.White,
            dragHandle = null
        ) {
            // Limited to 80% of the available height. navigationBarsPadding keeps content above
            // the system navigation bar, and background comes before the padding so the white fill
            // also covers the padded margins.
            Column(
                Modifier
                    .fillMaxHeight(0.8f)
                    .background(Color.White)
                    .navigationBarsPadding()
                    .padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
            ) {
                // The 50 dp spacer on the left offsets the close button on the right, so
                // SpaceBetween leaves the title near the middle.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(Modifier.width(50.dp))
                    CustomText(
                        "客服上号中",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    // This does not hide the sheet; it opens the leave-confirm sheet below, and
                    // this sheet stays until that sheet's "稍后处理" button runs.
                    IconButton(onClick = { isVerifyShowing.value = true }) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                }
                // headId is the step index. 0 spins the first step, and 1 ticks the first and
                // spins the second. 3 or more ticks all three, and a negative value leaves all
                // three grey.
                TransactionProcess(headId)
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 22.dp),
                    color = Color(0x0A000000)
                )
                // Only this part scrolls, so the header and step track stay fixed while the
                // verify-code and account forms extend the content past the 80% height.
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    Column {
                        // subHeadId is concatenated as a plain number, so 55 reads "云端游戏启动中，55s".
                        CustomText(
                            "云端游戏启动中，" + subHeadId + "s",
                            fontSize = 15.sp,
                            modifier = Modifier.padding(bottom = 10.dp),
                            fontFamily = FontFamily(Font(R.font.pingfangziti))
                        )
                        // A rounded card 60 dp tall; border and background share the 12 dp shape,
                        // so the fill stops at the rounded edge.
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = 4.dp)
                                .height(60.dp)
                                .border(1.dp, Color(0x1A666666), RoundedCornerShape(12.dp))
                                .background(Color(0x05000000), RoundedCornerShape(12.dp))
                        ) {
                            // 进度条
                            Box(
                                Modifier
                                    .padding()
                                    .fillMaxWidth(0.5f.coerceIn(0f, 1f))
                                    .fillMaxHeight()
                                    .background(Color(0x0A000000), RoundedCornerShape(8.dp))
                            )
                            // Declared after the shaded bar, so the Box draws this row on top of
                            // it. fillMaxSize makes it span the whole card, letting SpaceBetween
                            // push the tips to the right edge.
                            Row(
                                Modifier
                                    .fillMaxSize()
                                    .padding(horizontal = 12.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Row(
                                    Modifier.padding(vertical = 8.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Image(
                                        painter = painterResource(R.drawable.form_logo),
                                        contentDescription = null,
                                        modifier = Modifier.size(40.dp)
                                    )
                                    Spacer(Modifier.width(8.dp))
                                    Column {
                                        CustomText("绝地求生（PUBG）")
                                        CustomText(
                                            "steam账号",
                                            fontSize = 12.sp,
                                            color = Color.Black.copy(alpha = 0.4f)
                                        )
                                    }
                                }
                                // Black only while loadingTips is exactly "加载中..."; any other text
                                // is shown in red.
                                CustomText(
                                    makeImageViewModel.loadingTips,
                                    color = if (makeImageViewModel.loadingTips != "加载中...") Color.Red else Color.Black,
                                    fontFamily = FontFamily(Font(R.font.pingfangziti))
                                )
                            }
                        }
                    }
                    Spacer(Modifier.height(8.dp))
                    CustomText(
                        "tips：需要10-60s的时间完成加载，请耐心等待。",
                        fontSize = 12.sp,
                        color = Color.Gray,
                        modifier = Modifier.padding(bottom = 10.dp)
                    )
                    CustomText(
                        "注：请尽量不要登录游戏，以免作图任务失败",
                        fontSize = 12.sp,
                        color = Color.Red
                    )
                    Spacer(Modifier.height(20.dp))
                    // Appears only while the view model's showVerifyCode is true. The field reads
                    // taskCode back from reportVerifyCodeFormData and falls back to "" when that
                    // is null.
                    if (makeImageViewModel.showVerifyCode) {
                        Column(Modifier.padding(vertical = 10.dp)) {
                            // Each keystroke replaces reportVerifyCodeFormData through
                            // onVerifyCodeChanged, and validateVerifyCode supplies the error text
                            // for a blank entry.
                            FormItem(
                                "验证码",
                                FormItemType.Text,
                                FormValue.Text(makeImageViewModel.reportVerifyCodeFormData.taskCode ?: ""),
                                onValueChange = { onVerifyCodeChanged(makeImageViewModel, it) },
                                validator = { validateVerifyCode(it) }
                            )
                            // reportVerifyCode works on the form data already held by the view
                            // model; nothing from this composable is passed in.
                            Button(
                                onClick = { makeImageViewModel.reportVerifyCode() },
                                modifier = Modifier.fillMaxWidth(),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = Color(0xFFFFBB00),
                                    contentColor = Color.Black
                                )
                            ) {
                                Text("提交")
                            }
                        }
                    }
                    // Shown while showUpdatePassword is true. The account field prefers the form
                    // data, then needCreateTask's accountNo, then "". A prefilled value therefore
                    // appears even before the seeding effect below has stored it.
                    if (makeImageViewModel.showUpdatePassword) {
                        Column(Modifier.padding(vertical = 10.dp)) {
                            FormItem(
                                "账号",
                                FormItemType.Text,
                                FormValue.Text(
                                    makeImageViewModel.modifyAccountFormData.accountNo
                                        ?: needCreateTask?.accountNo ?: ""
                                ),
                                onValueChange = { onAccountNoChanged(makeImageViewModel, it) },
                                validator = { validateAccountNo(it) }
                            )
                            Box(Modifier.padding(top = 8.dp)) {
                                // The password uses the same fallback. The seeding effect below
                                // copies it into the form data while accountPwd is null.
                                FormItem(
                                    "密码",
                                    FormItemType.Password,
                                    FormValue.Text(
                                        makeImageViewModel.modifyAccountFormData.accountPwd
                                            ?: needCreateTask?.accountPwd ?: ""
                                    ),
                                    onValueChange = { onAccountPwdChanged(makeImageViewModel, it) },
                                    validator = { validatePassword(it) }
                                )
                            }
                            // Inside this block the message has no condition, so it is shown
                            // whenever the account form is.
                            CustomText(
                                "账号密码错误，请检查后重新输入",
                                fontSize = 12.sp,
                                color = Color.Red
                            )
                            // modifyAccount takes its input from modifyAccountFormData, which the
                            // two fields above update on every edit.
                            Button(
                                onClick = { makeImageViewModel.modifyAccount() },
                                modifier = Modifier.fillMaxWidth(),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = Color(0xFFFFBB00),
                                    contentColor = Color.Black
                                )
                            ) {
                                Text("提交")
                            }
                        }
                    }
                }
            }
        }
    }

    // 从 ReportReleasedRes 初始化默认值
    LaunchedEffect(needCreateTask) {
        // Runs on first composition and again whenever needCreateTask changes. The account is
        // seeded only while the stored one is null or blank, so a typed value is kept, and each
        // copy also refreshes infoId from the view model.
        if (makeImageViewModel.modifyAccountFormData.accountNo.isNullOrBlank()) {
            needCreateTask?.accountNo?.let { accountNo ->
                makeImageViewModel.modifyAccountFormData = makeImageViewModel.modifyAccountFormData.copy(
                    infoId = makeImageViewModel.infoId,
                    accountNo = accountNo
                )
            }
        }
        // The password check is for null only, unlike the account's blank check. Once the user
        // clears the password to "", a later needCreateTask does not refill it. Each copy reads
        // modifyAccountFormData afresh, so an account stored just above is kept.
        if (makeImageViewModel.modifyAccountFormData.accountPwd == null) {
            needCreateTask?.accountPwd?.let { accountPwd ->
                makeImageViewModel.modifyAccountFormData = makeImageViewModel.modifyAccountFormData.copy(
                    infoId = makeImageViewModel.infoId,
                    accountPwd = accountPwd
                )
            }
        }
    }


    // Like the main sheet, this one cannot be swiped or tapped away and closes only when
    // isVerifyShowing becomes false.
    if (isVerifyShowing.value) {
        ModalBottomSheet(
            onDismissRequest = {},
            sheetState = dialogSheetState,
            containerColor = Color.White,
            dragHandle = null
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 16.dp)
            ) {
                // Both sheet flags are cleared before the view model's onCleared runs, and
                // dealWithLater comes last, after this popup has already asked the caller to hide
                // it.
                Button(
                    onClick = {
                        setShowBottom(false)
                        isVerifyShowing.value = false
                        makeImageViewModel.onCleared()
                        dealWithLater()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp,
                        disabledElevation = 0.dp
                    ),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFFFFFFF))
                ) {
                    Text("稍后处理")
                }
                HorizontalDivider(color = Color(0x1ACCCCCC))
                // Closes only this confirm sheet; the main sheet and its loading state stay as
                // they were.
                Button(
                    onClick = { isVerifyShowing.value = false },
                    modifier = Modifier.fillMaxWidth(),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp,
                        disabledElevation = 0.dp
                    ),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFFFFFFF))
                ) {
                    Text("取消")
                }
            }
        }
    }


    // Shown while the caller's needMakeImage is true. Both buttons clear the flag through
    // setNeedMakeImage, and only "确定" first calls showIsNeedMakeImageForForm with the view model's
    // own infoId.
    if (needMakeImage) {
        ModalBottomSheet(
            onDismissRequest = {},
            sheetState = dialogSheetState,
            containerColor = Color.White,
            dragHandle = null
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 16.dp)
            ) {
                Button(
                    onClick = {
                        makeImageViewModel.showIsNeedMakeImageForForm(makeImageViewModel.infoId)
                        setNeedMakeImage(false)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp,
                        disabledElevation = 0.dp
                    ),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFFFFFFF))
                ) {
                    Text("确定")
                }
                HorizontalDivider(color = Color(0x1ACCCCCC))
                Button(
                    onClick = { setNeedMakeImage(false) },
                    modifier = Modifier.fillMaxWidth(),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp,
                        disabledElevation = 0.dp
                    ),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFFFFFFF))
                ) {
                    Text("取消")
                }
            }
        }
    }


    // Follows showOkDialog. Dismissing it clears that flag, runs the view model's onCleared and
    // closes the main sheet, then calls dealWithLater last, the same exit as the leave-confirm
    // sheet's "稍后处理".
    CustomDialog(
        show = makeImageViewModel.showOkDialog,
        title = "提示",
        onDismiss = {
            makeImageViewModel.showOkDialog = false
            makeImageViewModel.onCleared()
            setShowBottom(false)
            dealWithLater()
        },
        content = { Text("任务创建成功！", textAlign = TextAlign.Center) }
    )
}


/**
 * Preview with no task and a default PublishForSaleRes. headId 1 makes the second step spin, and
 * subHeadId is 55. The setters are no-ops, so both sheets stay open in the preview.
 */
@Preview
@Composable
fun CustomerPopupDemo() {
    val showBottom = remember { mutableStateOf(true) }
    val needMakeImage = remember { mutableStateOf(true) }

    CustomerPopup(
        null,
        PublishForSaleRes(), 1, 55, showBottom.value, { },
        needMakeImage.value,
        { },
        {  }
    )
}


/**
 * A 40 × 1 dp grey line placed between the StepItems in TransactionProcess.
 */
@Composable
fun DividerStep() = Box(
    modifier = Modifier
        .width(40.dp)
        .height(1.dp)
        .background(Color(0x6D999999))
)


@Composable
fun RotatingIcon() {
    // 无限循环的线性旋转：每 2000 ms 转一圈
    val rotateAngle by rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    // At 500 ms the angle is 90°, and at 2000 ms it wraps from 360° back to 0°; RepeatMode.Restart
    // looks seamless because both angles draw the same.
    Image(
        painter = painterResource(R.drawable.c),
        contentDescription = null,
        modifier = Modifier.size(30.dp).let {
            // At exactly 0° the modifier is left unrotated; every other angle rotates the 30 dp
            // image about its center.
            if (rotateAngle != 0f) {
                it.rotate(rotateAngle)
            } else {
                it
            }
        } // 旋转角度
    )
}


/**
 * Shows one of three icons: a yellow check when finished, the spinning icon when current, and
 * otherwise the same drawable in grey. isFinished is tested first, so it wins if both flags are
 * true.
 */
@Composable
fun StepItem(label: String, isCurrent: Boolean, isFinished: Boolean) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        when {
            isFinished -> Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier.size(30.dp),
                tint = Color(0xFFFFBB00)
            )

            isCurrent -> RotatingIcon()
            else -> Image(
                painter = painterResource(R.drawable.c),
                contentDescription = null,
                colorFilter = ColorFilter.colorMatrix(ColorMatrix().apply {
                    // Saturation 0 turns the drawable into grayscale for steps not yet reached.
                    setToSaturation(0f)
                }),
                modifier = Modifier.size(30.dp)
            )
        }

        CustomText(label, modifier = Modifier.padding(top = 4.dp))
    }
}

/**
 * Each StepItem's state comes from comparing step with that item's index. Step 2 gives two checks
 * and a spinning third item, and step 3 or more checks all three.
 */
@Composable
fun TransactionProcess(step: Int) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 三个刻度
        StepItem("启动游戏", isCurrent = step == 0, isFinished = step > 0)
        DividerStep()
        StepItem("登录账号", isCurrent = step == 1, isFinished = step > 1)
        DividerStep()
        StepItem("上号完成", isCurrent = step == 2, isFinished = step > 2)
    }
}


/**
 * A non-Text FormValue counts as "" through the safe cast and orEmpty. A new ReportVerifyCodeReq
 * is built on every change, taking taskId from the view model at that moment.
 */
private fun onVerifyCodeChanged(makeImageViewModel: MakeImageViewModel, value: FormValue) {
    val t = (value as? FormValue.Text)?.text.orEmpty()
    makeImageViewModel.reportVerifyCodeFormData = ReportVerifyCodeReq(t, makeImageViewModel.taskId)
}

/**
 * Returns the error text for an empty or whitespace-only code such as "  ", and null, meaning no
 * message, for anything else.
 */
private fun validateVerifyCode(v: FormValue): String? {
    val t = (v as? FormValue.Text)?.text.orEmpty()
    return if (t.isBlank()) "验证码不能为空" else null
}



/**
 * copy keeps the stored password and other fields, replacing only accountNo and infoId.
 */
private fun onAccountNoChanged(makeImageViewModel: MakeImageViewModel, value: FormValue) {
    val t = (value as? FormValue.Text)?.text.orEmpty()
    makeImageViewModel.modifyAccountFormData = makeImageViewModel.modifyAccountFormData.copy(infoId = makeImageViewModel.infoId, accountNo = t)
}

/**
 * Same rule as validateVerifyCode: blank input returns "请输入账号", and anything else returns null.
 */
private fun validateAccountNo(v: FormValue): String? {
    val t = (v as? FormValue.Text)?.text.orEmpty()
    return if (t.isBlank()) "请输入账号" else null
}

/**
 * Only accountPwd and infoId are replaced, so the stored account is kept. After this runs the
 * password is non-null, so the seeding effect no longer touches it.
 */
private fun onAccountPwdChanged(makeImageViewModel: MakeImageViewModel, value: FormValue) {
    val t = (value as? FormValue.Text)?.text.orEmpty()
    makeImageViewModel.modifyAccountFormData = makeImageViewModel.modifyAccountFormData.copy(infoId = makeImageViewModel.infoId, accountPwd = t)
}

/**
 * Blank input, including spaces only, returns "请输入密码"; anything else returns null.
 */
private fun validatePassword(v: FormValue): String? {
    val t = (v as? FormValue.Text)?.text.orEmpty()
    return if (t.isBlank()) "请输入密码" else null
}
