package com.selvalin.api

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * App-wide events. Emitters use tryEmit; each flow replays its last event, so one sent before
 * MainActivity starts collecting is not lost, and the collector clears it.
 */
object GlobalEventBus {
    // 业务 code 401：需要重新登录. Replayed once, so a 401 answered before MainActivity starts
    // collecting still leads to the login page; the collector clears it.
    val needLogin = MutableSharedFlow<Unit>(replay = 1)

    // 服务器上有新版本. Replayed once, like needLogin: the check on the home page may answer
    // before the collector has started.
    val needUpdate = MutableSharedFlow<Unit>(replay = 1)
}
