/*
 * Builds the recycle-request screen: a header above a three-step form whose values live in
 * PublishViewModel.formState. FormState is immutable, and each edit replaces it with a copy.
 * PublishScreen passes navigation callbacks to PublishScreenBase, which checks real-name status
 * once and lays a spinner over the form while the model is loading. MultiStepForm draws the
 * current step, asks for location permission, and feeds the GPS position and its resolved address
 * into the same form state. The final button hands the form to validationStep2, whose success
 * callback leads home. The small private composables supply only button and dialog text.
 */
package com.selvalin.pages

import com.selvalin.R

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.selvalin.RationaleState
import com.selvalin.components.CouponListHeader
import com.selvalin.components.FormItem
import com.selvalin.components.FormItemType
import com.selvalin.components.FormValue
import com.selvalin.viewModel.ForSaleViewModel
import com.selvalin.viewModel.FormState
import com.selvalin.viewModel.PublishViewModel

/**
 * Label for the bottom button, shown instead of nextStep once currentStep reaches 3.
 */
@Composable
private fun RowScope.submit() {
    Text("提交")
}

/**
 * Link text beside 初始凭证; tapping it calls onNavigate with "tips1".
 */
@Composable
private fun RowScope.viewExample() {
    Text(
        text = "查看示例",
        color = Color(0xFF0080FF)
    )
}

/**
 * Body of the real-name prompt that PublishScreenBase shows when the check has set openDialog.
 */
@Composable
private fun realNameDialog() {
    MaterialText(
        text = "请先实名认证？",
        fontFamily = FontFamily(Font(R.font.pingfangziti1))
    )
}

/**
 * Same text and colour as viewExample, used by the 近期订单记录 link that calls onNavigate with "tips2".
 */
@Composable
private fun RowScope.viewExampleAlt() {
    Text(
        text = "查看示例",
        color = Color(0xFF0080FF)
    )
}

/**
 * Title of the real-name prompt.
 */
@Composable
private fun tipDialog() {
    MaterialText(
        text = "提示",
        fontFamily = FontFamily(Font(R.font.pingfangziti1))
    )
}

/**
 * Bottom button label while currentStep is 1 or 2.
 */
@Composable
private fun RowScope.nextStep() {
    Text("下一步")
}

/**
 * Confirm label shared by RationaleDialog and the real-name prompt, drawn in the bundled font.
 */
@Composable
private fun RowScope.confirm() {
    MaterialText(
        text = "确定",
        fontFamily = FontFamily(Font(R.font.pingfangziti1))
    )
}

/**
 * Cancel label shared by RationaleDialog and the real-name prompt.
 */
@Composable
private fun RowScope.cancel() {
    MaterialText(
        text = "取消",
        fontFamily = FontFamily(Font(R.font.pingfangziti1))
    )
}

/** Asks before the location permission request; both answers go to [RationaleState.onRationaleReply]. */
@Composable
internal fun RationaleDialog(rationale: RationaleState) {
    // Tapping outside and the cancel button both reply false, so only an explicit tap on the
    // confirm button replies true.
    AlertDialog(
        onDismissRequest = { rationale.onRationaleReply(false) },
        confirmButton = {
            Button(
                onClick = { rationale.onRationaleReply(true) },
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFBB00), contentColor = Color.Black)
            ) { confirm() }
        },
        dismissButton = {
            TextButton(onClick = { rationale.onRationaleReply(false) }) { cancel() }
        },
        title = { Text(rationale.title) },
        text = { Text(rationale.rationale) }
    )
}

/**
 * 立即回收：三步表单（账号信息、收款信息、紧急联系人），提交前需实名认证。
 */
@Composable
fun PublishScreen(
    navController: NavController,
    viewModel: PublishViewModel = viewModel(),
) {
    // imePadding keeps the focused field above the soft keyboard. The status and navigation bar
    // paddings keep the header and the bottom button clear of the system bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF2F2F2))
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding(),
        verticalArrangement = Arrangement.Top
    ) {
        // navigateUp only pops this screen; the form state stays in the view model that holds it.
        CouponListHeader("立即回收", onHandleBack = { navController.navigateUp() })

        // The arguments fill nav, okNav and onNavigate in that order. Confirming the real-name
        // prompt opens "authentication", a successful submit opens "home", and the example links
        // pass their own route, such as "tips1".
        PublishScreenBase(
            { navController.navigate("authentication") },
            // validationStep2 has already shown "提交成功".
            { navController.navigate("home") },
            { path -> navController.navigate(path) },
            viewModel,
        )
    }
}

/**
 * Checks real-name status once on entry: a missing or failed result, nameauthFlag other than 1 or
 * a missing ID-card image opens the dialog, whose confirm runs nav.
 */
