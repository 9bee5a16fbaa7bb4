/*
 * Builds a Compose chat screen on top of MsgViewModel. ConversationPage collects messages,
 * members, product and quick-question state, and keeps a newest-first copy of the messages for a
 * reversed LazyColumn. LaunchedEffects on that copy and the shared list state load older pages,
 * send read receipts and post a quick-question card. Text, quoted replies, images, product cards
 * and forwarded records all leave through viewModel.sendMessage. MsgTypeContent draws a message
 * body by its content class inside chatBubble styling, quotedText builds one-line previews of
 * quoted messages, and ForwardedRecord opens forwarded records in a full-screen dialog.
 */
package com.selvalin.pages

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.selvalin.R
import com.selvalin.api.ApiConfig
import com.selvalin.api.CooperativeService
import com.selvalin.components.BargainMessageComp
import com.selvalin.components.ConversationContext
import com.selvalin.components.CouponListHeader
import com.selvalin.components.CustomDialog
import com.selvalin.components.ChatProductRow
import com.selvalin.components.KanGoodCard
import com.selvalin.components.LookHisMsgContent
import com.selvalin.components.PreviewImageDialog
import com.selvalin.components.SelectSendHisMsg
import com.selvalin.components.SendGoodModal
import com.selvalin.components.getFileFromUri
import com.selvalin.components.model.GroupMemberInfoMy
import com.selvalin.components.msgComp.BargainMessage
import com.selvalin.components.msgComp.BargainSuccessMessage
import com.selvalin.components.msgComp.FillInfoMessage
import com.selvalin.components.msgComp.ForSaleMessage
import com.selvalin.components.msgComp.GoodCardMessage
import com.selvalin.components.msgComp.GoodCardType
import com.selvalin.components.msgComp.GroupInvitationMessage
import com.selvalin.components.msgComp.MergeForwardMessage
import com.selvalin.components.msgComp.PaymentMethodMessage
import com.selvalin.components.msgComp.StatementMessage
import com.selvalin.components.msgComp.SystemFirstArr
import com.selvalin.components.msgComp.SystemFirstContent
import com.selvalin.components.msgComp.SystemFirstMessage
import com.selvalin.viewModel.MsgViewModel
import io.rong.imlib.model.GroupMemberInfo
import kotlin.jvm.internal.Ref
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import com.selvalin.components.myRoom.AppDatabase
import io.rong.message.CombineV2Message
import io.rong.message.ImageMessage
import io.rong.message.ReferenceMessage
import io.rong.message.TextMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * White label for the yellow send button in the input bar; the RowScope receiver limits calls to
 * Row or button content.
 */
@Composable
internal fun RowScope.sendTextButton() {
    Text(text = "发送", color = Color.White)
}

/**
 * Label inside the clickable Row passed to ChatProductRow; tapping it opens the product's detail
 * route.
 */
@Composable
internal fun RowScope.viewProductButton() {
    Text(
        text = "查看商品",
        modifier = Modifier.padding(horizontal = 8.dp),
        color = Color.Black
    )
}

/**
 * Label of the more-panel button that opens SendGoodModal.
 */
@Composable
internal fun RowScope.sendProductButton() {
    Text(
        text = "发送商品",
        modifier = Modifier.padding(horizontal = 8.dp),
        color = Color.Black
    )
}

/**
 * Grey placeholder shown by the input TextField while its text is empty.
 */
@Composable
internal fun messageInputHint() {
    Text(
        text = "请输入消息内容",
        color = Color(0xFF999999),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.pingfangziti1))
    )
}

@Composable
internal fun RowScope.priceEstimateButton() {
    Text(
        text = "作图估价",
        color = Color.Black,
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
}

@Composable
internal fun closeButton() {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "关闭",
        tint = Color.Black
    )
}

@Composable
internal fun RowScope.sendComplaintTargetButton() {
    Text(
        text = "发送投诉对象",
        color = Color.Black,
        fontSize = 12.sp,
        fontFamily = FontFamily(Font(R.font.pingfangziti1))
    )
}

@Composable
internal fun RowScope.sendWhiteButton() {
    Text(text = "发送", color = Color.White)
}

@Composable
internal fun RowScope.buyNowButton() {
    Text("立即购买")
}

@Composable
internal fun RowScope.waitSellerConfirmButton() {
    Text("等待卖家确认")
}

