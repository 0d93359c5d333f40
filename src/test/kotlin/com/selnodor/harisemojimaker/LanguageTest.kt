/*
 * Covers language choice on first and later runs, the Privacy step, and the Settings entries.
 * Tests tap nodes by their visible text through tap(), which waits after each click, then check
 * the screen with assertOn. The chosen language is checked three ways: the Gson JSON stored under
 * the TinyDB key "selectedLang", Locale.getDefault(), and the application's resource
 * configuration. The app changes the JVM default locale, so restoreLocale sets Locale.US back
 * after every test and later tests still find their English texts. backFinishes presses back and
 * reports whether that finished the activity, which shows the back stack had nothing left to pop.
 */
package com.selnodor.harisemojimaker

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.Gson
import com.selnodor.harisemojimaker.activities.MainActivity
import com.selnodor.harisemojimaker.models.LanguageModel
import com.selnodor.harisemojimaker.utils.TinyDB
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.util.Locale

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LanguageTest {
    @get:Rule
    val rule = appComposeRule()
    /**
     * Application context typed as AppClass; it serves TinyDB, the resource configuration and the
     * shadow that records started activities.
     */
    private val app = ApplicationProvider.getApplicationContext<AppClass>()

    @After
    fun restoreLocale() = Locale.setDefault(Locale.US)

    private fun tap(text: String) {
        rule.onNodeWithText(text).performClick()
        rule.pass(1000)
    }

    private fun assertOn(text: String) = rule.screenTexts().let { assertTrue("$text: $it", text in it) }

    /**
     * isFinishing is read inside the same onActivity call, straight after the back press, so it
     * reflects that press alone.
     */
    private fun backFinishes(scenario: ActivityScenario<MainActivity>): Boolean {
        var finishing = false
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed(); finishing = it.isFinishing }
        return finishing
    }

    /** First run: Arabic + Done saves its JSON in selectedLang, applies the locale and opens Privacy. */
    @Test
    fun firstRunLanguageGoesToPrivacy() {
        launchApp()
        rule.pass(4500)
        tap("Arabic")
        tap("Done")
        assertOn("Continue")
        val saved = TinyDB(app).getString("selectedLang", null)
        // The expected string is built with the same model class and Gson, so field names and
        // order match what was stored.
        assertEquals(Gson().toJson(LanguageModel("Arabic", "ar", R.drawable.flg_ar)), saved)
        assertEquals("ar", Locale.getDefault().language)
        // locales[0] is the primary locale of the application's resources.
        assertEquals("ar", app.resources.configuration.locales[0].language)
    }

    /** Privacy's Continue waits for the accept box, then opens Premium with Language popped: back then leaves the app. */
    @Test
    fun privacyContinuePopsLanguage() {
        val scenario = launchApp()
        rule.pass(4500)
        tap("Done")
        tap("Continue")
        assertOn("I have read and accept the Privacy Policy")
        // The accept box is the only toggleable node on Privacy.
        rule.onNode(isToggleable()).performClick()
        tap("Continue")
        assertOn("Remove Ads")
        assertTrue(backFinishes(scenario))
    }

    /** Later run: each Settings entry opens what it says; Change Language + Done lands on a fresh Home. */
    @Test
    fun settingsEntriesOpenTheirTargets() {
        val scenario = launchApp(isFirst = false)
        rule.pass(4500)
        // The second clickable node on Home is taken as the Settings menu.
        val openSettings = { rule.onAllNodes(hasClickAction())[1].performClick(); rule.pass(1000) }
        openSettings()
        for ((entry, expected) in listOf("Premium Upgrade" to "Remove Ads", "Privacy Policy" to "Continue")) {
            tap(entry)
            assertOn(expected)
            // After each entry, back must return to Settings, and "Share App" confirms that it
            // did.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            rule.pass(1000)
            assertOn("Share App")
        }
        tap("Share App")
        // The started activity is a chooser, and the actual send intent travels in its
        // EXTRA_INTENT extra.
        val chooser = shadowOf(app).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text must end with the app's package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(app.packageName))
        tap("Change Language")
        assertOn("Select Language")
        tap("German")
        tap("Done")
        assertOn("Create Mix Emoji")
        assertEquals("de", Locale.getDefault().language)
        // A back press that finishes the activity shows the new Home is alone on the stack.
        assertTrue(backFinishes(scenario))
    }
}