@Composable
fun PublishScreenBase(
    nav: () -> Unit,
    okNav: () -> Unit,
    onNavigate: (String) -> Unit,
    model: PublishViewModel = viewModel(),
) {
    // Set to true by PublishScreenUserInfoCheck when the check fails, and read at the end of this
    // function to show the prompt.
    val openDialog = remember { mutableStateOf(false) }
    // Keyed on Unit, so the check runs once while this composable stays in the composition, not on
    // each recomposition.
    LaunchedEffect(Unit) {
        PublishScreenUserInfoCheck(model, openDialog).start()
    }

    // The Box stacks the spinner over the form instead of replacing it, so the form and its scroll
    // position stay in place while loading.
    Box(modifier = Modifier.fillMaxSize()) {
        // verticalScroll lets a step taller than the screen scroll, for example the nine fields of
        // step 3.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            MultiStepForm(okNav, onNavigate, model)
        }
        // Drawn after the form so it sits on top; it shows whenever model.isLoading is true.
        if (model.isLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = Color(0xFFFFBB00))
            }
        }
    }

    if (openDialog.value) {
        // Both dismiss paths only close the prompt. nav runs only from the confirm button, after
        // openDialog has been cleared.
        AlertDialog(
            onDismissRequest = { openDialog.value = false },
            confirmButton = {
                Button(
                    onClick = {
                        openDialog.value = false
                        nav()
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFBB00), contentColor = Color.Black)
                ) { confirm() }
            },
            dismissButton = {
                TextButton(onClick = { openDialog.value = false }) { cancel() }
            },
            title = { tipDialog() },
            text = { realNameDialog() }
        )
    }
}

