package com.selvalin.viewModel

import android.util.Log

import com.selvalin.components.msgComp.BargainMessage
import com.selvalin.components.msgComp.BargainSuccessMessage
import com.selvalin.components.msgComp.FillInfoMessage
import com.selvalin.components.msgComp.ForSaleMessage
import com.selvalin.components.msgComp.GoodCardMessage
import com.selvalin.components.msgComp.GroupInvitationMessage
import com.selvalin.components.msgComp.MergeForwardMessage
import com.selvalin.components.msgComp.MessageContentRegistry
import com.selvalin.components.msgComp.PaymentMethodMessage
import com.selvalin.components.msgComp.StatementMessage
import com.selvalin.components.msgComp.SystemFirstMessage

import io.rong.imlib.MessageTag
import io.rong.imlib.RongIMClient
import io.rong.message.ImageMessage
import io.rong.message.TextMessage

/**
 * Connects the IM SDK with the IM token from getImToken. The app's own message types are
 * registered first so that received messages of those types can be decoded.
 */
fun connectIM(token: String) {
    val appMessageTypes = listOf(
        BargainMessage::class.java, BargainSuccessMessage::class.java, FillInfoMessage::class.java,
        ForSaleMessage::class.java, GoodCardMessage::class.java, GroupInvitationMessage::class.java,
        MergeForwardMessage::class.java, PaymentMethodMessage::class.java, StatementMessage::class.java,
        SystemFirstMessage::class.java
    )
    appMessageTypes.forEach { RongIMClient.registerMessageType(it) }
    // A forwarded record's entries are decoded by object name through MessageContentRegistry,
    // which also needs the SDK's own text and image types.
    (appMessageTypes + TextMessage::class.java + ImageMessage::class.java).forEach {
        MessageContentRegistry.register(it.getAnnotation(MessageTag::class.java)!!.value, it)
    }

    RongIMClient.connect(token, object : RongIMClient.ConnectCallback() {
        override fun onSuccess(userId: String?) {
            Log.d("connectIM", "IM 连接成功: $userId")
        }

        override fun onError(code: RongIMClient.ConnectionErrorCode?) {
            Log.e("connectIM", "IM 连接失败: $code")
        }

        override fun onDatabaseOpened(code: RongIMClient.DatabaseOpenStatus?) {
        }
    })
}
