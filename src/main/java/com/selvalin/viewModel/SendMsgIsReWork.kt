/*
 * Sends a bargain card message to targetId through sendMsgApi. When checkOp has text, that text
 * follows as a plain text message. Afterwards the goods panel and the loading state are hidden on
 * the main thread. On any exception only the loading state is cleared, and the goods panel stays
 * as it is.
 */
package com.selvalin.viewModel

import android.util.Log
import com.selvalin.components.UserInfoType
import com.selvalin.components.GoodType
import com.selvalin.components.msgComp.BargainMessage
import com.selvalin.components.msgComp.BargainMessageType
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendMsgIsReWork(
    private val item: GoodType,
    private val price:Double,
    private val value:Double,
    private val userInfo: UserInfoType?,
    private val sn:String,
    private val sendMsgApi:suspend (converSationId: String, content:MessageContent) -> Unit,
    private val targetId:String,
    private val checkOp:String?,
    private val setShowMyGoods:(Boolean)-> Unit,
    private val setLoading:(Boolean)-> Unit
) {
    suspend fun run() {
        try{
            val message = BargainMessage()
            val stateCode : Int = 0
            // toInt truncates both prices, so 99.9 becomes 99. A missing user id becomes an empty
            // string, and the card is marked with state 0 and the sender "customer".
            message.content = BargainMessageType(
                item.productCode,item.id.toString(),0,0,price.toInt(),value.toInt(),
                null,userInfo?.id?.toString() ?: "",sn,stateCode,"customer")

            // sendMsgApi suspends, so the text message goes out only after this call returns. If
            // this call throws, the text message is skipped.
            this.sendMsgApi(
                targetId,
                message
            )

            Log.d("TAG", "RONYUN checkOp " + checkOp)
            // When checkOp is null or blank, only the card message is sent.
            if ((checkOp != null) && !checkOp.isBlank()){
                val txtMsg = TextMessage.obtain(checkOp)
                sendMsgApi(
                    targetId,
                    txtMsg
                )

            }
            // The UI setters must run on Main.
            withContext(Dispatchers.Main) {
                setShowMyGoods(false)
                setLoading(false)
            }

        }catch (e:Exception){
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                setLoading(false)
            }
        }
    }
}
