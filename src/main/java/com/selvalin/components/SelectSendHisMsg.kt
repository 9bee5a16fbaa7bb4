/*
 * Shows a flat "发送聊天记录" button that opens a dropdown of groups from model.conversationList.
 * Tapping a group stores its groupId in model.selectedValue and calls model.getMMsgData with
 * targetId and conversationType. Each result the callback delivers goes to sendMsg and then closes
 * the menu. The open or closed state lives in the view model as expanded2, so it survives
 * recomposition and is shared with anything else holding the same model.
 */
package com.selvalin.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selvalin.R
import com.selvalin.viewModel.SelectSendHisMsgViewModel
import io.rong.imlib.model.MessageContent

/**
 * 发送聊天记录 按钮文字
 *   - pingfangziti1 字体，color #000000，fontSize 12.sp
 */
@Composable
fun RowScope.sendChatHistoryTitleContent() {
    // The Material (not Material3) Text is named in full because this file imports material3.Text
    // under the short name.
    androidx.compose.material.Text(
        text = "发送聊天记录",
        color = Color(0xFF000000),
        fontSize = 12.sp,
        fontFamily = FontFamily(Font(R.font.pingfangziti1))
    )
}


/**
 * When no model is passed, viewModel() returns the instance scoped to the nearest
 * ViewModelStoreOwner, so repeated compositions reuse one model and its expanded2 state.
 */
@Composable
fun SelectSendHisMsg(
    targetId: String,
    conversationType: String,
    sendMsg: (MessageContent, Boolean) -> Unit,
    model: SelectSendHisMsgViewModel = viewModel(),
) {
    // The Box anchors the DropdownMenu to the button's position, and the menu is shifted 20dp
    // right by its offset.
    Box(
        modifier = Modifier.padding(start = 8.dp)
    ) {
        // Zero elevation in every state keeps it flat on the white background.
        Button(
            onClick = { model.updateExpanded2(true) },
            modifier = Modifier.height(30.dp),
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                disabledElevation = 0.dp
            ),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFFFFFFF)),
            contentPadding = PaddingValues(start = 8.dp, end = 8.dp)
        ) {
            sendChatHistoryTitleContent()
        }

        // Tapping outside or pressing back calls onDismissRequest, which only sets expanded2 to
        // false; choosing a group closes the menu through a different path.
        DropdownMenu(
            expanded = model.expanded2,
            onDismissRequest = { model.updateExpanded2(false) },
            modifier = Modifier.background(Color.White),
            offset = DpOffset(20.dp, 0.dp),
            containerColor = Color.White
        ) {
            for (it in model.conversationList) {
                Box(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
                ) {
                    var group_name = it.groupName ?: ""
                    // Show only the part after the first "_" when the name has one
                    val parts = group_name.split("_")
                    // Only the second segment is kept, not the rest of the name: "a_b" shows "b",
                    // "a_b_c" shows "b", and a name with no "_" (or a null name, shown as "") is
                    // shown unchanged.
                    if (parts.size > 1) {
                        group_name = parts[1]
                    }
                    Text(
                        text = group_name,
                        modifier = Modifier.clickable(
                            onClick = {
                                val groupId = it.groupId
                                model.selectedValue = groupId
                                model.getMMsgData(targetId, conversationType) { msg: MessageContent, flag: Boolean ->
                                    sendMsg(msg, flag)
                                    // The menu closes only inside this callback. If getMMsgData
                                    // never calls it, the menu stays open, and each call both
                                    // sends and closes.
                                    model.updateExpanded2(false)
                                }
                            }
                        ),
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontFamily = FontFamily((Font(R.font.pingfangziti1)))
                    )
                }
            }
        }
    }
}
