/*
 * Renders one row of a lazy group-member list by resolving a display name and avatar for the
 * member at the given index, drawing them with an owner badge, and passing the member and the
 * resolved pair to itemClick. Names come first from cooperativeList, matched by id, with a fixed
 * pair for the assistant account. groupMembers is the fallback when no name is found.
 */
package com.selvalin.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.selvalin.R
import com.selvalin.api.CooperativeService
import io.rong.imlib.model.GroupMemberInfo
import io.rong.imlib.model.GroupMemberRole

/**
 * items is read by index, while cooperativeList and groupMembers are only searched by userId; when
 * ids repeat, find takes the first match.
 */
class GroupMemberItemContent(
    private val items : List<GroupMemberInfo>,
    private val cooperativeList : List<CooperativeService>,
    private val groupMembers: List<GroupMemberInfo>,
    private val itemClick: (GroupMemberInfo, ServiceListInterface) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
            // index must lie within items, or the lookup throws.
            val item = items[index]
            // 用户 72 为助理账号，使用固定头像和名称
            var s = if (item.userId != "72") {
                // Ids are compared as strings, so a service id of 5 matches userId "5"; no match
                // leaves a null avatar and an empty name.
                val service =
                    cooperativeList.find { it.id.toString() == item.userId }
                ServiceListInterface(service?.avatar, service?.userName ?: "")
            } else {
                ServiceListInterface(
                    "https://cdn.example/images/2025/10/24ebb6871b-2ed1-483b-9595-352e25798e84.png",
                    "云朵小助理"
                )
            }
            // 未找到名称时改用群成员信息
            if (s.userName.isNullOrEmpty()) {
                val member =
                    groupMembers.find { it.userId.toString() == item.userId }
                // If no group member matches either, s keeps the empty name and the avatar from
                // the service lookup.
                member?.let {
                    // All-digit names get the default account drawable and the name passed through
                    // phoneHide; any other name uses the member's portraitUri.
                    s = if (isNumeric(it.name)) {
                        ServiceListInterface(R.drawable.account, phoneHide(it.name))
                    } else {
                        ServiceListInterface(it.portraitUri, it.name ?: "")
                    }
                }
            }
            val avatar = s.avatar
            // The avatar may be a String URL or an Int drawable resource; an empty string, null or
            // any other type falls back to account_logo, so AsyncImage always gets a model.
            val avatarImg = if (avatar is String) {
                avatar.ifEmpty { R.drawable.account_logo }
            } else if (avatar is Int) {
                avatar
            } else {
                R.drawable.account_logo
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .clickable(onClick = { itemClick(item, s) })
                    .padding(6.dp, 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = avatarImg,
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
                Text(
                    text = s.userName,
                    modifier = Modifier.padding(horizontal = 6.dp),
                    fontFamily = FontFamily(Font(R.font.pingfangziti1))
                )
                // Only the owner role gets the badge; enum entries are singletons, so the identity
                // check matches equality here.
                if (item.role === GroupMemberRole.Owner) {
                    Box(
                        modifier = Modifier
                            .background(Color.White, shape = RoundedCornerShape(8.dp))
                            .padding(2.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = "群主",
                            modifier = Modifier.padding(horizontal = 4.dp),
                            color = Color.Black,
                            fontSize = 12.sp,
                        )
                    }
                }
            }


    }
}

// A non-empty name of digits only, which the member list reads as a phone number.
private fun isNumeric(name: String?): Boolean = !name.isNullOrEmpty() && name.all { it.isDigit() }
