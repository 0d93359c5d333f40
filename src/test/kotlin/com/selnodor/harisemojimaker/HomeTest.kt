/*
 * Checks navigation from Home: each tappable target opens its own screen and system back returns
 * to Home. homeOpensEachTarget pairs a tap with a text that must then be shown, and uses "Create
 * Mix Emoji" as the sign that Home is visible, so every target must hide that text and back must
 * bring it back. The crown and menu are picked by their position among clickable nodes, and the
 * three cards by their text. emojiPackScreenBackPops replaces the activity content with its own
 * NavHost that starts on a plain "start" text and then navigates to the pack screen, so that
 * screen is reached without any Home route to it.
 */
package com.selnodor.harisemojimaker

import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.selnodor.harisemojimaker.sealdes.Destinations
import com.selnodor.harisemojimaker.ui.navs.LocalHomeNavController
import com.selnodor.harisemojimaker.ui.screens.EmojiPackScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {
    @get:Rule
    val rule = appComposeRule()

    /** Later run: crown, menu and the three cards each open their screen, and back returns Home. */
    @Test
    fun homeOpensEachTarget() {
        val app = launchApp(isFirst = false)
        rule.pass(4500)
        // The explicit type lets the five lambdas share one list even though each returns the
        // result of performClick; the crown is taken as the first clickable node and the menu as
        // the second.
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
            // Both halves are needed: the target text must appear and the Home marker must be
            // gone, and the message lists the texts found.
            assertTrue("$expected: $texts", expected in texts && "Create Mix Emoji" !in texts)
            // Back goes through the activity's OnBackPressedDispatcher, just as a system back
            // press would.
            app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            rule.pass(1000)
            assertTrue(rule.screenTexts().toString(), "Create Mix Emoji" in rule.screenTexts())
        }
    }

    /** Emoji packs screen (no tap leads to it yet): its app bar's back pops it. */
    @Test
    fun emojiPackScreenBackPops() {
        launchApp(isFirst = false).onActivity { activity ->
            activity.setContent {
                val nav = rememberNavController()
                // Provides this host's controller under LocalHomeNavController, so a screen that
                // reads that local gets the controller that owns this back stack.
                CompositionLocalProvider(LocalHomeNavController provides nav) {
                    NavHost(nav, startDestination = Destinations.Home) {
                        composable<Destinations.Home> { Text("start") }
                        composable<Destinations.EmojiPack> { EmojiPackScreen() }
                    }
                }
                // LaunchedEffect(Unit) runs once after the first composition, pushing EmojiPack on
                // top of Home, so there is an entry to pop back to.
                LaunchedEffect(Unit) { nav.navigate(Destinations.EmojiPack) }
            }
        }
        rule.pass(1000)
        assertTrue(rule.screenTexts().toString(), "EMOJI PACKS" in rule.screenTexts())
        // The first clickable node is taken as the app bar's back button.
        rule.onAllNodes(hasClickAction())[0].performClick()
        rule.pass(1000)
        // Exactly ["start"] shows that the pack screen is gone and the start destination is the
        // only thing left.
        assertEquals(listOf("start"), rule.screenTexts())
    }
}