/**
 * The recycle form. The device location is written into the form once location permission is
 * granted. Each step but the last ends with 下一步; the last submits through the view model, whose
 * callback runs only after the server has accepted the form.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MultiStepForm(
    okNav: () -> Unit,
    onNavigate: (String) -> Unit,
    model: PublishViewModel = viewModel(),
    locationModel: ForSaleViewModel = viewModel(),
) {
    val context = LocalContext.current
    // The current step runs from 1 to 3. remember keeps it across recompositions but not after the
    // screen leaves the composition, so reopening the screen starts at step 1.
    val currentStep = remember { mutableIntStateOf(1) }
    val permissionsState = rememberMultiplePermissionsState(
        permissions = listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
    )
    // Handed to the location effect, which reads positions from it once permission is granted.
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val rationaleState = remember { mutableStateOf<RationaleState?>(null) }
    val allPermissionsGranted = remember { mutableStateOf(false) }
    // Filled by the location effect. Each new value restarts the effect keyed on it below.
    val locationInfo = remember { mutableStateOf<Location?>(null) }
    // Asks for location once on entry; once granted, follows the GPS fix into the form.
    LaunchedEffect(Unit) {
        MultiStepFormRationaleEffect(permissionsState, rationaleState).start()
    }
    // Keyed on the grant flag, so the effect restarts when the user grants permission after the
    // first request, not only on entry.
    LaunchedEffect(permissionsState.allPermissionsGranted) {
        MultiStepFormLocationEffect(permissionsState, locationManager, context, allPermissionsGranted, locationInfo).start()
    }
    // Runs again for each new Location. The coordinates go into the form as strings at once, and
    // the address arrives later through the callback.
    LaunchedEffect(locationInfo.value) {
        locationInfo.value?.let {
            // Copies from model.formState as it is at this moment, not from the captured form, so
            // fields typed in the meantime are kept. The address callback does the same.
            model.formState = model.formState.copy(longitude = it.longitude.toString(), latitude = it.latitude.toString())
            // 坐标转为地址
            locationModel.getCurrentLocation(context, it.longitude, it.latitude) { address ->
                model.formState = model.formState.copy(address = address)
            }
        }
    }
    // Shows the rationale dialog while a RationaleState is stored; null hides it.
    rationaleState.value?.let { RationaleDialog(it) }

    // A read for display only; all writes go through update.
    val form = model.formState
    // update applies a copy function to the state current at call time. For example, update {
    // copy(phone = it) } replaces only phone, and two edits made before the next recomposition do
    // not overwrite each other.
    val update: (FormState.() -> FormState) -> Unit = { change -> model.formState = model.formState.change() }

    Column(modifier = Modifier.fillMaxWidth().padding(top = 12.dp)) {
        // 步骤条，可点回已走过的步骤
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Titles map to steps 1, 2 and 3 through index + 1, and a divider goes only before
            // steps 2 and 3.
            listOf("账号信息", "收款信息", "紧急联系人").forEachIndexed { index, title ->
                if (index > 0) DividerStepPublishForSale()
                val step = index + 1
                // The third argument marks the active step and the fourth the steps already
                // passed. A click only moves backwards: on step 3, tapping step 1 sets the step to
                // 1, while tapping step 3 from step 1 does nothing.
                StepItemForSale(step, title, step == currentStep.intValue, step < currentStep.intValue) {
                    if (step < currentStep.intValue) currentStep.intValue = step
                }
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp)
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // Any value other than 1 or 2 draws the emergency-contact fields, which covers step 3.
            when (currentStep.intValue) {
                1 -> {
                    textItem("游戏账号", form.accountNo) { update { copy(accountNo = it) } }
                    textItem("游戏密码", form.accountPwd, FormItemType.Password) { update { copy(accountPwd = it) } }
                    textItem("二级密码", form.secondaryPassword, FormItemType.Password, enabled = false) {
                        update { copy(secondaryPassword = it) }
                    }
                    // The image list replaces initialVoucher as a whole. A value that is not
                    // FormValue.Images clears it to an empty list.
                    FormItem(
                        label = "初始凭证",
                        formItemType = FormItemType.File,
                        value = FormValue.Images(form.initialVoucher),
                        onValueChange = { v -> update { copy(initialVoucher = (v as? FormValue.Images)?.list ?: emptyList()) } },
                    ) {
                        // Opens the example for this field through the caller's router, leaving
                        // the form state in the model.
                        TextButton(onClick = { onNavigate("tips1") }) { viewExample() }
                    }
                    FormItem(
                        label = "近期订单记录",
                        formItemType = FormItemType.File,
                        value = FormValue.Images(form.shoppingOrderPicList),
                        onValueChange = { v -> update { copy(shoppingOrderPicList = (v as? FormValue.Images)?.list ?: emptyList()) } },
                    ) {
                        TextButton(onClick = { onNavigate("tips2") }) { viewExampleAlt() }
                    }
                }
                2 -> {
                    textItem("收款人姓名", form.receiveName) { update { copy(receiveName = it) } }
                    textItem("支付宝账号", form.alipayAccount) { update { copy(alipayAccount = it) } }
                    // maxCount = 1 limits FormItem to a single payment-code image.
                    FormItem(
                        label = "收款码",
                        formItemType = FormItemType.File,
                        value = FormValue.Images(form.payPicList),
                        maxCount = 1,
                        onValueChange = { v -> update { copy(payPicList = (v as? FormValue.Images)?.list ?: emptyList()) } },
                    )
                    // The Number type changes only the input kind; the value is still stored as a
                    // String.
                    textItem("联系电话", form.phone, FormItemType.Number) { update { copy(phone = it) } }
                    textItem("微信号", form.bossWechat) { update { copy(bossWechat = it) } }
                }
                else -> {
                    textItem("父亲姓名", form.fatherName) { update { copy(fatherName = it) } }
                    textItem("父亲电话", form.fatherPhone, FormItemType.Number) { update { copy(fatherPhone = it) } }
                    textItem("母亲姓名", form.motherName) { update { copy(motherName = it) } }
                    textItem("母亲电话", form.motherPhone, FormItemType.Number) { update { copy(motherPhone = it) } }
                    textItem("朋友1姓名", form.friendName1) { update { copy(friendName1 = it) } }
                    textItem("朋友1电话", form.friendPhone1, FormItemType.Number) { update { copy(friendPhone1 = it) } }
                    textItem("朋友2姓名", form.friendName2) { update { copy(friendName2 = it) } }
                    textItem("朋友2电话", form.friendPhone2, FormItemType.Number) { update { copy(friendPhone2 = it) } }
                    textItem("备注", form.remark, FormItemType.TextArea, enabled = false) { update { copy(remark = it) } }
                }
            }

            // On steps 1 and 2 the button only moves the counter forward and checks no field here;
            // on step 3 it submits.
            Button(
                onClick = {
                    if (currentStep.intValue < 3) {
                        currentStep.intValue += 1
                    } else {
                        // currentStep stays at 3 until okNav leads away, so a submit that does not
                        // reach the callback leaves the user on the last step.
                        model.validationStep2(context) { okNav() }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFBB00), contentColor = Color.Black)
            ) {
                // The label follows the same threshold as the click handler, so it always matches
                // what a tap will do.
                if (currentStep.intValue < 3) nextStep() else submit()
            }
        }
    }
}

/** A text-valued FormItem; enabled = false marks the field optional. */
@Composable
private fun textItem(
    label: String,
    value: String,
    type: FormItemType = FormItemType.Text,
    enabled: Boolean = true,
    onChange: (String) -> Unit,
) {
    // Wraps the String in FormValue.Text and unwraps each edit. Any other FormValue type reaches
    // onChange as an empty string.
    FormItem(
        label = label,
        formItemType = type,
        value = FormValue.Text(value),
        enabled = enabled,
        onValueChange = { v -> onChange((v as? FormValue.Text)?.text ?: "") },
    )
}
