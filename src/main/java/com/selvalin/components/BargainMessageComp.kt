/*
 * Renders one bargaining chat message as a card and lets the buyer or seller act on it: pay,
 * reject, counter or agree. BargainMessageComp keeps its UI state in remembered values, and
 * mirrors the bargain status in a BargainingMessageViewModel that every branch of the card reads.
 * Each action first runs the local 24-hour expiry check. It then writes a copy of the message
 * content with a new status (and price, where one is entered) through MsgViewModel.rccm as a
 * {"content": ...} JSON string. BottomPriceSheet takes the price input and SimplePickerDialog
 * picks a phrase, and both report back only through the callbacks they are given.
 */
package com.selvalin.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button as MaterialButton
import androidx.compose.material.ButtonDefaults as MaterialButtonDefaults
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.google.gson.Gson
import com.selvalin.R
import com.selvalin.components.msgComp.BargainMessageType
import com.selvalin.viewModel.BargainingMessageViewModel
import com.selvalin.viewModel.MsgViewModel
import io.rong.imlib.model.GroupInfo
import io.rong.imlib.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * Preset phrases; the picker starts on the first entry, and the list holds the same five strings
 * as tips inside BargainMessageComp.
 */
val options = listOf(
    "很喜欢这个号，您看这个价格方便出吗？",
    "学生党，攒钱不容易，这个价望老板成全",
    "交个朋友，这个价格您看能行吗？",
    "很有诚意，同意的话我马上付款。",
    "老板，这个价格能出吗？城心要"
)

/**
 * The card's buttons are chosen from bargainModel.status, content.type, whether the current user
 * is content.initiatorId, and the group's ext_bargainingStatus entry.
 */
