/*
 * Keeps the signed-in user's info and a few Compose UI flags, and drives bargaining chats in
 * RongCloud groups. A bargain goes createGroup, then transferOwner, then sendMsg, then
 * sendMessage: it creates a group, hands ownership to the seller, posts a BargainMessage and an
 * optional text, and then routes to the conversation through the caller's callbacks. Every step
 * reads the user through useInfoState.value, so getData should have finished first; until then the
 * initiator id is "" and no push title is set. Other entry points pass their arguments to job
 * objects launched in viewModelScope.
 */
package com.selvalin.viewModel

import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvalin.MyApplication
import com.selvalin.api.RetrofitApiClient
import com.selvalin.components.UserInfoType
import com.selvalin.components.GoodType
import com.selvalin.components.msgComp.BargainMessage
import com.selvalin.components.msgComp.BargainMessageType
import com.selvalin.pages.phoneHide
import io.rong.imlib.IRongCallback
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.GroupInfo
import io.rong.imlib.model.GroupOperationPermission
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.MessagePushConfig
import io.rong.imlib.model.QuitGroupConfig
import io.rong.message.TextMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class BargainingViewModel: ViewModel() {
    /**
     * Holds null until getData succeeds; a failed fetch leaves it null, because the catch never
     * stores a failure. Every reader goes through getOrNull, so null and failure look the same.
     */
    private val _useInfoState = MutableStateFlow<Result<UserInfoType>?>(null)
    val useInfoState: StateFlow<Result<UserInfoType>?> = _useInfoState

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()
    /**
     * These are Compose-observable fields. loading is set to true by showPop and set back to false
     * by the error branch of sendMessage.
     */
    var sn by mutableStateOf<String?>(null)
    var loading by mutableStateOf(false)
    var showSheet by mutableStateOf(false)

    /**
     * Passes every argument to CreateBargainApiJob on the default viewModelScope dispatcher.
     * sendMsg defaults to a no-op, so callers that pass nothing send no message from that job.
     */
    fun createBargainApi(isRe: Boolean, productId: String, bargainAmount: Double, item: GoodType, sellerId: String, checkOp: String, sendMsg: suspend (id: String, bargainAmount: Any?) -> Unit = { _, _ -> }, callback: (targetId: String, goodId: String) -> Unit) {
        viewModelScope.launch(block = CreateBargainApiJob(this, isRe, productId, bargainAmount, item, sellerId, sendMsg, checkOp, callback))
    }

    /**
     * Takes a snapshot of the user info at call time, and turns the caller's loading on before the
     * IO job starts. The job gets setLoading, so it is the one that has to turn it off again.
     */
    fun launchBargaining(item: GoodType, sellerId: String, value: Double, checkOp: String?, goodPrice: Double, setLoading: (Boolean) -> Unit, routerToConversation: (targetId: String, goodId: String) -> Unit) {
        val userInfo = useInfoState.value ?.getOrNull()
        setLoading(true)
        // viewModelScope cancels the job when the ViewModel is cleared, so its callbacks do not
        // reach a screen that is gone.
        viewModelScope.launch(Dispatchers.IO,
            block = LaunchBargainingJob(item, value, userInfo, sellerId, this, checkOp, goodPrice, setLoading, routerToConversation))
    }
    /**
     * loading is set only after launch returns, so it depends on when the job first runs relative
     * to this method.
     */
    fun showPop(value: String, item: GoodType, checkOp: String, sellerId: String, showPopFn: () -> Unit, onNavigateToConversation: (targetId: String, goodId: String) -> Unit) {
        viewModelScope.launch(block = ShowPopJob(item, showPopFn, this, sellerId, value, checkOp, onNavigateToConversation))
        loading = true
    }

    /**
     * Follows the same pattern as launchBargaining. It forwards the price and the message, goods
     * and group-info callbacks to ReBargainingJob on the IO dispatcher.
     */
    fun reBargaining(item: GoodType, sellerId: String, value: Double, checkOp: String?, price: Double, setLoading: (Boolean) -> Unit, sendMsgApi: suspend (targetId: String, content: MessageContent) -> Unit = { _, _ -> }, setShowMyGoods: (Boolean) -> Unit, setGroupInfo: () -> Unit) {
        val userInfo = useInfoState.value ?.getOrNull()
        setLoading(true)
        viewModelScope.launch(Dispatchers.IO,
            block = ReBargainingJob(item, value, this, sellerId, price, checkOp, setLoading, setShowMyGoods, sendMsgApi, setGroupInfo))
    }
    /**
     * Builds the member list from self, the seller and the literal "72". If the user info is not
     * loaded, selfId is "". The group starts with ext_bargainingStatus "0", and Everyone may
     * invite or edit it.
     */
    fun createGroup(groupId: String, groupName: String, item: GoodType, sellerId: String, value: Double, sn: String, checkOp: String?, goodPrice: Double, setLoading: (Boolean) -> Unit, routerToConversation: (targetId: String, goodId: String) -> Unit) {
        Log.d("TAG", "RONYUN createGroup")
        val userInfoValue = useInfoState.value ?.getOrNull()
        val selfId = userInfoValue ?.id ?.toString() ?: ""
        val userList = arrayListOf(selfId, sellerId, "72")
        val group = GroupInfo().apply {
            setGroupId(groupId)
            setGroupName(groupName)
            setPortraitUri("https://images.example/images/7cc052f5-86d6-40c2-b8f9-b584c3bbeec1.png")
            // The price is stored as the full double. For example, 12.9 is stored as "12.9".
            setExtProfile(mapOf("ext_groupType" to "kan_jia", "ext_bargainingPrice" to value.toString(), "ext_productCode" to (item.productCode ?: ""), "ext_goodId" to item.id.toString(), "ext_bargainingStatus" to "0", "ext_initiatorId" to (userInfoValue ?.id ?.toString() ?: "")))
            invitePermission = GroupOperationPermission.Everyone
            groupInfoEditPermission = GroupOperationPermission.Everyone
        }
        // On success the flow continues to transferOwner. The group is not reported as ready to
        // the caller until ownership moves and the message is sent.
        RongCoreClient.getInstance()
            .createGroup(group, userList, object : IRongCoreCallback.ExamineCreateGroupCallback {
                override fun onSuccess(processCode: IRongCoreEnum.CoreErrorCode) {
                    Log.d("TAG", "RONYUN createGroup onSuccess")
                    transferOwner(groupId, groupName, item, sellerId, value, sn, checkOp, goodPrice, setLoading, routerToConversation)
                }

                override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?, errorKeys: List<String>?) {
                    Log.d("TAG", "RONYUN createGroup errorCode ${errorCode}")
                    // An existing group id means the group is reused. Its info is rewritten and
                    // the message is sent straight away, so the ownership transfer is skipped. Any
                    // other error shows a toast and clears the caller's loading without
                    // navigating.
                    if (errorCode == IRongCoreEnum.CoreErrorCode.RC_GROUP_ID_ALREADY_EXIST) {
                        val group = GroupInfo().apply {
                            setGroupId(groupId)
                            setGroupName(groupName)
                            // This path stores the full double. For example, 12.9 is stored as
                            // "12.9", as on creation.
                            setExtProfile(mapOf("ext_groupType" to "kan_jia", "ext_bargainingPrice" to value.toString(), "ext_productCode" to (item.productCode ?: ""), "ext_goodId" to item.id.toString(), "ext_bargainingStatus" to "0", "ext_initiatorId" to (useInfoState.value ?.getOrNull() ?.id ?.toString() ?: "")))
                        }
                        RongCoreClient.getInstance().updateGroupInfo(group, object : IRongCoreCallback.OperationCallback() {
                            override fun onSuccess() {
                                // 修改群信息成功后发送一条议价信息
                                sendMsg(groupId, groupName, item, value, goodPrice, sn, checkOp, setLoading, routerToConversation)
                            }

                            override fun onError(errorCode: IRongCoreEnum.CoreErrorCode) {
                                Toast.makeText(MyApplication.getInstance(), "群聊未创建", Toast.LENGTH_SHORT).show()
                                setLoading(false)
                            }
                        })
                    } else {
                        Toast.makeText(MyApplication.getInstance(), "群聊未创建", Toast.LENGTH_SHORT).show()
                        setLoading(false)
                    }
                }
            })
    }

    /**
     * Hands the group to sellerId, then continues to sendMsg. If the transfer fails, the group is
     * dismissed and loading is cleared whether the dismissal works or not, so the caller never
     * navigates in that case.
     */
    private fun transferOwner(groupId: String, groupName: String, item: GoodType, sellerId: String, value: Double, sn: String, checkOp: String?, goodPrice: Double, setLoading: (Boolean) -> Unit, routerToConversation: (targetId: String, goodId: String) -> Unit) {
        Log.d("TAG", "RONYUN transferOwner")
        val userInfo = useInfoState.value ?.getOrNull()
        RongCoreClient.getInstance().transferGroupOwner(groupId, sellerId, false, QuitGroupConfig(), object : IRongCoreCallback.OperationCallback() {
            override fun onSuccess() {
                Log.d("TAG", "RONYUN transferOwner onSuccess")
                sendMsg(groupId, groupName, item, value, goodPrice, sn, checkOp, setLoading, routerToConversation)
            }

            override fun onError(errorCode: IRongCoreEnum.CoreErrorCode) {
                // 转让失败时解散群聊
                RongCoreClient.getInstance().dismissGroup(groupId, object : IRongCoreCallback.OperationCallback() {
                    override fun onSuccess() {
                        setLoading(false)
                    }
                    override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {
                        setLoading(false)
                    }
                })
            }
        })
    }
    /**
     * The card content uses Int prices. toInt() truncates toward zero, so a goodPrice of 99.99
     * becomes 99, while the group profile keeps "99.99" from value.toString(). The second argument
     * of routerToConversation receives groupName.
     */
    fun sendMsg(groupId: String, groupName: String, item: GoodType, value: Double, goodPrice: Double, sn: String, checkOp: String?, setLoading: (Boolean) -> Unit, routerToConversation: (targetId: String, goodId: String) -> Unit) {
        // 发送一条议价信息
        // 发送聊天消息
        val userInfoValue = useInfoState.value ?.getOrNull()
        // The two zeros and type "customer" are fixed here for every message the customer starts.
        // sn is the caller's parameter, not the sn state field.
        val contentValue = BargainMessageType(item.productCode, item.id.toString(), 0, 0, goodPrice.toInt(), value.toInt(), initiatorId = userInfoValue ?.id ?.toString() ?: "", sn = sn, type = "customer")
        val textMessage = BargainMessage().apply {
            content = contentValue
        }
        // The callbacks are nested so the order holds: the bargain card first, then the optional
        // checkOp text, then navigation. If either send fails, sendMessage's error branch runs
        // instead. The caller's setLoading is not called and routing does not happen.
        sendMessage(groupId, textMessage) {
            Log.d("TAG", "sendMsg")
            // 有附加文本时先发送文本消息，再进入会话
            if (!checkOp.isNullOrEmpty()) {
                sendMessage(groupId, TextMessage.obtain(checkOp)) {
                    setLoading(false)
                    routerToConversation(groupId, groupName)
                    Log.d("TAG", "routerToConversation 1")
                }
            } else {
                setLoading(false)
                routerToConversation(groupId, groupName)
                Log.d("TAG", "routerToConversation 2")
            }
        }
    }

    /**
     * Turns the caller's loading on, then hands the user snapshot, the sn and sendMsgApi to
     * SendMsgIsReJob on the IO dispatcher.
     */
    fun sendMsgIsRe(item: GoodType, value: Double, price: Double, sn: String, targetId: String, checkOp: String?, setLoading: (Boolean) -> Unit, setShowMyGoods: (Boolean) -> Unit, sendMsgApi: suspend (id: String, bargainAmount: MessageContent) -> Unit = { _, _ -> }) {
        val userInfo = useInfoState.value ?.getOrNull()
        setLoading(true)
        viewModelScope.launch(Dispatchers.IO, block = SendMsgIsReJob(item, price, value, userInfo, sn, sendMsgApi, targetId, checkOp, setShowMyGoods, setLoading))
    }

    /**
     * Runs the fetch in viewModelScope. On success the response data is wrapped in Result.success.
     * Exceptions are only printed, and isRefreshing is not touched here.
     */
    fun getData() {
        viewModelScope.launch {
            try {
                val res = RetrofitApiClient.api.getInfo()
                _useInfoState.value = Result.success(res.data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Sends to a GROUP conversation and asks for read receipts. The push title is the user's phone
     * passed through phoneHide, and it is set only when a phone is known.
     */
    fun sendMessage(targetId: String, content: MessageContent, okCallback: () -> Unit) {
        val msg = Message.obtain(targetId, Conversation.ConversationType.GROUP, content)
        msg.setNeedReceipt(true)
        useInfoState.value ?.getOrNull() ?.phone ?.let {
            msg.messagePushConfig = MessagePushConfig.Builder().setPushTitle(phoneHide(it)).build()
        }
        RongIMClient.getInstance().sendMessage(msg, null, null, object : IRongCallback.ISendMessageCallback {
            override fun onAttached(message: Message) {
            }

            // okCallback runs only on a successful send. On error a toast is shown and loading is
            // cleared.
            override fun onSuccess(message: Message) {
                okCallback()
            }

            // This clears the view model's own loading field, not the setLoading lambda that
            // callers such as sendMsg passed in.
            override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {
                Toast.makeText(MyApplication.getInstance(), "失败", Toast.LENGTH_SHORT).show()
                loading = false
            }
        })
    }
    /**
     * Sends the given map as the group's ext profile, along with the id and name. callback runs
     * only on success; on failure a toast is shown and nothing else happens.
     */
    fun updateRongGroupInfo(groupId: String, groupName: String, extProfile: HashMap<String, String>, callback: () -> Unit = {}) {
        val group = GroupInfo().apply {
            setGroupId(groupId)
            setGroupName(groupName)
            setExtProfile(extProfile)
        }
        RongCoreClient.getInstance().updateGroupInfo(group, object : IRongCoreCallback.OperationCallback() {
            override fun onSuccess() {
                callback()
            }
            override fun onError(errorCode: IRongCoreEnum.CoreErrorCode) {
                Toast.makeText(MyApplication.getInstance(), "失败", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
