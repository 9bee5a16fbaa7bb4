/*
 * Submits a new bargain offer for a good through the API, then passes the response and the UI
 * callbacks to ReBargainingResultAction on the main thread. Any exception, whether from the
 * request or from the result action, is printed, and ReBargainingErrorAction is then run on the
 * main thread with setLoading.
 */
package com.selvalin.viewModel

import com.selvalin.api.ApiClient
import com.selvalin.components.GoodType
import com.selvalin.components.model.CreateBargainReq
import io.rong.imlib.model.MessageContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReBargainingWork(
    val item:GoodType,
    val value:Double,
    val model:BargainingViewModel,
    val sellerId: String,
    val price: Double,
    val checkOp:String,
    val setLoading:(Boolean)-> Unit,
    val setShowMyGoods:(Boolean)-> Unit,
    val sendMsgApi:suspend (converSationId: String, content:MessageContent) -> Unit,
    val setGroupInfo:()-> Unit) {
    suspend fun run() {
        try {
            // The request carries the item id as a string and the offered value, and it runs on
            // whatever dispatcher calls run.
            val res = ApiClient.api
                .createBargain(
                    CreateBargainReq(
                        item.id.toString(),
                        value
                    )
                )
            // The actions drive UI setters, so they run on Main.
            withContext(Dispatchers.Main) {
                ReBargainingResultAction(res,item,model,sellerId,value,price,checkOp,setLoading,setShowMyGoods,sendMsgApi,setGroupInfo).invokeAction()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                ReBargainingErrorAction(setLoading).invokeAction()
            }
        }
    }
}
