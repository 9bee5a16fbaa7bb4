/*
 * Bundles the arguments of one launchBargaining call into a suspend (CoroutineScope) -> Unit, so
 * the call can be handed to a coroutine launcher. invoke forwards them to runBargaining and adapts
 * its result callback for routerToConversation.
 */
package com.selvalin.viewModel

import com.selvalin.components.GoodType
import com.selvalin.components.UserInfoType
import kotlinx.coroutines.CoroutineScope

/**
 * The body of BargainingViewModel.launchBargaining: requests the quote, then creates the bargain
 * group, see runBargaining.
 */
class LaunchBargainingJob(
    private val item: GoodType,
    private val value: Double,
    private val userInfo: UserInfoType?,
    private val sellerId: String,
    private val model: BargainingViewModel,
    private val checkOp: String?,
    private val goodPrice: Double,
    private val setLoading: (Boolean) -> Unit,
    private val routerToConversation: (targetId: String, goodId: String) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null checkOp is passed on as "", and a null title from runBargaining reaches
        // routerToConversation as an empty goodId.
        runBargaining(item, value, userInfo, sellerId, model, checkOp ?: "", goodPrice, setLoading) { targetId, title ->
            routerToConversation(targetId, title ?: "")
        }
    }
}
