/*
 * Tracks the status of one bargain message, matched by uid, as Compose state that the Rong IM
 * client updates when messages are modified. The listener is added on creation and removed in
 * onCleared; uid must be set before edits arrive, and other messages or content types are ignored.
 */
package com.selvalin.viewModel

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.selvalin.components.msgComp.BargainMessage
import io.rong.imlib.IRongCoreListener
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Message

class BargainingMessageViewModel : ViewModel() {
    /**
     * Held in Compose state so UI reading status recomposes when the listener writes it; stays 0
     * until a matching edit arrives.
     */
    private val statusState = mutableStateOf(0)
    var status: Int
        get() = statusState.value
        set(value) {
            statusState.value = value
        }

    private val uidState = mutableStateOf("")

    var uid: String
        get() = uidState.value
        set(value) {
            uidState.value = value
        }

    private val messageEditListener = object : IRongCoreListener.MessageModifiedListener {
        override fun onMessageModified(messages: MutableList<Message>?) {
            messages?.forEach { message ->
                when (val content = message?.content) {
                    is BargainMessage -> {
                        Log.d("TAG", "RONYUN messageEditListener ${content.content}")
                        Log.d("TAG", "RONYUN messageEditListener ${message.uId} $uid")
                        // Only the message whose uId equals uid changes status; a null status in
                        // the edited content keeps the previous value.
                        if (message.uId == uid) {
                            if (content.content?.status != null) {
                                content.content?.status?.let { status = it }
                            }
                        }
                    }
                }
            }
        }

        override fun onModifiedMessageSyncCompleted() {
        }
    }

    init {
        RongCoreClient.getInstance().addMessageModifiedListener(messageEditListener)
    }

    override fun onCleared() {
        super.onCleared()
        RongCoreClient.getInstance().removeMessageModifiedListener(messageEditListener)
    }
}