@Composable
fun BargainMessageComp(
    item: Message,
    content: BargainMessageType,
    context: ConversationContext?,
    viewModel: MsgViewModel = viewModel()
) {
    val scope = rememberCoroutineScope()
    // Remembered once per composition instance, so the status that the action helpers set on it
    // outlives recompositions.
    val bargainModel = remember { BargainingMessageViewModel() }

    // Runs after the first composition and again only when item.uId changes, so the first frame
    // reads whatever status the model already held. The message status is converted with toInt and
    // copied across only when it is non-null.
    LaunchedEffect(item.uId) {
        bargainModel.uid = item.uId
        type@ run { content.status?.let { bargainModel.status = it.toInt() } }
    }

    // 出价、还价、修改出价三个面板，以及话术选择和加载状态
    val showBidSheet = remember { mutableStateOf(false) }
    val showCounterSheet = remember { mutableStateOf(false) }
    val showEditSheet = remember { mutableStateOf(false) }
    val showPicker = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }
    // A null value means no dialog is shown; setting a ConfirmDialogState opens the AlertDialog
    // near the end of this function.
    val dialogState = remember { mutableStateOf<ConfirmDialogState?>(null) }
    // One text value is shared by all three price sheets, and the submit code here does not reset
    // it after sending.
    val priceInput = remember { mutableStateOf("") }
    val tipText = remember { mutableStateOf(options.first()) }
    // This list is rebuilt on every recomposition and is handed to the sheets and the picker as
    // the phrase choices.
    val tips = listOf(
        "很喜欢这个号，您看这个价格方便出吗？",
        "学生党，攒钱不容易，这个价望老板成全",
        "交个朋友，这个价格您看能行吗？",
        "很有诚意，同意的话我马上付款。",
        "老板，这个价格能出吗？城心要"
    )

    // 消息发送超过 24 小时则把砍价标记为过期并提示
    fun isOverTimeLocal(): Boolean {
        // The message's sentTime is converted from epoch milliseconds in the device's zone, then
        // compared with the current time.
        val time = Instant.ofEpochMilli(item.sentTime).atZone(ZoneId.systemDefault())
        val time1 = ZonedDateTime.now()
        // The limit is 24*3600*1000 = 86,400,000 ms. For example, a message sent 25 hours ago is
        // 90,000,000 ms old, so it counts as expired.
        if (ChronoUnit.MILLIS.between(time, time1) >= 24 * 3600 * 1000) {
            // This background job runs on every expired call, so each caller that hits expiry
            // sends the -2 status and the group update again.
            scope.launch(Dispatchers.IO) {
                viewModel.rccm(item.senderUserId, item.targetId, item.uId, "{\"content\": ${Gson().toJson(content.copy(status = -2))}}")
                // Sets the group's ext_bargainingStatus to "0", the same key the card reads
                // through context.groupInfo to decide which buttons to show.
                val info = GroupInfo().apply { groupId = item.targetId; extProfile = hashMapOf("ext_bargainingStatus" to "0") }
                viewModel.updateGroupInfo(info)
            }
            // The local status and the notice dialog are set at once on the calling thread, before
            // the IO job has finished.
            bargainModel.status = -2
            dialogState.value = ConfirmDialogState("提示", "订单超过24小时，砍价已过期!", "确认", { dialogState.value = null })
            return true
        }
        return false
    }

    // An action string of "server" is a seller counter-offer; any other value updates the buyer's
    // price.
    fun submitAction(action: String) {
        if (isOverTimeLocal()) return
        // The price is parsed as a Double and then truncated by toInt. For example, "12.9" is sent
        // as 12, while "abc" or an empty field shows the error dialog and sends nothing.
        val price = priceInput.value.toDoubleOrNull()
        if (price == null) {
            dialogState.value = ConfirmDialogState("错误", "请输入有效价格", "确认", { dialogState.value = null })
            return
        }
        loading.value = true
        scope.launch(Dispatchers.IO) {
            // A counter sets serverPrice and forces type to "server"; otherwise customerPrice is
            // set and type keeps its current value. Both paths reset status to 0.
            val updated = if (action == "server") content.copy(serverPrice = price.toInt(), status = 0, type = "server")
            else content.copy(customerPrice = price.toInt(), status = 0)
            viewModel.rccm(item.senderUserId, item.targetId, item.uId, "{\"content\": ${Gson().toJson(updated)}}")
            // This runs only after rccm returns. It resets the status and closes all three sheets
            // together, so it does not matter which sheet submitted.
            bargainModel.status = 0
            showBidSheet.value = false
            showCounterSheet.value = false
            showEditSheet.value = false
            loading.value = false
        }
    }

    // Expiry is checked before asking; the message is sent only if the user presses the dialog's
    // confirm button.
    fun onAgree() {
        if (isOverTimeLocal()) return
        dialogState.value = ConfirmDialogState("提示", "是否确认同意此价格？", "同意", {
            dialogState.value = null
            loading.value = true
            scope.launch(Dispatchers.IO) {
                // Status 3 marks the offer accepted and keeps both prices as they are in content.
                viewModel.rccm(item.senderUserId, item.targetId, item.uId, "{\"content\": ${Gson().toJson(content.copy(status = 3))}}")
                bargainModel.status = 3
                loading.value = false
            }
        })
    }

    // Same flow as onAgree, but it writes status 2, which switches the card to the rejected title,
    // price and hint.
    fun onDisAgree() {
        if (isOverTimeLocal()) return
        dialogState.value = ConfirmDialogState("提示", "是否确认拒绝此价格？", "拒绝", {
            dialogState.value = null
            loading.value = true
            scope.launch(Dispatchers.IO) {
                viewModel.rccm(item.senderUserId, item.targetId, item.uId, "{\"content\": ${Gson().toJson(content.copy(status = 2))}}")
                bargainModel.status = 2
                // Only the bid and counter sheets are closed here; the edit sheet flag is left as
                // it is.
                showBidSheet.value = false
                showCounterSheet.value = false
                loading.value = false
            }
        })
    }

    Card(
        modifier = Modifier.wrapContentSize().padding(8.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            // A Box lets the status stamp image overlap the top-end corner of the title and hint
            // column.
            Box(modifier = Modifier.fillMaxWidth()) {
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Branches are checked in order. For example, status 2 gives the rejected
                        // title for any type, and status 3 gives the agreed title only when type
                        // is "server".
                        val title = when {
                            bargainModel.status == 2 -> "卖家拒绝出价"
                            bargainModel.status == 3 && content.type == "server" -> "卖家同意"
                            content.type == "customer" -> "买家出价"
                            else -> "卖家还价"
                        }
                        CustomText(title, 16.sp, fontWeight = FontWeight.Bold)
                        Spacer(modifier = Modifier.width(4.dp))
                        // Prices are Int?, and the fallback is 0.0. So customerPrice 120 shows
                        // "¥120", while null shows "¥0.0".
                        val priceText = if (bargainModel.status == 2) "¥" + (content.customerPrice ?: 0.0).toString() else if (content.type == "customer") "¥" + (content.customerPrice ?: 0.0) else "¥" + (content.serverPrice ?: 0.0)
                        Text(priceText, color = Color(0xFFD32F2F), fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.dinpro)))
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // The seller branch interpolates content.serverPrice directly, with no
                    // fallback.
                    val hintText = if (bargainModel.status == 2) "老板你好，价格不合适哦~" else if (content.type == "customer") "老板你好，是否同意出价？" else "老板你好，能以¥${content.serverPrice}的价格成交，请尽快付款~"
                    Text(hintText, color = Color(0xFF666666), fontSize = 13.sp)
                }

                // Statuses -2 and -1 share one stamp, 1, 2 and 3 each have their own, and 0 or any
                // other value shows none.
                val imageUrl = when (bargainModel.status) {
                    -2, -1 -> "https://cdn.example/images/2026/01/10/9896390b-5248-41a9-b725-1893305fcaae.png"
                    1 -> "https://cdn.example/images/2026/01/10/3c286ad9-99e1-42af-9bc5-d3496d4d366f.png"
                    2 -> "https://cdn.example/images/2026/01/10/9dfb7739-b899-4e66-8c32-b095ea62d93a.png"
                    3 -> "https://cdn.example/images/2026/01/10/89c77fe7-1601-46ca-9903-f7fc423a27af.png"
                    else -> null
                }
                if (imageUrl != null) { AsyncImage(model = imageUrl, contentDescription = null, modifier = Modifier.size(50.dp).align(Alignment.TopEnd)) }
            }
            Spacer(modifier = Modifier.height(8.dp))

            // This is null when the context, the group info or the extProfile map is missing, and
            // then neither button row below is shown.
            val bargainingStatus = context?.groupInfo?.extProfile?.get("ext_bargainingStatus")
            // Compares the initiator id with the current user id, after the user id is converted
            // to a string.
            val isInitiator = (content.initiatorId == context?.userInfo?.id.toString())
            val bargainingOpen = bargainingStatus == "0"
            // The pay button needs all four conditions: group status "0" or "1", a seller-type
            // message, the viewer as initiator, and local status 0.
            if ((bargainingOpen || (bargainingStatus == "1")) && (content.type == "server") && isInitiator && bargainModel.status == 0) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // The click runs on the composition's scope rather than Dispatchers.IO, and it
                    // calls rccm and then bargainSendCoroutine in that order.
                    Button(
                        onClick = {
                            scope.launch {
                                // This sends status 1 without changing bargainModel.status or
                                // checking expiry first, then tells the sales service.
                                viewModel.rccm(item.senderUserId, item.targetId, item.uId, "{\"content\": ${Gson().toJson(content.copy(status = 1))}}")
                                bargainSendCoroutine(viewModel, item, content)
                            }
                        },
                        modifier = Modifier.height(34.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFBB00))
                    ) { Text("去付款") }
                }
            }
            // These logs run on every recomposition, not only after a submit.
            Log.d("Form", "提交成功: ${context?.userInfo?.id} ${bargainingStatus}")
            Log.d("Form", "提交成功: ${bargainModel.status} ${content.type}")
            // The reply row is the mirror case of the pay button. It needs a known user who is not
            // the initiator, a buyer-type message, local status 0, and a group status of exactly
            // "0".
            if (context?.userInfo != null && (bargainingStatus == "0") && (content.initiatorId != context.userInfo?.id.toString()) && content.type == "customer" && bargainModel.status == 0) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each of the three buttons uses weight(1f), so they split the row width
                    // equally, with 8 dp spacers between them.
                    MaterialButton(
                        onClick = { onDisAgree() },
                        modifier = Modifier.clip(RoundedCornerShape(8.dp)).weight(1f).background(Color.White)
                            .border(1.dp, Color(0xFFE0E0E0), RoundedCornerShape(8.dp)).height(36.dp),
                        elevation = MaterialButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
                        colors = MaterialButtonDefaults.buttonColors(backgroundColor = Color.White, contentColor = Color.Black),
                        contentPadding = PaddingValues(start = 8.dp, end = 8.dp)
                    ) { Text("拒绝") }
                    Spacer(modifier = Modifier.width(8.dp))
                    // Unlike reject and agree, the counter sheet opens with no confirm dialog, and
                    // only if the expiry check passes.
                    MaterialButton(
                        onClick = { if (!isOverTimeLocal()) showCounterSheet.value = true },
                        modifier = Modifier.clip(RoundedCornerShape(8.dp)).weight(1f).background(Color.White)
                            .border(1.dp, Color(0xFFE0E0E0), RoundedCornerShape(8.dp)).height(36.dp),
                        elevation = MaterialButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
                        colors = MaterialButtonDefaults.buttonColors(backgroundColor = Color.White, contentColor = Color.Black),
                        contentPadding = PaddingValues(start = 8.dp, end = 8.dp)
                    ) { Text("还价") }
                    Spacer(modifier = Modifier.width(8.dp))
                    MaterialButton(
                        onClick = { onAgree() },
                        modifier = Modifier.clip(RoundedCornerShape(8.dp)).weight(1f).background(Color.White)
                            .border(1.dp, Color(0x8BE0E0E0), RoundedCornerShape(8.dp)).height(36.dp),
                        elevation = MaterialButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
                        colors = MaterialButtonDefaults.buttonColors(backgroundColor = Color(0x10FFBB00), contentColor = Color.Black),
                        contentPadding = PaddingValues(start = 8.dp, end = 8.dp)
                    ) { Text("同意") }
                }
            }
        }
    }

    // The sheet shows the price input; submit sends it as a buyer price, and the tip callback
    // opens the phrase picker.
    if (showBidSheet.value) {
        BottomPriceSheet("我的出价", content.serverPrice, content.customerPrice, content.goodPrice, priceInput.value,
            { priceInput.value = it },
            { submitAction("customer") },
            { showPicker.value = true },
            { showBidSheet.value = false }, tipText.value, tips)
    }

    // For a first counter, serverPrice is null, so goodPrice is passed in its place. The sheet
    // then shows the original price under the last-counter label whenever goodPrice is above zero.
    if (showCounterSheet.value) {
        BottomPriceSheet("我的还价", content.serverPrice ?: content.goodPrice, content.customerPrice, content.goodPrice, priceInput.value,
            { priceInput.value = it },
            {
                // The loading flag is cleared again inside the IO job before submitAction runs.
                // submitAction sets it again only when the price parses and the message has not
                // expired.
                loading.value = true
                scope.launch(Dispatchers.IO) {
                    loading.value = false
                    submitAction("server")
                }
            },
            { },
            { showCounterSheet.value = false }, tipText.value, tips)
    }

    // The goods price is passed as serverPrice, so the sheet's second figure shows the original
    // price whenever it is above zero.
    if (showEditSheet.value) {
        BottomPriceSheet("修改出价", content.goodPrice, content.customerPrice, content.goodPrice, priceInput.value,
            { priceInput.value = it },
            { submitAction("customerEdit") },
            { showPicker.value = true },
            { showEditSheet.value = false }, tipText.value, tips)
    }

    if (showPicker.value) {
        // Picking a phrase stores it and closes the picker in one step.
        SimplePickerDialog(tips, tipText.value, { tipText.value = it; showPicker.value = false }, { showPicker.value = false })
    }

    // The confirm button only calls state.onConfirm. Each onConfirm built above clears dialogState
    // itself, while cancel and outside taps clear it directly.
    dialogState.value?.let { state ->
        AlertDialog(
            onDismissRequest = { dialogState.value = null },
            confirmButton = {
                TextButton(onClick = { state.onConfirm?.invoke() }) { Text(state.confirmText, color = Color(0xFFFFBB00)) }
            },
            dismissButton = { TextButton(onClick = { dialogState.value = null }) { Text("取消") } },
            title = { Text(state.title) },
            text = { Text(state.text) },
            shape = RoundedCornerShape(8.dp),
            containerColor = Color.White
        )
    }

    // Drawn after everything else, so the translucent full-size layer with a spinner sits on top
    // of the card while a send is running.
    if (loading.value) {
        Box(
            modifier = Modifier.fillMaxSize().background(Color(0x88000000)).padding(20.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
}

/**
 * Selection happens only by tapping a row; the confirm button just calls onDismiss, which leaves
 * the caller's current choice unchanged.
 */
@Composable
fun SimplePickerDialog(options: List<String>, current: String, onSelect: (String) -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("确认") } },
        title = { Text("请选择") },
        text = {
            Column {
                options.forEach { s ->
                    Row(modifier = Modifier.fillMaxWidth().clickable { onSelect(s) }.padding(vertical = 8.dp)) {
                        Text(s)
                    }
                }
            }
        },
        shape = RoundedCornerShape(8.dp),
        containerColor = Color.White
    )
}

