/*
 * Draws one row of a chat list for the message at a given index. It resolves the sender's avatar
 * and nickname from the cooperative list, the group members, fixed sender ids and group extension
 * fields. Sent messages are laid out on the right with a local avatar and a read or unread label.
 * Received messages, and every "s:systemFirst" message whatever its direction, are laid out on the
 * left. Long-pressing a bubble writes quotedMsg and expandedQuoted on the view model; the quote
 * menu opens only for the row whose message equals quotedMsg. Each row ends with a date separator
 * built from this message's time and the next message's time.
 */
package com.selvalin.pages

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.selvalin.R
import com.selvalin.api.ApiConfig
import com.selvalin.api.CooperativeService
import com.selvalin.components.UserInfoType
import com.selvalin.components.isCustomerId
import com.selvalin.viewModel.MsgViewModel
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.GroupMemberInfo
import io.rong.imlib.model.Message

/**
 * Holds the data and callbacks for the rows; invoke reads each State's value during composition,
 * so a row recomposes when any of those lists or the user info changes.
 */
class ChatMessageItemContent(
    private val items: List<Message>,
    private val cooperativeListState: State<List<CooperativeService>>,
    private val groupMembersState: State<List<GroupMemberInfo>>,
    private val viewModel: MsgViewModel,
    private val onNavigate: (String) -> Unit,
    private val onGoPublish: (String) -> Unit,
    private val navController: NavController,
    private val useInfoState: State<Result<UserInfoType>?>,
    private val messagesListState: State<List<Message>>,
) {
    /**
     * index must be a valid position in items; there is no bounds check before items[index].
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        val message = item
        val list = cooperativeListState.value
        // A cooperative entry matches when its id, turned into a string, equals the sender id; for
        // example, id 105 matches senderUserId "105". Null when nothing matches.
        val id = list.firstOrNull { it.id.toString() == message.senderUserId }
        val senderUserId = message.senderUserId
        val list2 = groupMembersState.value
        // Null when the sender is not in the loaded group member list; it is used only for the
        // group nickname.
        var gropmember = list2.firstOrNull { it.userId == message.senderUserId }
        // A matched cooperative avatar comes first. Failing that, sender "72", the sales service
        // id and everyone else each get a fixed image, so strAvatar is never null.
        val strAvatar = id?.avatar ?: if (senderUserId == "72") {
            // APP客服图标
            "https://test-bucket.example/images/2025/10/24ebb6871b-2ed1-483b-9595-352e25798e84.png"
        } else if (senderUserId == ApiConfig.SALES_CUSTOMER_SERVICE) {
            // 客服图标
            "https://cdn.example/information/2026/01/03/ba18a482-fa3a-4ac8-829b-59a2eff79309.png"
        } else {
            // 其他人图标
            "https://cdn.example/information/2026/01/07/590fe6ef-822e-4fea-998a-e182a9c045c3.png"
        }
        // Customer ids get a fixed image that takes priority over even a cooperative avatar; every
        // other sender keeps strAvatar.
        val strAvatar2 = if (isCustomerId(message.senderUserId)) {
            //客户图标
            "https://cdn.example/information/2026/01/07/8a55c8f9-7a95-46e9-b354-05e9b7ece705.png"
        } else {
            strAvatar
        }
        // Read here for the date separator, which takes the next message's time from this list at
        // index + 1 rather than from items; at the last index, for example index 4 of 5 messages,
        // 5 > 5 fails and nextTs is null.
        val list3 = messagesListState.value
        Box {
            // A sent "s:systemFirst" message skips this branch and is drawn by the receive branch
            // below.
            if (message.messageDirection == Message.MessageDirection.SEND && message.objectName != "s:systemFirst") {
                Column {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
                        horizontalArrangement = Arrangement.End,
                    ) {
                        // weight(1f) gives the bubble all the width left after the fixed 32dp
                        // avatar. A long press stores this message as quotedMsg before opening the
                        // menu, and the menu matches on quotedMsg.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .combinedClickable(
                                    onLongClick = {
                                        viewModel.quotedMsg = message
                                        viewModel.expandedQuoted = true
                                    },
                                    onClick = {},
                                )
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(end = 4.dp),
                                horizontalAlignment = Alignment.End
                            ) {
                                // The same renderer is used by the receive branch; the direction
                                // is passed so it can tell the two sides apart.
                                MsgTypeContent(
                                    message = message,
                                    direction = message.messageDirection,
                                    viewModel = viewModel,
                                    onNavigate = onNavigate,
                                    onGoPublish = onGoPublish,
                                    navController = navController,
                                )
                            }
                        }

                        // 用户头像区域（自己发出的消息）
                        Row {
                            // The own-side avatar is always the bundled drawable; strAvatar2 is
                            // not used for sent messages.
                            Image(
                                painter = painterResource(R.drawable.account_logo),
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier
                                    .size(32.dp)
                                    .clip(CircleShape)
                            )
                        }
                    }

                    // 已读 / 未读状态
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 56.dp),
                        horizontalAlignment = Alignment.End
                    ) {
                        // Read times are keyed by the message uId. A missing key or a zero time
                        // shows the unread label. For example, a time of 1700000000000 shows the
                        // read label.
                        val readMessageMap = viewModel.readTimesMap
                        val time = readMessageMap[message.uId] ?: 0L
                        if (time > 0) {
                            Text(
                                text = "已读",
                                color = Color(0xFF666666),
                                fontSize = 12.sp,
                                fontFamily = FontFamily(
                                    Font(
                                        resId = R.font.pingfangziti,
                                        weight = FontWeight.Companion.Normal,
                                        style = FontStyle.Companion.Normal,
                                    )
                                ),
                            )
                        } else {
                            Text(
                                text = "未读",
                                color = Color(0xFF0D7FC2),
                                fontSize = 12.sp,
                                fontFamily = FontFamily(
                                    Font(
                                        resId = R.font.pingfangziti,
                                        weight = FontWeight.Companion.Normal,
                                        style = FontStyle.Companion.Normal,
                                    )
                                ),
                            )
                        }
                    }
                }
            }
            // 接收的消息
            if (message.messageDirection == Message.MessageDirection.RECEIVE || message.objectName == "s:systemFirst") {
                // 昵称与头像：群聊优先使用合作方或群成员名称，否则按会话对象显示客服名称
                var nickname: String
                // Every path below replaces this default except a bargain group where the
                // initiator is the current user, which keeps it.
                var avatarModel = "https://cdn.example/information/2026/01/07/590fe6ef-822e-4fea-998a-e182a9c045c3.png"
                // The group path needs a non-empty cooperative name or group member name. A group
                // message with neither falls through to the service naming in the else branch.
                if (message.conversationType == Conversation.ConversationType.GROUP &&
                    (!id?.userName.isNullOrEmpty() || !gropmember?.name.isNullOrEmpty())
                ) {
                    // Applies only when the sender is a customer and the group's extension profile
                    // marks it as "kan_jia".
                    if (isCustomerId(message.senderUserId) &&
                        viewModel.groupInfo?.extProfile?.get("ext_groupType") == "kan_jia"
                    ) {
                        val initiatorId = viewModel.groupInfo?.extProfile?.get("ext_initiatorId")
                        if (!initiatorId.isNullOrBlank()) {
                            val myId = useInfoState.value?.getOrNull()?.id
                            // The label depends on who is viewing. With initiator "30" and a user
                            // id of 30, the customer shows as "卖家" with the default avatar. With a
                            // user id of 31, the customer shows as "买家" with the customer image.
                            nickname = if (initiatorId == myId.toString()) "卖家" else "买家"
                            if (initiatorId != myId.toString()) {
                                avatarModel = "https://cdn.example/information/2026/01/07/8a55c8f9-7a95-46e9-b354-05e9b7ece705.png"
                            }
                        } else {
                            // With no initiator recorded, the role cannot be decided, so a dash is
                            // shown with the normal avatar.
                            nickname = "-"
                            avatarModel = strAvatar2
                        }
                    } else {
                        // A non-empty cooperative name wins over the group member name; with
                        // neither present, this resolves to an empty string.
                        nickname = id?.userName?.takeIf { it.isNotEmpty() } ?: gropmember?.name ?: ""
                        // Uses the same avatar choice as non-group messages, so customers still
                        // get the customer image here.
                        avatarModel = strAvatar2
                    }
                } else {
                    // A non-empty cooperative name overrides the fixed service name, except in the
                    // "72" group case and the sales service conversation.
                    val coopName = id?.userName
                    nickname = "星河客服"
                    // This branch tests the conversation's targetId on the view model, not the
                    // message sender, so every received message in that conversation takes these
                    // names.
                    if (viewModel.targetId == "72") {
                        // conversationType is compared as the string "group" here, while the outer
                        // check uses the message's enum type.
                        if (viewModel.conversationType == "group") {
                            nickname = "星河小助手"
                        } else if (!coopName.isNullOrEmpty()) {
                            nickname = coopName
                        }
                    } else if (viewModel.targetId == ApiConfig.SALES_CUSTOMER_SERVICE) {
                        nickname = "星河客服-小满"
                    } else if (!coopName.isNullOrEmpty()) {
                        nickname = coopName
                    }
                    avatarModel = strAvatar2
                }
                // The padding mirrors the sent row (start 12/end 20 against start 20/end 12), so
                // the bubble sits beside a left-hand avatar.
                Row(
                    modifier = Modifier
                        .padding(start = 12.dp, top = 6.dp, end = 20.dp, bottom = 6.dp),
                ) {
                    //系统提示不显示头像和名字
                    if(message.objectName != "s:systemFirst"){
                        // 头像
                        Row {
                            // The avatar is loaded asynchronously from the chosen image address
                            // string; system messages skip it, so their bubble starts at the row's
                            // left padding.
                            AsyncImage(
                                model = avatarModel,
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier
                                    .size(32.dp)
                                    .clip(CircleShape),
                            )
                        }
                    }
                    // Uses the same long-press handling as the sent side, so both directions can
                    // be quoted through the one menu below.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .combinedClickable(
                                onLongClick = {
                                    viewModel.quotedMsg = message
                                    viewModel.expandedQuoted = true
                                },
                                onClick = {},
                            )
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The 4dp start padding separates the nickname and bubble from the
                            // avatar.
                            Column(modifier = Modifier.padding(start = 4.dp)) {
                                // System messages show neither a nickname nor an avatar, only
                                // their content.
                                if (message.objectName != "s:systemFirst") {
                                    // 昵称显示
                                    Text(
                                        text = nickname,
                                        color = Color(0xFF666666),
                                        fontSize = 12.sp,
                                        fontFamily = FontFamily(
                                            Font(
                                                resId = R.font.pingfangziti,
                                                weight = FontWeight.Companion.Normal,
                                                style = FontStyle.Companion.Normal,
                                            )
                                        ),
                                    )
                                }

                                // The nickname, when shown, stacks above the content in the same
                                // column.
                                MsgTypeContent(
                                    message = message,
                                    direction = message.messageDirection,
                                    viewModel = viewModel,
                                    onNavigate = onNavigate,
                                    onGoPublish = onGoPublish,
                                    navController = navController,
                                )
                            }
                        }
                    }
                }
            }
            // 长按消息后的引用菜单，只在长按的那条消息上打开
            DropdownMenu(
                expanded = viewModel.expandedQuoted && viewModel.quotedMsg == message,
                onDismissRequest = { viewModel.expandedQuoted = false },
            ) {
                // Choosing the item puts the message in the input bar, to go out with the next text.
                DropdownMenuItem(
                    text = { Text(text = "引用") },
                    onClick = {
                        viewModel.quotedMessage = message
                        viewModel.expandedQuoted = false
                    },
                )
            }
        }
        // 为所有消息（发送和接收）添加时间标签
        // 时间分隔显示（发送和接收消息都显示时间）
        MessageDateSeparator(
            ts = message.sentTime,
            nextTs = if (list3.count() > index + 1) list3[index + 1].sentTime else null
        )
    }
}
