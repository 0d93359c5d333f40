/*
 * Checks where a cold launch lands: a first run shows the splash text and then Language, and a
 * later run goes straight to Home.
 */
package com.selnodor.harisemojimaker

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @get:Rule
    val rule = appComposeRule()

    /** The README's start: splash, then the screen it lands on (Language on a first run), with a PNG of it. */
    @Test
    fun startFromLauncher() {
        val app = launchApp()
        // The splash texts are read only after the rule is idle, so the first frame has been
        // composed.
        rule.waitForIdle()
        val splash = rule.screenTexts()
        // The printed texts and PNG path appear in the test output next to the assertions.
        println("SCREEN Splash: $splash")
        rule.pass(4500)
        val landed = rule.screenTexts()
        println("SCREEN landed: $landed")
        // Saves a picture of the landed screen under target/start.png and prints its absolute
        // path.
        println("PNG ${app.savePng("target/start.png").absolutePath}")
        assertTrue(splash.toString(), splash.contains("This action may contain ads"))
        assertTrue(landed.toString(), landed.contains("Select Language"))
    }

    @Test
    fun laterRunLandsOnHome() {
        launchApp(isFirst = false)
        rule.pass(4500)
        val texts = rule.screenTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Create Emoji", "Create Mix Emoji", "My Emojis")))
    }
}
