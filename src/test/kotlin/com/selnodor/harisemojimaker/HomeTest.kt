package com.selnodor.harisemojimaker

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /** Later run: crown, menu and the three cards each open their screen, and back returns Home. */
    @Test
    fun homeOpensEachTarget() {
        val app = launchApp(isFirst = false)
        rule.pass(4500)
        val targets = listOf<Pair<() -> Any, String>>(
            { rule.onAllNodes(hasClickAction())[0].performClick() } to "Remove Ads",
            { rule.onAllNodes(hasClickAction())[1].performClick() } to "SETTINGS",
            { rule.onNodeWithText("Create Emoji").performClick() } to "CREATE EMOJI",
            { rule.onNodeWithText("Create Mix Emoji").performClick() } to "MIX EMOJI",
            { rule.onNodeWithText("My Emojis").performClick() } to "MY EMOJIS",
        )
        for ((tap, expected) in targets) {
            tap()
            rule.pass(1000)
            val texts = rule.screenTexts()
            assertTrue("$expected: $texts", expected in texts && "Create Mix Emoji" !in texts)
            app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            rule.pass(1000)
            assertTrue(rule.screenTexts().toString(), "Create Mix Emoji" in rule.screenTexts())
        }
    }
}
