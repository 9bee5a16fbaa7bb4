/*
 * Shows the messages carried inside a merge-forward message as a chat-style history list, and also
 * provides a generic titled dialog. LookHisMsgContent turns each entry of item.content.msgList
 * into a RongIM Message addressed to the outer msg.targetId and stores the result in messagesList,
 * which the reversed LazyColumn renders. Effects keyed on the list size and on the keyboard inset
 * use the scroll index and offset saved in MsgViewModel to move the list after a load or while the
 * keyboard opens. In group conversations the same size changes can send a SystemFirstMessage built
 * from the view model's quick message list. Member pickers and the product modal add mentions to
 * the local text state or send a GoodCardMessage through the view model.
 */
package com.selvalin.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selvalin.api.ApiConfig
import com.selvalin.components.msgComp.GoodCardMessage
import com.selvalin.components.msgComp.GoodCardType
import com.selvalin.components.msgComp.MergeForwardMessage
import com.selvalin.components.msgComp.SystemFirstArr
import com.selvalin.components.msgComp.SystemFirstContent
import com.selvalin.components.msgComp.SystemFirstMessage
import com.selvalin.components.myRoom.AppDatabase
import com.selvalin.pages.GroupMemberShow
import com.selvalin.components.ServiceListInterface
import com.selvalin.pages.imeBottomDp
import com.selvalin.viewModel.MsgViewModel
import com.selvalin.viewModel.ReportReleasedRes
import com.selvalin.viewModel.UploadViewModel
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Composable that owns every piece of local UI state for the history screen and reads group info,
 * members, quick messages and refresh and loading flags from MsgViewModel; many of its parameters
 * and states are only passed through or held here.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun LookHisMsgContent(
    msg:Message,
    item: MergeForwardMessage,
    onSend: (String) -> Unit,
    viewModel: MsgViewModel = viewModel(),
    uploadViewModel: UploadViewModel = viewModel(),
    onNavigate: (String) -> Unit,
    onHandleBack: () -> Unit,
    onComplaint:()->Unit,
    onGoPublish:(String)->Unit,
    navController: NavController
) {
    val coroutineScope = rememberCoroutineScope()
    imeBottomDp()
    var isPanelOpen = remember { mutableStateOf(false) }
    var isKanJia = remember { mutableStateOf(false) }
    val useInfo = viewModel.useInfoState.collectAsState()
    var groupInfo = viewModel.groupInfo
    // The key is the groupInfo reference read at composition, so this restarts only when that
    // reference changes; inside, the view model is read again, and getBargainingProduct_2 runs
    // only when the group has a non-empty ext_goodId.
    LaunchedEffect(groupInfo) {
        val currentGroupInfo = viewModel.groupInfo
        if (currentGroupInfo != null) {
            // isKanJia is true only when extProfile holds exactly the string kan_jia under
            // ext_groupType; a missing profile or key gives false.
            isKanJia.value = currentGroupInfo.extProfile?.get("ext_groupType") == "kan_jia"
            var originalGoodId = currentGroupInfo.extProfile?.get("ext_goodId")
            if (originalGoodId.isNullOrEmpty()) return@LaunchedEffect
            viewModel.getBargainingProduct_2()
        }
    }
    var textState = remember { mutableStateOf(TextFieldValue("")) }
    val density = LocalDensity.current
    // Navigation bar bottom inset converted from pixels to dp, later subtracted from the keyboard
    // inset when padding the content.
    val navigationBarHeight = with(density) { WindowInsets.navigationBars.getBottom(density).toDp() }
    val context = LocalContext.current
    // messages is only the fallback source; messagesList is the list that is rendered and that
    // drives the size-keyed effects below.
    var messages = remember { mutableStateOf<List<Message>>(emptyList()) }
    var messagesList = remember { mutableStateOf<List<Message>>(emptyList()) }
    val cooperativeList = viewModel.cooperativeList.collectAsState()
    viewModel.complaintType.collectAsState()
    val quickMessageList = viewModel.quickMessageList.collectAsState()
    val groupMembers = viewModel.groupMembers.collectAsState()
    val groupMembersMy = viewModel.groupMembersMy.collectAsState()
    var autoScroll = remember { mutableStateOf(true) }
    var panelHeight = remember { mutableStateOf(200.dp) }
    var imeBottomSave = remember { mutableStateOf(0.dp) }
    var imeBottomMax = remember { mutableStateOf(300.dp) }
    val sheetState = rememberModalBottomSheetState()
    var selectedServices = remember { mutableStateOf<List<ServiceListInterface>>(emptyList()) }
    var showMemberSheet = remember { mutableStateOf(false) }
    var isMorePanelOpen = remember { mutableStateOf(false) }
    var showMemberDialog = remember { mutableStateOf(false) }
    var showSendGood = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val listState = rememberLazyListState()
    val db = AppDatabase.getInstance(context)
    val imeBottom = WindowInsets.ime.asPaddingValues().calculateBottomPadding()
    val imeBottomPadding = WindowInsets.ime.asPaddingValues().calculateBottomPadding().coerceAtLeast(0.dp)
    // Rebuilds the forwarded entries whenever item changes. Each entry must carry non-null
    // conversationType, messageDirection and sentTime, because the !! operators throw on null and
    // end this effect without updating the list.
    LaunchedEffect(item) {
        var msgList = item.content?.msgList
        if(!msgList.isNullOrEmpty()){
            var newMsgList =   msgList.map { oldMsg ->
                Log.d("TAG", "RONYUN oldMsg.content "+oldMsg.content)
                // The conversation type is rebuilt from its numeric code, while the target is
                // always the outer message's targetId rather than anything stored in the entry.
                var message_ = Message.obtain(
                    msg.targetId,
                    Conversation.ConversationType.setValue(oldMsg.conversationType!!.toInt()),
                    oldMsg.content
                )
                message_.messageDirection = Message.MessageDirection.setValue(oldMsg.messageDirection!!)
                message_.sentTime = oldMsg.sentTime!!
                message_.senderUserId = oldMsg.senderUserId
                message_.uId = oldMsg.messageUId
                message_.objectName = oldMsg.messageType
                message_
            }
            // Assigning a new list instance is what triggers recomposition and restarts the
            // effects keyed on messagesList.value.size.
            messagesList.value = newMsgList.toList()

        }else{
            // With no forwarded entries the list falls back to a copy of messages.
            messagesList.value = messages.value.toList()

        }
        Log.d("Form", "messagesList: "+messagesList.value.toString())
        Log.d("Form", "item.content?.msgList: "+item.content)
        Log.d("TAG","RONYUN messagesList size "+messagesList.value.size+"  "+messages.value.size)

    }
    LaunchedEffect(Unit) {
        // Runs once per entry into composition and only fills the list when the item-keyed effect
        // has not already done so.
        if (messagesList.value.isEmpty()) messagesList.value = messages.value.toList()
        Log.d("TAG","RONYUN messagesList size "+messagesList.value.size+"  "+messages.value.size)
    }
    // Remember the keyboard height and keep the newest message visible while it is open
    LaunchedEffect(imeBottom) {
        // imeBottomSave always holds the latest inset; imeBottomMax starts at 300.dp and only
        // grows, so a 320.dp keyboard raises it to 320.dp while a 250.dp one leaves it unchanged.
        imeBottomSave.value = imeBottom
        if (imeBottomMax.value < imeBottom) {
            imeBottomMax.value = imeBottom
        }
        // Nothing scrolls while the keyboard is hidden. Because the effect is keyed on imeBottom,
        // a newer inset arriving during the 80 ms delay cancels this run, so only a settled inset
        // scrolls.
        if (imeBottom <= 0.dp) return@LaunchedEffect
        delay(80)
        if (messagesList.value.isNotEmpty()) {
            // With 5 messages this targets index 4; maxOf keeps the target at 0 or above.
            val lastIndex = messagesList.value.size - 1
            listState.animateScrollToItem(maxOf(0, lastIndex))
        }
    }
    val isRefreshing = viewModel.isRefreshing.collectAsState()
    // The indicator mirrors viewModel.isRefreshing; pulling itself starts no load from this
    // screen.
    val pullRefreshState = rememberPullRefreshState(isRefreshing.value, onRefresh = {})
    // Restore the scroll position after a page of messages was loaded
    LaunchedEffect(messagesList.value.size) {
        Log.d("TAG", "RONYUN 位置恢复 -1")
        // Skips while a load is running or when the last load returned no messages. The first
        // qualifying change jumps to index 0 and clears isFirstLoad, so every later change takes
        // the restore branch instead.
        if (viewModel.uiState.loading || viewModel.lastLoadCount <= 0) return@LaunchedEffect
        if (viewModel.isFirstLoad) {
            viewModel.isFirstLoad = false
            listState.scrollToItem(0)
            Log.d("TAG", "RONYUN 位置恢复0 " + viewModel.lastFirstVisibleIndex + "-" + viewModel.lastLoadCount + "}")
        } else {
            // Saved index and offset are each clamped to zero before scrolling, so negative saved
            // values land on the first item.
            listState.scrollToItem(
                maxOf(0, viewModel.lastFirstVisibleIndex),
                maxOf(0, viewModel.lastFirstVisibleOffset)
            )
            Log.d("TAG", "RONYUN 位置恢复1 " + viewModel.lastFirstVisibleIndex + "-" + viewModel.lastLoadCount + "}")
        }
    }
    // Also keyed on isHistoryLoading, so the saved position is applied again once history loading
    // finishes; on a plain size change both this and the previous effect may scroll to the same
    // spot.
    LaunchedEffect(messagesList.value.size, viewModel.isHistoryLoading) {
        if (!viewModel.isHistoryLoading && messagesList.value.isNotEmpty() && viewModel.lastLoadCount > 0) {
            listState.scrollToItem(
                maxOf(0, viewModel.lastFirstVisibleIndex),
                maxOf(0, viewModel.lastFirstVisibleOffset)
            )
        }
    }
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the first visible index changes, and each emission is only
        // logged.
        snapshotFlow { listState.firstVisibleItemIndex }.collect { index ->
            Log.d("TAG", "RONYUN firstVisibleItemIndex " + index + " " + messagesList.value.size)
        }
    }
    LaunchedEffect(Unit) {
        withContext(Dispatchers.Main) {
            Log.d("TAG", "RONYUN messagesList size " + messagesList.value.size)
        }
    }
    // In a group, send the quick message list when the newest message is older than one day
    LaunchedEffect(messagesList.value.size) {
        if (messagesList.value.isNotEmpty()) {
            val lastMessage = messagesList.value.last()
            Log.d("TAG", "RONYUN messagesList size" + messagesList.value.size)
            Log.d("TAG", "RONYUN 最新的历史消息" + lastMessage)
            if (viewModel.conversationType == "group") {
                val now = System.currentTimeMillis() / 1000
                // Times are compared in whole seconds: a last sentTime of 1_000_000_000_000 ms is
                // 1_000_000_000 s, and a now of 1_000_090_000 s gives 90000, which exceeds 86400
                // and sends. Every restart on a size change that still meets this test sends
                // another message.
                if (quickMessageList.value.isNotEmpty() && now - lastMessage.sentTime / 1000 > 86400L) {
                    // Each quick message is destructured by position, taking its first component
                    // as the id and its third as the text; a null id stays null after toLong.
                    val systemFirstMessage = SystemFirstMessage.obtain(
                        SystemFirstContent(
                            quickMessageList.value.map { (id, _, content) ->
                                SystemFirstArr(content, id?.toLong())
                            }
                        )
                    )
                    val sendMsg = Message.obtain(
                        viewModel.targetId,
                        Conversation.ConversationType.GROUP,
                        systemFirstMessage
                    )
                    // Asks for read receipts on the group message, which is sent with null push
                    // content and push data.
                    sendMsg.setNeedReceipt(true)
                    RongIMClient.getInstance().sendMessage(
                        sendMsg,
                        null,
                        null,
                        object : IRongCallback.ISendMessageCallback {
                            override fun onAttached(message: Message?) {
                            }

                            override fun onSuccess(message: Message?) {
                            }

                            override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
                            }
                        }
                    )
                    Log.d("TAG", "RONYUN SystemFirstMessage")
                }
            }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF2F2F2))
    ) {
        // Without an open panel the column is lifted by the keyboard above the navigation bar: a
        // 320.dp inset with a 48.dp bar gives 272.dp, and a hidden keyboard floors at 0.dp. With
        // either panel open no padding is added.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    bottom = if (!isMorePanelOpen.value && !isPanelOpen.value) {
                        maxOf(imeBottom - navigationBarHeight, 0.dp)
                    } else {
                        0.dp
                    }
                )
                .pointerInput(Unit) {
                    // A tap anywhere in the content drops text focus and closes both panels.
                    detectTapGestures {
                        focusManager.clearFocus()
                        isMorePanelOpen.value = false
                        isPanelOpen.value = false
                    }
                }
        ) {
            val hasLayoutInfo = remember { derivedStateOf { listState.layoutInfo != null } }
            Column(modifier = Modifier.weight(1f)) {
                // reverseLayout anchors the list at the bottom, drawing index 0 lowest; each row
                // shows only the toString text of the message content, or an empty string when
                // content is null.
                LazyColumn(
                    modifier = if (hasLayoutInfo.value) {
                        Modifier
                            .wrapContentHeight(Alignment.Top)
                            .padding(top = 8.dp)
                    } else {
                        Modifier
                            .fillMaxSize()
                            .padding(top = 8.dp)
                    },
                    state = listState,
                    contentPadding = PaddingValues(bottom = 8.dp),
                    reverseLayout = true,
                    verticalArrangement = Arrangement.Center
                ) {
                    // LazyColumn needs unique keys. Rebuilt messages may share a messageId, so the
                    // index is part of each key.
                    itemsIndexed(messagesList.value, key = { index, item -> "${item.messageId}-$index" }) { index, item ->
                        Text(text = item.content?.toString() ?: "")
                    }
                }
            }
        }
        // Drawn in the outer Box, so the indicator overlays the top of the list rather than taking
        // space from it.
        PullRefreshIndicator(isRefreshing.value, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
    // Builds the product link by appending /mobile/detail/ and the id to ApiConfig.API_URL_H5, so
    // id 42 gives API_URL_H5/mobile/detail/42, packs it with the product fields into a
    // GoodCardMessage, sends it through the view model and hides the modal.
    SendGoodModal(showSendGood.value, { showSendGood.value = it }) { res: ReportReleasedRes ->
        val url = ApiConfig.API_URL_H5 + "/mobile/detail/" + res.id
        val msgCard = GoodCardMessage.obtain(
            GoodCardType(
                res.pic,
                res.productCode,
                res.name,
                res.price,
                res.id?.toLong(),
                url,
                false,
                true
            )
        )
        viewModel.sendMessage(msgCard)
        showSendGood.value = false
    }
    // Picking a member appends a ServiceListInterface whose id is null when the picked id is not
    // numeric; picking the same member twice adds two entries.
    if (showMemberSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showMemberSheet.value = false },
            sheetState = sheetState,
            containerColor = Color.White
        ) {
            Box(Modifier.padding(horizontal = 12.dp)) {
                GroupMemberShow(groupMembers.value, groupMembersMy.value, cooperativeList.value) { i, l ->
                    selectedServices.value = selectedServices.value + ServiceListInterface(id = i.toIntOrNull(), userName = l)
                    // The name plus a space is appended and the cursor moved to the end: text "hi
                    // " with "Ann" becomes "hi Ann " with the cursor at 7.
                    val newText = textState.value.text + l + " "
                    textState.value = textState.value.copy(
                        text = newText,
                        selection = TextRange(newText.length)
                    )
                    showMemberSheet.value = false
                }
            }
        }
    }
    // Shows the same member list read-only, with no selection callback, inside a dialog that
    // closes through its own dismiss callback.
    CustomDialog(showMemberDialog.value, "群成员", { showMemberDialog.value = false }) {
        GroupMemberShow(groupMembers.value, groupMembersMy.value, cooperativeList.value)
    }
}
/**
 * Renders nothing unless visible is true; the caller owns that flag, and both an outside tap or
 * back press and the confirm button only call onDismiss, leaving the caller to hide the dialog.
 */
@Composable
fun MsgHisCustomDialog(
    visible: Boolean,
    title: String = "提示",
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    if (visible) {
        Dialog(onDismissRequest = { onDismiss() }) {
            Surface(
                shape = RoundedCornerShape(16.dp),
                color = Color.White,
                tonalElevation = 8.dp
            ) {
                Column(
                    Modifier.padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(title, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    Spacer(modifier = Modifier.height(24.dp))
                    // weight(1f) gives the caller's content whatever height remains between the
                    // title and the button inside the dialog.
                    Column(Modifier.weight(1f)) {
                        content()
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    Button(
                        onClick = { onDismiss() },
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFBB00))
                    ) {
                        Text("确定")
                    }
                }
            }
        }
    }
}
