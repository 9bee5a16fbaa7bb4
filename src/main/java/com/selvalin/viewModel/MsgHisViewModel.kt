package com.selvalin.viewModel

import android.util.Log
import com.selvalin.api.ApiConfig
import com.selvalin.api.RetrofitClient
import com.selvalin.components.msgComp.BargainMessageType
import com.selvalin.components.msgComp.BargainSuccessMessage
import com.selvalin.components.msgComp.BargainSuccessType
import com.selvalin.components.msgComp.GoodCardMessage
import com.selvalin.components.msgComp.GoodCardType
import io.rong.imlib.IRongCallback
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

class MsgHisViewModel {
    val subscribeEventCallback = object : IRongCoreCallback.SubscribeEventCallback<List<String>> {
        override fun onSuccess() {
        }

        override fun onError(errorCode: Int, strings: List<String>?) {
        }
    }

    /**
     * 发送砍价试色卡
     */
    suspend fun sendMsgBargainBuy(content: BargainMessageType, msgItem:Message?, callback: (Int) -> Unit) {
        // Any exception from the product request or message building is caught and only printed,
        // so callback is not called in that case.
        try {
            // A null or empty productId stops here before any request is made.
            if (content.productId.isNullOrEmpty()) {
                showToast("商品id错误")
                return
            }
            val result = RetrofitClient.api.getProduct(content.productId.orEmpty())

            val goodMsgContent = result.data
            if (goodMsgContent != null) {

                // Ids above zero take the real-product branch; zero or negative ids take the
                // virtual-product branch.
                if (goodMsgContent.id > 0) {
                    // 真实商品
                    if (goodMsgContent.memberId != null) {
                        // 人工接待
                        val textMsg = TextMessage.obtain("我要购买")
                        // A text message goes to the sales service account only when memberId is
                        // set. Otherwise only a toast is shown and callback never runs.
                        val imMsg = Message.obtain(ApiConfig.SALES_CUSTOMER_SERVICE, Conversation.ConversationType.PRIVATE, textMsg)
                        RongIMClient.getInstance().sendMessage(imMsg, null, null, object : IRongCallback.ISendMessageCallback {
                            override fun onAttached(msg: Message) {
                            }

                            override fun onSuccess(msg: Message) {
                                // callback receives 1 only from a successful send.
                                callback(1)
                            }

                            override fun onError(msg: Message, errorCode: RongIMClient.ErrorCode) {
                            }
                        })
                    }else{
                        showToast("您可以直接发送消息，沟通付款事宜")
                    }
                } else {
                    // 虚拟商品
                    val textMsg = GoodCardMessage()
                    // The card links to the H5 detail page for the product id. For example, id 42
                    // gives API_URL_H5/mobile/detail/42.
                    textMsg.content = GoodCardType(
                        goodMsgContent.pic,
                        goodMsgContent.productCode,
                        goodMsgContent.name,
                        goodMsgContent.price,
                        goodMsgContent.id,
                        "${ApiConfig.API_URL_H5}/mobile/detail/${goodMsgContent.id}",
                        true,
                        false
                    )

                    val imMsg = Message.obtain(
                        ApiConfig.SALES_CUSTOMER_SERVICE,
                        Conversation.ConversationType.PRIVATE,
                        textMsg
                    )
                    RongIMClient.getInstance().sendMessage(
                        imMsg,
                        null,
                        null,
                        object : IRongCallback.ISendMessageCallback {
                            override fun onAttached(msg: Message) {
                            }

                            override fun onSuccess(msg: Message) {
                                callback(1)
                            }

                            override fun onError(msg: Message, errorCode: RongIMClient.ErrorCode) {
                            }
                        }
                    )

                    if (msgItem?.targetId != null && goodMsgContent.memberId != null && goodMsgContent.memberId.toString() == msgItem.senderUserId) {
                    }

                    // 砍价成功
                    val bargainSuccessMsg = BargainSuccessMessage()
                    bargainSuccessMsg.content = BargainSuccessType(
                        content.sn.toString()
                    )

                    // This send starts right after the card send and does not wait for its result.
                    // Each successful send calls callback(1), so in this branch the callback can
                    // run twice, in either order.
                    RongIMClient.getInstance().sendMessage(
                        Message.obtain(
                            ApiConfig.SALES_CUSTOMER_SERVICE,
                            Conversation.ConversationType.PRIVATE,
                            bargainSuccessMsg
                        ),
                        null,
                        null,
                        object : IRongCallback.ISendMessageCallback {
                            override fun onAttached(msg: Message) {
                            }

                            override fun onSuccess(msg: Message) {
                                Log.d("TAG", "RONYUN onSuccess")
                                callback(1)
                            }

                            override fun onError(msg: Message, errorCode: RongIMClient.ErrorCode) {
                                Log.d("TAG", "RONYUN onError")
                            }


                        }
                    )
                }
            }else{
                showToast("商品不存在")
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }
}
