/*
 * Submits a bargain quote to the backend and then either refreshes an existing chat group or
 * builds a new one for the buyer and seller. Both paths derive the same group id from the current
 * user, the item and the seller, so a re-quote reaches the group the first quote created. The
 * new-group path runs as a chain (create group, transfer ownership, send messages, callback), and
 * each step runs only if the one before it returned code 200. The shared `loading` flag on the
 * view model brackets the whole chain.
 */
package com.selvalin.viewModel

import android.widget.Toast
import com.selvalin.MyApplication
import com.selvalin.api.ApiClient
import com.selvalin.components.GoodType
import com.selvalin.components.createRongGroup
import com.selvalin.components.dismissGroup
import com.selvalin.components.md5Hex
import com.selvalin.components.model.CreateBargainReq
import com.selvalin.components.msgComp.BargainMessage
import com.selvalin.components.msgComp.BargainMessageType
import com.selvalin.components.transferGroupOwner
import io.rong.message.TextMessage
import kotlinx.coroutines.coroutineScope

/**
 * Submits a bargain quote. When [isRe] is set, the existing group's info is updated and the
 * bargain message goes out through [sendMsg]. Otherwise a new group is created, handed over to
 * the seller, the bargain message is sent into it and [callback] receives the group id and name.
 * Loading state is shown for the whole call; exceptions are only printed.
 */
