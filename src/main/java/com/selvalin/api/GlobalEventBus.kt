package com.selvalin.api

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * App-wide events. Emitters use tryEmit, so each flow keeps one buffered event for a collector
 * that is not suspended at that moment.
 */
object GlobalEventBus {
    // 业务 code 401：需要重新登录. Replayed once, so a 401 answered before MainActivity starts
    // collecting still leads to the login page; the collector clears it.
    val needLogin = MutableSharedFlow<Unit>(replay = 1)

    // 服务器上有新版本
    val needUpdate = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
}