/**
 * Draws the same grey hint text as messageInputHint, not an editable field.
 */
@Composable
internal fun messageInputField() {
    Text(
        text = "请输入消息内容",
        color = Color(0xFF999999),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.pingfangziti1))
    )
}

// 选项一
@Composable
internal fun optionOneButton() {
    Text("选项一")
}

// 选项二
@Composable
internal fun optionTwoButton() {
    Text("选项二")
}

@Composable
internal fun RowScope.withdrawAccountButton() {
    Text("提取收款账号", color = Color.White)
}

@Composable
internal fun RowScope.complaintSuggestionButton() {
    Text(
        text = "投诉建议",
        color = Color.Black,
        fontSize = 12.sp,
        fontFamily = FontFamily(Font(R.font.pingfangziti1))
    )
}

@Composable
internal fun RowScope.sendComplaintTypeButton() {
    Text(
        text = "发送投诉类型",
        color = Color.Black,
        fontSize = 12.sp,
        fontFamily = FontFamily(Font(R.font.pingfangziti1))
    )
}

@Composable
internal fun RowScope.viewContractButton() {
    Text(
        text = "查看合同",
        color = Color.Black,
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
}

/**
 * Label of the FillInfoMessage bubble, whose tap passes the message's agreement to onGoPublish.
 */
@Composable
internal fun RowScope.fillInfoButton() {
    Text(
        text = "资料填充",
        color = Color.Black,
        fontFamily = FontFamily(Font(R.font.pingfangziti))
    )
}

// Placeholder slot that draws nothing
@Composable
internal fun emptyContent() {
}

/**
 * 聊天页：会话历史（下拉到顶加载更早消息）、已读回执、文本/图片/商品/聊天记录发送，群聊可查看和 @ 群成员。
 * 路由参数由 MsgViewModel 读取。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConversationPage(
    navController: NavController,
    viewModel: MsgViewModel = viewModel(),
) {
    // The context is used for copying picked images to files and for opening the local database.
    val context = LocalContext.current
    val messages by viewModel.messages.collectAsState()
    val cooperativeList = viewModel.cooperativeList.collectAsState()
    val groupMembers = viewModel.groupMembers.collectAsState()
    val groupMembersMy = viewModel.groupMembersMy.collectAsState()
    val useInfo = viewModel.useInfoState.collectAsState()
    val quickMessageList by viewModel.quickMessageList.collectAsState()
    val isLoadingMore by viewModel.isLoadingMore.collectAsState()
    // One list state is shared by the LazyColumn and by both snapshotFlow effects below, so paging
    // and read receipts follow what is actually on screen.
    val listState = rememberLazyListState()
    // Newest first, drawn bottom-up by the reversed list, so index + 1 is the earlier message.
    // The view model keeps the messages oldest first, so they are reversed here.
    val messagesList = remember { mutableStateOf<MutableList<Message>>(mutableListOf()) }
    // TextFieldValue keeps the selection as well as the text, so inserting an @ name can put the
    // cursor at the end.
    var textState by remember { mutableStateOf(TextFieldValue("")) }
    var isMorePanelOpen by remember { mutableStateOf(false) }
    var showSendGood by remember { mutableStateOf(false) }
    var showMemberSheet by remember { mutableStateOf(false) }
    var showMemberDialog by remember { mutableStateOf(false) }
    // isGroup gates the member button, the @ option, the online label and the quick-question card.
    val isGroup = viewModel.conversationType == "group"
    val onNavigate: (String) -> Unit = { navController.navigate(it) }
    val onGoPublish: (String) -> Unit = { navController.navigate("publish/$it") }
    // GetContent returns null when the picker is cancelled, and getFileFromUri may also give null;
    // either way nothing is sent. The picked file's URI is passed as both URIs of the
    // ImageMessage.
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { getFileFromUri(context, it) }?.let { file ->
            val fileUri = Uri.fromFile(file)
            viewModel.sendMessage(ImageMessage.obtain(fileUri, fileUri), true)
        }
    }

    // 新消息到达：回到最新消息并清除未读
    LaunchedEffect(messages) {
        // Each new emission rebuilds the reversed copy. For example, [A oldest, B, C newest]
        // becomes [C, B, A], so C sits at index 0 and is drawn at the bottom.
        messagesList.value = messages.reversed().toMutableList()
        // This runs after the copy is replaced, so historyScroll works on the current newest-first
        // list.
        historyScroll(viewModel, listState, messagesList)
    }
    // 已读时间从本地数据库恢复
    LaunchedEffect(messages.size) {
        // Keyed on the count only, so it reruns when messages are added or loaded, not when an
        // existing message changes. Database reads run on the IO dispatcher.
        withContext(Dispatchers.IO) { loadReadTimes(AppDatabase.getInstance(context), viewModel, messagesList) }
    }
    // 滚到最早一条时加载更早的消息
    LaunchedEffect(listState) {
        // In a reversed layout the highest visible index is the oldest message on screen. With 20
        // messages, lastIndex is 19, and once index 19 becomes visible loadMore is called. An
        // empty list has no visible items, so the value is null and nothing loads. snapshotFlow
        // emits only when the index changes, and isLoadingMore is read fresh on each emission,
        // which prevents a second request while one is running.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisible ->
                if (lastVisible != null && lastVisible >= messagesList.value.lastIndex && !isLoadingMore) {
                    viewModel.loadMore()
                }
            }
    }
    // 对可见的、尚未读过的对方消息发送已读回执
    LaunchedEffect(listState) {
        // Visible indexes are mapped into the newest-first list; indexes past its end are dropped
        // by getOrNull. Only received messages with readTime <= 0 qualify. The callback stamps
        // readTime with the current time, so after it has run the same message is filtered out on
        // later scrolls.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.map { it.index } }
            .collect { indexes ->
                indexes.mapNotNull { messagesList.value.getOrNull(it) }
                    .filter { it.messageDirection == Message.MessageDirection.RECEIVE && it.readTime <= 0 }
                    .forEach { message ->
                        viewModel.sendHasRead(message.uId) { message.readTime = System.currentTimeMillis() }
                    }
            }
    }
    // 群聊最新消息已超过一天时，发送快捷问题卡片（快捷问题可能晚于消息到达）
    LaunchedEffect(messagesList.value.size, quickMessageList) {
        // An empty list returns early. Index 0 is the newest message because the copy is reversed.
        val newest = messagesList.value.firstOrNull() ?: return@LaunchedEffect
        // Both sides are compared in seconds. For example, a sentTime of 1_000_000_000 ms is
        // 1_000_000 s; with now at 1_090_000 s the gap is 90_000 > 86_400, so the card is sent.
        val now = System.currentTimeMillis() / 1000
        // The effect is keyed on the list size and the quick list, so it is checked again when
        // either changes. This includes the quick list arriving after the messages.
        if (isGroup && quickMessageList.isNotEmpty() && now - newest.sentTime / 1000 > 86400L) {
            val systemFirstMessage = SystemFirstMessage.obtain(
                SystemFirstContent(quickMessageList.map { (id, _, content) -> SystemFirstArr(content, id?.toLong()) })
            )
            // 经 view model 发送，卡片随即出现在消息列表里
            viewModel.sendMessage(systemFirstMessage)
        }
    }

    // Status-bar, navigation-bar and IME padding are applied in turn, which keeps the input bar
    // above the soft keyboard.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF2F2F2))
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding()
    ) {
        // The member button appears only in groups, and the online/offline suffix appears only in
        // private chats.
        CouponListHeader(
            title = viewModel.conversationTitle,
            onHandleBack = { navController.navigateUp() },
            trailing = if (isGroup) {
                { TextButton(onClick = { showMemberDialog = true }) { Text("群成员", color = Color.Black, fontSize = 12.sp) } }
            } else null,
            titleSuffix = {
                // 私聊显示对方是否在线
                if (!isGroup) {
                    Text(if (viewModel.isOnline) "在线" else "离线", color = Color(0xFF999999), fontSize = 10.sp)
                }
            },
        )

        // 会话关联的商品
        val product = viewModel.product
        // An id of 0 means the conversation has no linked product, and the row is skipped.
        if (product.id != 0L) {
            ChatProductRow(product) {
                Row(modifier = Modifier.clickable { onNavigate("detail/${product.id}") }) { viewProductButton() }
            }
        }
        // 砍价群聊的商品（群资料 ext_goodId）
        viewModel.groupInfo?.extProfile?.takeIf { it["ext_groupType"] == "kan_jia" }?.get("ext_goodId")?.let { KanGoodCard(it, navController) }

        // With reverseLayout, index 0 (the newest message) is at the bottom, and the list opens
        // there.
        LazyColumn(
            modifier = Modifier.weight(1f),
            state = listState,
            reverseLayout = true,
        ) {
            // ChatMessageItemContent returns a composable function that is invoked with the item
            // scope and index. It receives both the current snapshot and the state holder itself.
            items(messagesList.value.size) { index ->
                ChatMessageItemContent(
                    messagesList.value,
                    cooperativeList,
                    groupMembers,
                    viewModel,
                    onNavigate,
                    onGoPublish,
                    navController,
                    useInfo,
                    messagesList,
                )(this, index)
            }
        }

        // 引用的消息：随下一条文字发出，点 × 取消
        viewModel.quotedMessage?.let { quoted ->
            Row(
                modifier = Modifier.fillMaxWidth().background(Color.White).padding(start = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The preview is cut to one line; quotedText turns non-text content into a
                // bracketed type label.
                Text("引用：" + quotedText(quoted.content), modifier = Modifier.weight(1f), maxLines = 1, color = Color(0xFF999999), fontSize = 12.sp)
                // Clearing quotedMessage removes this row, and the next send goes out as a plain
                // TextMessage.
                IconButton(onClick = { viewModel.quotedMessage = null }) {
                    Icon(Icons.Default.Close, contentDescription = "取消引用", tint = Color(0xFF999999))
                }
            }
        }

        // 输入栏
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 8.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Toggles the extra actions row under the input bar.
            IconButton(onClick = { isMorePanelOpen = !isMorePanelOpen }) {
                Icon(Icons.Default.Add, contentDescription = "更多", tint = Color.Black)
            }
            // The field grows to at most 4 lines and takes the width left by the + and send
            // buttons.
            TextField(
                value = textState,
                onValueChange = { textState = it },
                modifier = Modifier.weight(1f),
                placeholder = { messageInputHint() },
                maxLines = 4,
                colors = TextFieldDefaults.textFieldColors(backgroundColor = Color(0xFFF2F2F2)),
            )
            Button(
                onClick = {
                    val text = textState.text
                    if (text.isNotBlank()) {
                        // 有引用时发引用回复，发出后清除引用
                        val quoted = viewModel.quotedMessage
                        // With a quote, a ReferenceMessage is built from the quoted sender and
                        // content, and the typed text goes into editSendText. Otherwise a plain
                        // TextMessage is sent. Blank text sends nothing and keeps the quote.
                        viewModel.sendMessage(quoted?.let { ReferenceMessage.obtainMessage(it.senderUserId, it.content).apply { editSendText = text } } ?: TextMessage.obtain(text))
                        // The quote is cleared and the field is reset only after a send, so a
                        // failed blank attempt loses nothing.
                        viewModel.quotedMessage = null
                        textState = TextFieldValue("")
                    }
                },
                modifier = Modifier.padding(start = 8.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFFFBB00))
            ) {
                sendTextButton()
            }
        }

        // 更多：图片、发送商品、聊天记录、@群成员
        if (isMorePanelOpen) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(onClick = { imagePicker.launch("image/*") }) { Text("图片", color = Color.Black) }
                TextButton(onClick = { showSendGood = true }) { sendProductButton() }
                if (isGroup) {
                    TextButton(onClick = { showMemberSheet = true }) { Text("@群成员", color = Color.Black) }
                }
                // A null targetId or conversationType is replaced with an empty string. The chosen
                // content is sent as-is, and the callback's second argument is ignored.
                SelectSendHisMsg(viewModel.targetId ?: "", viewModel.conversationType ?: "", { content, _ ->
                    viewModel.sendMessage(content)
                })
            }
        }
    }

    // The card's link is the H5 base URL plus /mobile/detail/ and the product id. The sheet closes
    // after sending.
    SendGoodModal(showSendGood, { showSendGood = it }) { res ->
        val url = ApiConfig.API_URL_H5 + "/mobile/detail/" + res.id
        viewModel.sendMessage(
            GoodCardMessage.obtain(GoodCardType(res.pic, res.productCode, res.name, res.price, res.id?.toLong(), url, false, true))
        )
        showSendGood = false
    }
    // The bottom sheet exists only while showMemberSheet is true; dismissing it resets the flag.
    if (showMemberSheet) {
        ModalBottomSheet(onDismissRequest = { showMemberSheet = false }, containerColor = Color.White) {
            Box(Modifier.padding(horizontal = 12.dp)) {
                // Picking a member appends its name and a space, with the cursor at the end.
                GroupMemberShow(groupMembers.value, groupMembersMy.value, cooperativeList.value) { _, name ->
                    val newText = textState.text + name + " "
                    // For example, "hi " plus "Tom" gives "hi Tom " (7 characters), and the cursor
                    // is placed at 7.
                    textState = textState.copy(text = newText, selection = TextRange(newText.length))
                    showMemberSheet = false
                }
            }
        }
    }
    // The dialog relies on GroupMemberShow's default no-op click, so tapping a member here does
    // nothing.
    CustomDialog(showMemberDialog, "群成员", { showMemberDialog = false }) {
        GroupMemberShow(groupMembers.value, groupMembersMy.value, cooperativeList.value)
    }
}

/**
 * 按消息类型绘制一条消息的内容。卡片类消息的点击通过 onNavigate 跳转，资料填充通过 onGoPublish
 * 带上 agreement 进入回收表单。
 */
@Composable
fun MsgTypeContent(
    message: Message,
    direction: Message.MessageDirection,
    viewModel: MsgViewModel,
    onNavigate: (String) -> Unit,
    onGoPublish: (String) -> Unit,
    navController: NavController,
) {
    val context = LocalContext.current
    // A composition-bound scope: copy jobs launched from it are cancelled when this message leaves
    // composition.
    val scope = rememberCoroutineScope()
    val clipboard = LocalClipboardManager.current
    // The bubble modifier is computed once from the direction and shared by most branches below.
    val bubble = chatBubble(direction)
    val textStyleFont = FontFamily(Font(R.font.pingfangziti))

    // Dispatch is on the content's runtime class; content types not listed fall to the else branch
    // and draw nothing.
    when (val content = message.content) {
        is TextMessage -> Text(content.content ?: "", modifier = bubble, color = Color.Black, fontSize = 14.sp, fontFamily = textStyleFont)

        is ImageMessage -> {
            var showPreview by remember { mutableStateOf(false) }
            // remoteUri is preferred, with localUri as the fallback.
            val uri = content.remoteUri ?: content.localUri
            AsyncImage(
                model = uri,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .size(120.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { showPreview = true }
            )
            // Each image keeps its own preview flag, so opening one preview does not affect other
            // messages.
            if (showPreview) PreviewImageDialog(uri.toString()) { showPreview = false }
        }

        is BargainMessage -> content.content?.let {
            // BargainMessageComp gets the message, its payload, a context built from the current
            // user info and group info, and the view model.
            BargainMessageComp(message, it, ConversationContext(viewModel.useInfoState.collectAsState().value?.getOrNull(), viewModel.groupInfo), viewModel)
        }

        is BargainSuccessMessage ->
            Text("砍价成功，订单号：${content.content?.sn ?: ""}", modifier = bubble, color = Color.Black, fontSize = 14.sp, fontFamily = textStyleFont)

        is GoodCardMessage -> content.content?.let { good ->
            Row(
                modifier = bubble.clickable { good.id?.let { onNavigate("detail/$it") } },
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = good.pic,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.size(56.dp).clip(RoundedCornerShape(4.dp))
                )
                Column(modifier = Modifier.padding(start = 8.dp)) {
                    Text(good.name ?: "", maxLines = 2, color = Color.Black, fontSize = 12.sp, fontFamily = textStyleFont)
                    Text("商品编号：${good.productCode ?: ""}", color = Color(0xFF666666), fontSize = 10.sp)
                    Text("￥${good.price ?: ""}", color = Color.Red, fontSize = 12.sp)
                }
            }
        }

        is ForSaleMessage -> content.content?.let { forSale ->
            Text(
                forSale.url,
                modifier = bubble.clickable {
                    // The URL is handed to any app that handles ACTION_VIEW for it.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(forSale.url)))
                },
                color = Color(0xFF0D7FC2),
                fontSize = 14.sp
            )
        }

        is GroupInvitationMessage -> content.content?.let { invitation ->
            Text(
                "邀请你加入群聊：${invitation.groupName ?: ""}",
                modifier = bubble.clickable {
                    // The route carries the group id and the URI-encoded group name, with a
                    // default name when it is null, followed by a trailing slash.
                    navController.navigate("conversationPage/group/${invitation.groupId}/${Uri.encode(invitation.groupName ?: "群聊")}/")
                },
                color = Color.Black,
                fontSize = 14.sp,
                fontFamily = textStyleFont
            )
        }

        is MergeForwardMessage -> ForwardedRecord(content.content?.name, bubble, textStyleFont) { close ->
            LookHisMsgContent(
                msg = message,
                item = content,
                onSend = {},
                viewModel = viewModel,
                onNavigate = onNavigate,
                onHandleBack = close,
                onComplaint = {},
                onGoPublish = onGoPublish,
                navController = navController,
            )
        }

        // 转发的聊天记录：点开查看其中的消息
        is CombineV2Message -> ForwardedRecord(content.name, bubble, textStyleFont) {
            // Each record is drawn by a recursive MsgTypeContent call with that record's own
            // direction, so nested records and cards render the same way as in the main list.
            LazyColumn(modifier = Modifier.padding(horizontal = 12.dp)) {
                items(content.msgList) { record ->
                    MsgTypeContent(record, record.messageDirection, viewModel, onNavigate, onGoPublish, navController)
                }
            }
        }

        is PaymentMethodMessage -> Column(modifier = bubble) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(content.content?.name ?: "", modifier = Modifier.weight(1f, false), color = Color.Black, fontSize = 14.sp)
                // The copy runs in a coroutine from the composable's scope, with the clipboard,
                // the content and the context.
                TextButton(onClick = { scope.launch { CopyPaymentMethodName(clipboard, content, context) } }) {
                    Text("复制", color = Color(0xFF0D7FC2), fontSize = 12.sp)
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f, false) lets long text shrink so the copy button stays visible without
                // forcing the text to fill the row.
                Text(content.content?.moneyReceiving ?: "", modifier = Modifier.weight(1f, false), color = Color.Black, fontSize = 14.sp)
                TextButton(onClick = { scope.launch { CopyMoneyReceiving(clipboard, content, context) } }) {
                    Text("复制", color = Color(0xFF0D7FC2), fontSize = 12.sp)
                }
            }
        }

        is StatementMessage -> content.content?.let { statement ->
            Column(modifier = bubble) {
                // Statement fields are interpolated as they are; the total line is drawn in red.
                Text("商品编号：${statement.productCode}", color = Color.Black, fontSize = 12.sp)
                Text("商品价格：${statement.productPrice}", color = Color.Black, fontSize = 12.sp)
                Text("包赔费：${statement.compensationFee}", color = Color.Black, fontSize = 12.sp)
                Text("合计：${statement.price}", color = Color.Red, fontSize = 12.sp)
            }
        }

        // 快捷问题：点一条由客服自动回答
        is SystemFirstMessage -> Column(modifier = bubble) {
            // Questions come from the card's arr list. A question without an id draws as text, but
            // tapping it sends nothing.
            content.content?.arr?.forEach { question ->
                Text(
                    question.content ?: "",
                    modifier = Modifier
                        .padding(vertical = 4.dp)
                        .clickable { question.id?.let { viewModel.sendGroupMessage(it) } },
                    color = Color(0xFF0D7FC2),
                    fontSize = 14.sp,
                    fontFamily = textStyleFont
                )
            }
        }

        is ReferenceMessage -> referenceMessageItemWithNav(content, direction, viewModel, onNavigate, onGoPublish, navController)

        is FillInfoMessage -> Row(
            modifier = bubble.clickable { onGoPublish(content.content?.agreement ?: "") },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null agreement is passed as an empty string, so onGoPublish still navigates, to
            // the bare publish/ route.
            fillInfoButton()
        }

        else -> {}
    }
}