internal suspend fun BargainingViewModel.createBargainApi(
    isRe: Boolean,
    productId: String,
    bargainAmount: Double,
    item: GoodType,
    sellerId: String,
    sendMsg: suspend (String, Any) -> Unit,
    checkOp: String,
    callback: (String, String) -> Unit, // 生成房间Id
) {
    // Because `loading` is set here and cleared in `finally`, it returns to false on success, on
    // every failed-status branch and on a thrown exception.
    coroutineScope {
        loading = true
        try {
            // Both branches start with the same `createBargain` request. Its `sn` travels in the
            // bargain message, so nothing in the group is touched unless this call returns 200.
            if (isRe) {
                // 重新创建
                val createBargainRes =
                    ApiClient.api.createBargain(CreateBargainReq(productId, bargainAmount))
                if (createBargainRes.code == 200) {
                    // 更新房间信息(设置ext)
                    val mdMemberId = if (item.memberId != null) "_${md5Hex(item.productCode)}" else ""
                    val customerServiceId = "KAN_${useInfoState.value?.getOrNull()?.id}${mdMemberId}_${sellerId}"
                    val groupId = customerServiceId
                    // A `Double` is rendered with its decimal part, so product code "A1" at 120.0
                    // gives "发起砍价(A1-￥120.0)".
                    val groupName = "发起砍价(${item.productCode}-￥$bargainAmount)"
                    val groupType = "kan_jia"
                    // The `ext_bargainingStatus` value is written as "0" on every re-quote,
                    // alongside the new price.
                    val kfInfoMap: HashMap<String, String> = hashMapOf(
                        Pair("ext_groupType", groupType), // 房间类型
                        Pair("ext_bargainingPrice", (bargainAmount).toString()), // 砍价
                        Pair("ext_productCode", item.productCode ?: ""), // 商品code
                        Pair("ext_goodId", item.id.toString()), // 商品ID
                        Pair("ext_bargainingStatus", "0"),
                        Pair("ext_initiatorId", useInfoState.value?.getOrNull()?.id?.toString() ?: ""), // 发起人
                    )
                    updateRongGroupInfo(groupId, groupName, kfInfoMap)
                    //发送砍价消息
                    val messageCon: Map<String, Any?> = mapOf(
                        Pair("productCode", item.productCode),
                        Pair("productId", item.id),
                        Pair("status", 0),
                        Pair("goodPrice", item.price.toInt()),
                        Pair("orderStatus", 0),
                        Pair("customerPrice", bargainAmount),
                        Pair("initiatorId", useInfoState.value?.getOrNull()?.id?.toString()),
                        Pair("sn", createBargainRes.data?.sn ?: ""),
                        Pair("type", "customer"),
                    )
                    // Delivery here is left to the caller-supplied `sendMsg`, keyed by the type
                    // tag "bargainMessage". The optional text follows only after it returns.
                    sendMsg(
                        "bargainMessage", messageCon
                    )
                    if (checkOp.isNotEmpty()) {
                        sendMsg(
                            "text", checkOp
                        )
                    }
                    // The sheet is closed only on a successful re-quote. The new-group path leaves
                    // `showSheet` unchanged.
                    showSheet = false
                } else {
                    // The server's message is shown when present, otherwise a fixed fallback text.
                    Toast.makeText(MyApplication.instance, createBargainRes.msg ?: "砍价报价生成失败", Toast.LENGTH_SHORT).show()
                }

            } else {
                // 没有报价提交报价
                val createBargainRes =
                    ApiClient.api.createBargain(CreateBargainReq(productId, bargainAmount))
                if (createBargainRes.code == 200) {
                    // 创建房间(设置ext)
                    val mdMemberId = if (item.memberId != null) "_${md5Hex(item.productCode)}" else ""
                    val customerServiceId = "KAN_${useInfoState.value?.getOrNull()?.id}${mdMemberId}_${sellerId}"
                    val groupId = customerServiceId
                    val groupName = "发起砍价(${item.productCode}-￥$bargainAmount)"
                    val groupType = "kan_jia"
                    val kfInfoMap: Map<String, String> = mapOf(
                        Pair("ext_groupType", groupType), // 房间类型
                        Pair("ext_bargainingPrice", (bargainAmount).toString()), // 砍价
                        Pair("ext_productCode", item.productCode ?: ""), // 商品code
                        Pair("ext_goodId", item.id.toString()), // 商品ID
                        Pair("ext_bargainingStatus", "0"),
                        Pair("ext_initiatorId", useInfoState.value?.getOrNull()?.id?.toString() ?: ""), // 发起人
                    )
                    // The member list has three entries: the initiator, the seller and the fixed
                    // id "72". An unknown user id becomes an empty string rather than being
                    // dropped.
                    val groupMeberIds = listOf<String>(
                        useInfoState.value?.getOrNull()?.id?.toString() ?: "", // 发起人
                        sellerId, // 被邀请对象
                        "72"
                    )
                    val createRongGroupRes = createRongGroup(groupId, groupName, kfInfoMap, groupMeberIds)
                    if (createRongGroupRes.code == 200) {
                        // Ownership moves to the seller right after creation. Messages are sent
                        // only once both calls report 200.
                        val transferRongGroupRes = transferGroupOwner(groupId, sellerId)
                        if (transferRongGroupRes.code == 200) {
                            val messageCon = BargainMessage()
                            messageCon.content = BargainMessageType(
                                productCode = item.productCode,
                                productId = item.id.toString(),
                                status = 0,
                                orderStatus = 0,
                                goodPrice = item.price.toInt(),
                                customerPrice = bargainAmount.toInt(),
                                initiatorId = useInfoState.value?.getOrNull()?.id?.toString(),
                                sn = createBargainRes.data?.sn ?: "",
                                type = "customer"
                            )
                            // The completion lambdas are empty, so the callback below runs
                            // regardless of whether either message is delivered.
                            sendMessage(groupId, messageCon) {}
                            // 是否发送消息
                            if (checkOp.isNotEmpty()) {
                                sendMessage(groupId, TextMessage.obtain(checkOp)) {}
                            }
                            // 回调
                            callback(groupId, groupName)
                        } else {
                            // 转让群失败
                            dismissGroup(groupId)
                            Toast.makeText(MyApplication.instance, "群组创建失败", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // No group exists on this path, so nothing is dismissed.
                        Toast.makeText(MyApplication.instance, "群聊未创建", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(MyApplication.instance, createBargainRes.msg ?: "砍价报价生成失败", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            // Exceptions are only printed, with no toast. The user sees nothing beyond the loading
            // flag being cleared.
            e.printStackTrace()
        } finally {
            loading = false
        }
    }
}
