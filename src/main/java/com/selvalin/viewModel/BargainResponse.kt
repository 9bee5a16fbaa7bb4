/*
 * Turns the server's reply to a bargain-creation request into a group chat. On success it builds a
 * group id and a group name from the user, the product and the seller, then passes them with the
 * returned sn to model.createGroup, along with the loading and navigation callbacks. On failure it
 * shows a toast and clears loading.
 */
package com.selvalin.viewModel

import android.widget.Toast
import com.selvalin.MyApplication
import com.selvalin.components.BaseRes
import com.selvalin.components.GoodType
import com.selvalin.components.md5Hex
import com.selvalin.components.model.CreateBargainRes
import com.selvalin.components.UserInfoType

fun handleBargainResponse(
    res: BaseRes<CreateBargainRes>,
    item: GoodType,
    userInfo: UserInfoType?,
    sellerId: String,
    value: Double,
    model: BargainingViewModel,
    checkOp: String,
    goodPrice: Double,
    setLoading: (Boolean) -> Unit,
    routerToConversation: (targetId: String, title: String?) -> Unit,
) {
    // Only code 200 counts as success; every other code goes to the toast branch.
    if (res.code == 200) {
        // groupId 后缀：有 memberId 时拼接商品编码的 md5
        val memberCode = if (item.memberId !== null) {
            "_" + md5Hex(item.productCode)
        } else {
            ""
        }
        val userId = userInfo?.id
        // Example: user id 7, memberId set and seller "s1" give "KAN_7_" plus md5Hex(productCode)
        // plus "_s1". A null userInfo puts the text "null" in the id.
        val groupId = "KAN_" + userId + memberCode+"_"+sellerId
        val groupName = "发起砍价(${item.productCode}-￥${value})"
        // A missing data object or sn becomes an empty string.
        val sn = res.data?.sn ?: ""
        // 创建群组
        model.createGroup(
            groupId, groupName, item, sellerId, value, sn, checkOp, goodPrice,
            setLoading = { setLoading(it) },
            routerToConversation = { targetId, title ->
                routerToConversation( targetId, title)
            }
        )
    } else {
        // The server's msg is shown if present, otherwise the fallback text; loading is cleared
        // because createGroup is not reached.
        Toast.makeText(MyApplication.instance,res.msg?:"砍价报价生成失败",Toast.LENGTH_SHORT).show()
        setLoading(false)
    }
}