/**
 * The sheet keeps no state of its own. The text field is controlled by initialPrice and
 * onPriceChange, and the buttons call onSubmit and onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomPriceSheet(
    title: String,
    serverPrice: Int?,
    customerPrice: Int?,
    goodPrice: Int?,
    initialPrice: String,
    onPriceChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onTipClick: () -> Unit,
    onDismiss: () -> Unit,
    selectedTip: String,
    options: List<String>
) {
    // Swiping down, tapping outside or the cancel button all close the sheet through onDismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = Color.White
    ) {
        // skipPartiallyExpanded above makes the sheet open fully expanded rather than stopping at
        // half height.
        Column(modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp)) {
            Row(modifier = Modifier.fillMaxWidth().padding(4.dp), horizontalArrangement = Arrangement.Center) {
                CustomText("捎句话", 18.sp, fontWeight = FontWeight.Bold)
            }
            Column(modifier = Modifier.padding(horizontal = 14.dp)) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("买家出价：")
                        MoneyComp((customerPrice ?: 0).toString())
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // A last counter is shown only if it is positive. For example, null or 0
                        // falls back to the goods price, and a missing goods price shows 0.
                        if (serverPrice != null && serverPrice > 0) {
                            Text("我的上次还价：")
                            MoneyComp(serverPrice.toString())
                        } else {
                            Text("商品原价：")
                            MoneyComp((goodPrice ?: 0).toString())
                        }
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                // Input is free text with no numeric filter; the caller's submit handler rejects
                // anything that does not parse as a number.
                TextField(
                    value = initialPrice,
                    onValueChange = onPriceChange,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("请输入价格") },
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        errorContainerColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    )
                )
            }
            // Submit does not close the sheet itself; closing depends on the caller's handler
            // changing its visibility flag.
            Button(
                onClick = onSubmit,
                modifier = Modifier.fillMaxWidth().height(40.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFBB00), contentColor = Color.Black),
                contentPadding = PaddingValues(start = 8.dp, end = 8.dp)
            ) { Text("提交") }
            Spacer(modifier = Modifier.height(12.dp))
            Button(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth().height(40.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFDCDCDC), contentColor = Color.Black),
                contentPadding = PaddingValues(start = 8.dp, end = 8.dp)
            ) { Text("取消") }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
