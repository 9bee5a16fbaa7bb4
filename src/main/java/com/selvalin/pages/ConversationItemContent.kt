/*
 * Renders one row of a lazy conversation list: invoke takes the conversation at the given index,
 * wraps it in a full-width box with 12 dp side padding, and shows a ConversationCard whose
 * callback opens the private or group conversation route.
 */
package com.selvalin.pages

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import io.rong.imlib.model.Conversation

class ConversationItemContent(
    private val items: List<Conversation?>,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {

        // The index must lie within items, otherwise this lookup throws; a null entry leaves only
        // the empty padded box.
        val conversation = items[index]
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp)) {
            if (conversation != null) {
                ConversationCard(conversation, {
                    // The callback value is URI-encoded so a slash in it, as in a/b becoming
                    // a%2Fb, cannot split the route path; conversation types other than private
                    // and group navigate nowhere.
                    if (conversation.conversationType==Conversation.ConversationType.PRIVATE){
                        //路由传参对格式要求比较严格
                        navController.navigate("conversationPage/private/${conversation.targetId}/${Uri.encode(it)}/")
                    }
                    if (conversation.conversationType==Conversation.ConversationType.GROUP){
                        //路由传参对格式要求比较严格
                        navController.navigate("conversationPage/group/${conversation.targetId}/${Uri.encode(it)}/")
                    }

                })
            }
        }

    }
}
