/*
 * Starts a first bargain by posting the item id and the offered value to the API. It then hands
 * the reply to handleBargainResponse on the main dispatcher. Any exception in the request or the
 * handler is printed, and loading is cleared on the main dispatcher.
 */
package com.selvalin.viewModel

import com.selvalin.api.ApiClient
import com.selvalin.components.UserInfoType
import com.selvalin.components.GoodType
import com.selvalin.components.model.CreateBargainReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun runBargaining(
    item: GoodType,
    value: Double,
    userInfo: UserInfoType?,
    sellerId: String,
    model: BargainingViewModel,
    checkOp: String,
    goodPrice: Double,
    setLoading: (Boolean) -> Unit,
    routerToConversation: (targetId: String, title: String?) -> Unit,
) {
    try {
        // The id goes through a string template: 42 becomes "42", and a null id becomes "null".
        val request = CreateBargainReq("${item.id}", value)
        // No dispatcher switch comes before this call, so it runs in the caller's coroutine
        // context.
        val res = ApiClient.api.createBargain(request)
        // 切换到主线程
        withContext(Dispatchers.Main) {
            // The handler shows a Toast and drives the view model, so it runs on the main
            // dispatcher.
            handleBargainResponse(
                res,
                item,
                userInfo,
                sellerId,
                value,
                model,
                checkOp,
                goodPrice,
                setLoading,
                routerToConversation
            )
        }
    } catch (e: Exception) {
        // The handler is inside the try block, so errors thrown there land here too.
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            setLoading(false)
        }
    }
}
