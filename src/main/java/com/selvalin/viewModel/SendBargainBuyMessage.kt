/*
 * Extension on MsgViewModel that turns a bargain message into RongIM private messages sent to the
 * ApiConfig.SALES_CUSTOMER_SERVICE account. It first fetches the product through
 * RetrofitClient.api.getProduct. A product with a positive id gets only a plain text message, or a
 * toast when it has no memberId. Otherwise it sends a product card and then a bargain-success
 * message carrying content.sn. Each send reports to callback with 1 on success or 0 on error.
 */
package com.selvalin.viewModel

import com.selvalin.api.ApiConfig
import com.selvalin.api.RetrofitClient
import com.selvalin.components.msgComp.BargainMessageType
import com.selvalin.components.msgComp.BargainSuccessMessage
import com.selvalin.components.msgComp.BargainSuccessType
import com.selvalin.components.msgComp.GoodCardMessage
import com.selvalin.components.msgComp.GoodCardType

import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

internal suspend fun MsgViewModel.sendBargainBuyMessage(
    content: BargainMessageType,
    msgItem: Message?,
    callback: (Int) -> Unit
) {
    try {
        // A null or empty productId stops here with a toast, before any network call.
        if (content.productId.isNullOrEmpty()) {
            showToast("商品id错误")
            return
        }

        // Suspends until the product request returns; the `?: ""` fallback is never reached
        // because of the check above.
        val goods = RetrofitClient.api.getProduct(content.productId ?: "").data
        if (goods == null) {
            showToast("商品不存在")
            return
        }

        // A positive id takes this text-only branch and returns, so the card path below runs only
        // for ids of zero or less.
        if (goods.id > 0) {
            if (goods.memberId != null) {
                val msg = TextMessage.obtain("我要购买")
                val message = Message.obtain(ApiConfig.SALES_CUSTOMER_SERVICE, Conversation.ConversationType.PRIVATE, msg)

                RongIMClient.getInstance().sendMessage(message, null, null, object : RongIMClient.SendMessageCallback() {
                    override fun onSuccess(p0: Int?) {
                        callback(1)
                    }
                    override fun onError(p0: Int?, p1: IRongCoreEnum.CoreErrorCode?) {
                        callback(0)
                    }
                })
            } else {
                showToast("您可以直接发送消息，沟通付款事宜")
            }
            return
        }

        val message = GoodCardMessage()
        // productUrl joins API_URL_H5 with the id; for example, id 42 gives
        // "<API_URL_H5>/mobile/detail/42".
        message.content = GoodCardType(
            pic = goods.pic,
            productCode = goods.productCode,
            name = goods.name,
            price = goods.price,
            id = goods.id,
            productUrl = "${ApiConfig.API_URL_H5}/mobile/detail/${goods.id}",
            fchat = true,
            false
        )

        // 发送消息
        RongIMClient.getInstance().sendMessage(Message.obtain(ApiConfig.SALES_CUSTOMER_SERVICE, Conversation.ConversationType.PRIVATE, message), null, null, object : RongIMClient.SendMessageCallback() {
            override fun onSuccess(p0: Int?) {
                callback(1)
            }
            override fun onError(p0: Int?, p1: IRongCoreEnum.CoreErrorCode?) {
                callback(0)
            }
        })

        if (msgItem?.targetId != null && goods.memberId != null) {
            val isSelf = (goods.memberId.toLong().toString() == msgItem.senderUserId)
        }

        // This second send starts right after the card send, without waiting for its result, so
        // callback can run twice.
        val agreTextMsg = BargainSuccessMessage()
        agreTextMsg.content = BargainSuccessType(content.sn.toString())

        RongIMClient.getInstance().sendMessage(Message.obtain(ApiConfig.SALES_CUSTOMER_SERVICE, Conversation.ConversationType.PRIVATE, agreTextMsg), null, null, object : RongIMClient.SendMessageCallback() {
            override fun onSuccess(p0: Int?) {
                callback(1)
            }
            override fun onError(p0: Int?, p1: IRongCoreEnum.CoreErrorCode?) {
                callback(0)
            }
        })
    } catch (e: Exception) {
        // Exceptions, such as a failed product request, are only printed; callback is not invoked
        // and no toast is shown.
        e.printStackTrace()
    }
}