/**
 * 引用回复：被引用消息的文字（或类型）在上，回复的文字在下。
 */
@Composable
fun referenceMessageItemWithNav(
    message: ReferenceMessage,
    direction: Message.MessageDirection,
    viewModel: MsgViewModel,
    onNavigate: (String) -> Unit,
    onGoPublish: (String) -> Unit,
    navController: NavController,
) {
    // This is the same font family used by MsgTypeContent's text branches.
    val font = FontFamily(Font(R.font.pingfangziti))
    Column(modifier = chatBubble(direction)) {
        // The quoted part sits on a faint translucent black tint and is limited to two lines.
        Text(quotedText(message.referMsg), modifier = Modifier.background(Color(0x14000000)).padding(4.dp), maxLines = 2, color = Color(0xFF666666), fontSize = 12.sp, fontFamily = font)
        // The reply text comes from editSendText, the same field that the send button fills when
        // quoting.
        Text(message.editSendText ?: "", modifier = Modifier.padding(top = 4.dp), color = Color.Black, fontSize = 14.sp, fontFamily = font)
    }
}

/** 消息气泡：自己发的为黄色，收到的为白色。 */
private fun chatBubble(direction: Message.MessageDirection) = Modifier
    .widthIn(max = 240.dp)
    .padding(top = 4.dp)
    .clip(RoundedCornerShape(8.dp))
    .background(if (direction == Message.MessageDirection.SEND) Color(0xFFFFBB00) else Color.White)
    .padding(8.dp)

