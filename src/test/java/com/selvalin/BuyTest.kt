package com.selvalin

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Store
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith

/** J13 the buy list (sort, quick filters, load more) and J14 the filter sheet, from MainActivity. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class BuyTest {
    private val compose = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StandIns(loggedIn = "13800138000")).around(compose)

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun waitGone(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isEmpty()
    }

    private fun tap(text: String) {
        compose.onAllNodes(hasText(text)).onFirst().performClick()
        compose.mainClock.advanceTimeBy(1000)
    }

    /** Product codes of the rows shown, top to bottom. */
    private fun codes(): List<String> =
        compose.onAllNodes(hasText("[", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
            .sortedBy { it.boundsInRoot.top }
            .mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.let { Regex("^\\[(\\w+)]").find(it)?.groupValues?.get(1) } }

    private fun openBuyList() {
        compose.mainClock.advanceTimeBy(2500)
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab) and hasText("我要买")).performClick()
        compose.mainClock.advanceTimeBy(1000)
        waitForText("[Z0003]")
    }

    @Test
    fun keywordInTheSheetSearchesByName() {
        openBuyList()
        tap("筛选")
        waitForText("段位")
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("黄金")
        tap("确定")
        compose.waitUntil(10_000) { codes() == listOf("Z0004") }
    }
}
