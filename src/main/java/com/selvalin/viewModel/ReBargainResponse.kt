/*
 * Handles the reply to a repeat bargain in an existing chat. It rebuilds the same group id as a
 * first bargain, but reads the user from model.useInfoState. It starts a Rong group update with
 * the new name and extension fields, then sends the message through sendMsgIsRe. No group is
 * created on this path.
 */
package com.selvalin.viewModel

import android.widget.Toast
import com.selvalin.MyApplication
import com.selvalin.components.BaseRes
import com.selvalin.components.GoodType
import com.selvalin.components.md5Hex
import com.selvalin.components.model.CreateBargainRes
import io.rong.imlib.model.MessageContent

suspend fun handleReBargainResponse(
    res: BaseRes<CreateBargainRes>,
    item: GoodType,
    model: BargainingViewModel,
    sellerId: String,
    value: Double, // 报价
    price: Double,
    checkOp: String,
    setLoading: (Boolean) -> Unit,
    setShowMyGoods: (Boolean) -> Unit,
    sendMsgApi: suspend (String, MessageContent) -> Unit,
    setGroupInfo: () -> Unit // 融云群组资料更新完成后回调
) {
    if (res.code == 200) {
        val memberCode = if (item.memberId !== null) {
            "_" + md5Hex(item.productCode)
        } else {
            ""
        }
        // A null state or a failed value yields a null id.
        val userId = model.useInfoState.value?.getOrNull()?.id
        // Must match the format in handleBargainResponse so the same group is addressed. Example:
        // user 7, no memberId and seller "s1" give "KAN_7_s1".
        val groupId = "KAN_" + userId + memberCode+"_"+sellerId
        val groupName = "发起砍价(${item.productCode}-￥${value})" // 最新报价
        // Every value is a string. Example: a value of 88.5 becomes "88.5"; a null productCode or
        // user id becomes "". The status resets to "0" on each new offer.
        val match = hashMapOf(
            "ext_groupType" to "kan_jia",
            "ext_bargainingPrice" to value.toString(),
            "ext_productCode" to (item.productCode ?: ""),
            "ext_goodId" to "${item.id}",
            "ext_bargainingStatus" to  "0", // 价格审核状态，初始为 0
            "ext_initiatorId" to  (model.useInfoState.value?.getOrNull()?.id?.toString() ?: "") // 发起人：当前用户 id
        )
        // setGroupInfo is passed as the completion callback of the update.
        model.updateRongGroupInfo(groupId,groupName,match, { setGroupInfo() })
        val sn = res.data?.sn ?: ""
        // The update is started before this call, but whether it finishes first depends on
        // updateRongGroupInfo.
        model.sendMsgIsRe(
            item,
            value,
            price,
            sn,
            groupId,
            checkOp,
            setLoading = { setLoading(it) },
            setShowMyGoods = { setShowMyGoods(it) },
            sendMsgApi
        )
    } else {
        // On failure, neither the group update nor the message is attempted.
        Toast.makeText(MyApplication.instance, res.msg ?: "砍价报价生成失败", Toast.LENGTH_SHORT)
            .show()
        setLoading(false)
    }
}