/** 引用的预览：文字消息显示文字，其他消息显示类型。 */
fun quotedText(content: MessageContent?): String = when (content) {
    is TextMessage -> content.content ?: ""
    is ReferenceMessage -> content.editSendText ?: ""
    is ImageMessage -> "[图片]"
    is GoodCardMessage -> "[商品]"
    is CombineV2Message, is MergeForwardMessage -> "[聊天记录]"
    else -> "[消息]"
}

/** A forwarded chat record's card; tapping it opens the record full screen. */
@Composable
private fun ForwardedRecord(name: String?, bubble: Modifier, font: FontFamily, record: @Composable (close: () -> Unit) -> Unit) {
    // Each record card keeps its own open flag.
    var showHistory by remember { mutableStateOf(false) }
    Column(modifier = bubble.clickable { showHistory = true }) {
        Text(name ?: "", color = Color.Black, fontSize = 14.sp, fontFamily = font)
        Text("聊天记录", color = Color(0xFF999999), fontSize = 10.sp)
    }
    if (showHistory) {
        // usePlatformDefaultWidth = false lets the dialog fill the whole screen instead of the
        // platform's default dialog width.
        Dialog(
            onDismissRequest = { showHistory = false },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF2F2F2))) {
                CouponListHeader(title = name ?: "聊天记录", onHandleBack = { showHistory = false })
                // The record content receives a close callback that resets the flag, so content
                // with its own back action can dismiss the dialog.
                record { showHistory = false }
            }
        }
    }
}

