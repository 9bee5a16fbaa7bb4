package com.selvalin

import androidx.test.core.app.ApplicationProvider
import backend.Backend
import backend.Store
import com.selvalin.api.GlobalEventBus
import com.selvalin.api.TokenManager
import io.rong.imlib.RongCoreClient
import org.junit.rules.ExternalResource

/**
 * Starts the backend stand-in once per JVM, points the app's base URLs at it and clears the
 * backend's and the IM stand-in's data before each test. With [loggedIn] (a seed user's phone) the
 * device starts with that user's login token, as after an earlier login. Ordered before the
 * activity rule. A 401 or an update answered in an earlier test stays in needLogin's or needUpdate's
 * replay cache and would open its page at start, so both are cleared too.
 */
class StandIns(private val loggedIn: String? = null) : ExternalResource() {
    override fun before() {
        Backend.start()
        System.setProperty("selvalin.api.url", Backend.apiUrl)
        System.setProperty("selvalin.h5.url", Backend.baseUrl)
        System.setProperty("selvalin.amap.url", Backend.amapUrl)
        Backend.reset()
        RongCoreClient.reset()
        GlobalEventBus.needLogin.resetReplayCache()
        GlobalEventBus.needUpdate.resetReplayCache()
        if (loggedIn != null) {
            val token = Store.issueToken(Store.userBy(loggedIn)!!)
            TokenManager.saveToken(ApplicationProvider.getApplicationContext(), token)
        }
    }
}
