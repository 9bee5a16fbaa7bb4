/*
 * Draws one row of a chat history list. The class is built once with the messages, the lookup
 * states, the view model and the navigation callbacks, and its invoke operator is then called for
 * each list index. For each message it finds the cooperative service and the group member whose
 * ids match the sender. It then lays out either a right-aligned sent bubble with a fixed local
 * avatar, or a left-aligned received bubble whose avatar and label come from those lookups and
 * from the view model's target and group info. A quoted-text dropdown and a date separator follow,
 * and the separator looks at the neighbouring entry in messagesListDelegate.
 */
package com.selvalin.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.selvalin.R
import com.selvalin.api.ApiConfig
import com.selvalin.api.CooperativeService
import com.selvalin.components.UserInfoType
import com.selvalin.pages.MessageDateSeparator
import com.selvalin.pages.MsgTypeContent
import com.selvalin.viewModel.MsgViewModel
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.GroupMemberInfo
import io.rong.imlib.model.Message

/**
 * The State parameters are read through .value inside the composable, so a change to the
 * cooperative list, the group members, the user info or the message list recomposes the rows that
 * read them.
 */
class LookHisMsgItem(
    private val items: List<Message>,
    private val cooperativeListDelegate: State<List<CooperativeService>>,
    private val groupMembersDelegate: State<List<GroupMemberInfo>>,
    private val viewModel: MsgViewModel,
    private val onNavigate: (String) -> Unit,
    private val onGoPublish: (String) -> Unit,
    private val navController: NavController,
    private val useInfoStateDelegate: State<Result<UserInfoType?>?>,
    private val messagesListDelegate: MutableState<List<Message>>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {

        val item = items[index]
        // Service ids are compared as strings because senderUserId is a String. The first match
        // wins, and the result is null when no service matches.
        val cooperative: CooperativeService? = cooperativeListDelegate.value.firstOrNull {
            it.id.toString() == item.senderUserId
        }
        // The member stays null outside groups or when the sender is not in the loaded member
        // list.
        val member = groupMembersDelegate.value.firstOrNull { it.userId == item.senderUserId }

        Box {
            // Messages whose object name is "s:systemFirst" never take this sent branch. The check
            // at 113 sends them to the received-style layout whatever their direction.
            if (item.messageDirection == Message.MessageDirection.SEND && item.objectName != "s:systemFirst") {

                Column {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
                        horizontalArrangement = Arrangement.End,

                        ) {
                        // weight(1f) gives the bubble column the width left over, which keeps the
                        // avatar pinned to the right edge. Alignment.End pushes short bubbles to
                        // the right as well.
                        Box(
                            modifier = Modifier.weight(1f)
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(end = 4.dp),
                                horizontalAlignment = Alignment.End
                            ) {

                                MsgTypeContent(
                                    item,
                                    item.messageDirection,
                                    viewModel,
                                    onNavigate,
                                    onGoPublish,
                                    navController,
                                )

                            }
                        }

                        Row {
                            // Sent rows always show the bundled drawable and never the current
                            // user's own avatar.
                            Image(
                                painter = painterResource(R.drawable.account_logo),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(32.dp)
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop
                            )
                        }

                    }
                }
            }

            if (item.messageDirection == Message.MessageDirection.RECEIVE || item.objectName == "s:systemFirst") {
                // avatar is a var because the kan_jia branch below can replace it. The Elvis
                // operator only falls back when avatar is null, and then it picks one of three
                // fixed images by comparing targetId with "72" and with
                // ApiConfig.SALES_CUSTOMER_SERVICE.
                var avatar = cooperative?.avatar ?: if (viewModel.targetId == "72") {
                    // 小助理（72）头像
                    "https://assets-test.example/images/assistant_avatar.png"
                } else if (viewModel.targetId == ApiConfig.SALES_CUSTOMER_SERVICE) {
                    // 销售客服头像
                    "https://cdn.example/images/sales_service_avatar.png"
                } else {
                    // 客服头像
                    "https://assets.example/images/service_avatar.png"
                }
                // 群组内发送人没有任何名称时，按客服账号的规则显示
                val name = if (item.conversationType == Conversation.ConversationType.GROUP &&
                    !(cooperative?.userName.isNullOrEmpty() && member?.name.isNullOrEmpty())
                ) {
                    // This branch runs only for a group message where the service userName or the
                    // member name is non-empty. Example: the service has an empty userName and the
                    // member name is "Team", so the label becomes "Team" unless the kan_jia rule
                    // applies.
                    if (isCustomerId(item.senderUserId)) {
                        // 群组消息显示发送人名称

                        if (viewModel.groupInfo?.extProfile?.get("ext_groupType") == "kan_jia") {


                            // In kan_jia groups the label depends on whether the current user is
                            // the group's ext_initiatorId, not on who sent the message. A blank or
                            // missing initiator id shows "-".
                            val dijiaUserId = viewModel.groupInfo?.extProfile?.get("ext_initiatorId")
                            if (dijiaUserId.isNullOrBlank()) {
                                "-"
                            } else {
                                // If the user info result is null or a failure, the chain yields
                                // null and toString() turns it into "null". That only matches an
                                // initiator id that is literally "null". The same test chooses the
                                // avatar on the next statement, so the label and the picture
                                // always agree.
                                val senderName =
                                    if (dijiaUserId == useInfoStateDelegate.value?.getOrNull()?.id.toString()) "卖家" else "买家"
                                avatar =
                                    if (dijiaUserId == useInfoStateDelegate.value?.getOrNull()?.id.toString()) "https://cdn.example/images/seller_avatar.png"
                                    else "https://cdn.example/images/buyer_avatar.png"
                                senderName
                            }
                        } else
                            cooperative?.userName?.takeIf { it.isNotEmpty() } ?: member?.name ?: ""
                    } else cooperative?.userName?.takeIf { it.isNotEmpty() } ?: member?.name ?: ""
                } else {

                    (if (viewModel.targetId == "72") {
                        // 小助理（72）
                        if (viewModel.conversationType == "group") {
                            "示例小助手"
                        } else {
                            // Only when targetId is "72" does the label depend on
                            // conversationType. A direct chat shows the service's userName when it
                            // is non-empty and the default label otherwise.
                            if (cooperative?.userName.isNullOrEmpty()) "示例客服" else cooperative?.userName ?: ""
                        }

                    } else if (viewModel.targetId == ApiConfig.SALES_CUSTOMER_SERVICE) {
                        // 销售客服
                        "示例客服-小安"
                    } else {
                        // For any other target the service userName is shown when present, and
                        // otherwise the default label.
                        if (cooperative?.userName.isNullOrEmpty()) "示例客服" else cooperative?.userName ?: ""
                    })
                }

                // The received layout puts the avatar first, then a weighted column that fills the
                // rest of the row.
                Row(
                    modifier = Modifier.padding(start = 12.dp, top = 6.dp, end = 20.dp, bottom = 6.dp),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // System-first messages skip the avatar and the name label, so they show only
                    // their content.
                    if (item.objectName != "s:systemFirst") {
                        Row {
                            AsyncImage(
                                model = avatar,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(32.dp)
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }

                    Box(
                        modifier = Modifier.weight(1f)
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Column(
                                modifier = Modifier.padding(start = 4.dp)
                            ) {
                                if (item.objectName != "s:systemFirst") {

                                    Text(
                                        text = name,
                                        color = Color(0XFF666666),
                                        fontSize = 12.sp,
                                        fontFamily = FontFamily(Font(R.font.pingfangziti)),
                                    )
                                }

                                MsgTypeContent(
                                    item,
                                    item.messageDirection,
                                    viewModel,
                                    onNavigate,
                                    onGoPublish,
                                    navController,
                                )

                            }
                        }
                    }
                }
            }


            // The expanded flag and quotedPieces live on the view model and not on each row, so
            // every composed row reads the same values. Dismissing the menu clears that shared
            // flag.
            val expandedQuoted = viewModel.expandedQuoted
            DropdownMenu(
                expanded = expandedQuoted,
                onDismissRequest = { viewModel.expandedQuoted = false },
            ) {
                // joinToString indents each piece with a tab and puts each on its own line. For
                // example, ["a", "b"] becomes "\ta\n\tb".
                Text(viewModel.quotedPieces.joinToString(prefix = "\t", separator = "\n\t"))
            }
        }


        // The separator sits below the Box and receives the sentTime of the entry at index + 1, or
        // null when index is the last one. For example, with 5 messages, index 4 passes null.
        MessageDateSeparator(
            currentTimestamp = item.sentTime,
            previousTimestamp = if ((index + 1) < messagesListDelegate.value.size) messagesListDelegate.value[index + 1].sentTime else null
        )
    }




}