/**
 * 消息时间：本条与更早一条（nextTs）相隔超过 5 分钟，或没有更早一条时显示。
 */
@Composable
fun MessageDateSeparator(ts: Long, nextTs: Long?) {
    // Times are compared in milliseconds. For example, 10:07 against an earlier 10:03 is 240_000 ≤
    // 300_000, so nothing shows; 10:09 against 10:03 is 360_000, so the time shows. The oldest
    // message has no earlier one and always shows its time.
    if (nextTs != null && ts - nextTs <= 5 * 60 * 1000) return
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), contentAlignment = Alignment.Center) {
        // The time is formatted as month-day hour:minute in the device's default locale.
        Text(
            text = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(ts)),
            color = Color(0xFF999999),
            fontSize = 10.sp
        )
    }
}

/**
 * 群成员列表。名称优先取合作客服，其次取群成员资料，纯数字名称按手机号打码；点击回传 userId 和名称。
 */
@Composable
fun GroupMemberShow(
    groupMembers: List<GroupMemberInfo>,
    groupMembersMy: List<GroupMemberInfoMy>,
    cooperativeList: List<CooperativeService>,
    itemClick: (String, String) -> Unit = { _, _ -> },
) {
    LazyColumn {
        // GroupMemberItemContent returns a composable per index. A click wraps the shown entry in
        // a Ref.ObjectRef and immediately invokes the action built by GroupMemberClickAction.
        val content = GroupMemberItemContent(groupMembers, cooperativeList, groupMembers) { member, shown ->
            GroupMemberClickAction(itemClick, member, Ref.ObjectRef<ServiceListInterface>().apply { element = shown })()
        }
        // There is one row per groupMembers entry; the other lists only supply data for those
        // rows.
        items(groupMembers.size) { index -> content(this, index) }
    }
}

/** 软键盘当前占用的底部高度。 */
@Composable
fun imeBottomDp(): Dp = WindowInsets.ime.asPaddingValues().calculateBottomPadding()
