/*
 * Tests the Mix Emoji screen and the repository's emoji list and mix lookups against a local
 * EmojiServer. Before each test, up starts the server on port 0 and stores its base URL in the
 * system property emojimaker.emojiServer. After each test, down stops the server and clears that
 * property, so every test starts from a fresh server. The repository calls are suspend functions,
 * and await runs them on a pool thread while idling the main Looper, so any work a call posts to
 * the main thread still runs. settle waits until no indeterminate progress bar is left, and the
 * saved mix is compared with the server's source art by sampling single pixels.
 */
package com.selnodor.harisemojimaker

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.os.Looper
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.selnodor.emojiserver.EmojiServer
import com.selnodor.harisemojimaker.repositories.AppRepoImp
import com.selnodor.harisemojimaker.utils.PathUtils
import com.selnodor.harisemojimaker.utils.TinyDB
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.URL
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MixEmojiTest {
    @get:Rule
    val rule = appComposeRule()
    private val prop = "emojimaker.emojiServer"
    private val ctx get() = ApplicationProvider.getApplicationContext<AppClass>()
    /**
     * Set in up before each test; it holds the server's base URL, which the tests use to build the
     * URLs they expect.
     */
    private lateinit var base: String

    @Before
    fun up() { base = EmojiServer.start(0); System.setProperty(prop, base) }

    @After
    fun down() { EmojiServer.stop(); System.clearProperty(prop) }

    /**
     * Each call builds a new repository, so anything carried between calls can only live in TinyDB
     * storage.
     */
    private fun repo() = AppRepoImp(ctx, PathUtils(ctx), TinyDB(ctx))

    private fun <T> await(block: suspend () -> T): T {
        val f = CompletableFuture.supplyAsync { runBlocking { block() } }
        // Up to 2000 polls of 10 ms, about 20 seconds, each one idling the main Looper. After
        // that, get waits one more second and throws if the block has not finished, and it wraps
        // any exception the block threw.
        repeat(2000) { if (!f.isDone) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        return f.get(1, TimeUnit.SECONDS)
    }

    private fun settle() {
        // Twenty fixed rounds come before the check, so a progress bar that has not yet appeared
        // cannot make the empty check pass at once.
        repeat(20) { Thread.sleep(20); rule.pass(100) }
        rule.waitUntil(20_000) {
            Thread.sleep(50); rule.pass(100)
            rule.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty()
        }
    }

    /**
     * Samples the pixel on the middle row at fraction fx of the width; for example, fx .25 on a
     * 512-wide image reads x = 128.
     */
    private fun midColour(bmp: Bitmap, fx: Float) = bmp.getPixel((bmp.width * fx).toInt(), bmp.height / 2)

    /** Home → Mix Emoji, rows fill, centred pair is mixed, Done saves that mix and opens My Emojis. */
    @Test
    fun mixFromHomeSavesCentredPairAndOpensMyEmojis() {
        launchApp(isFirst = false)
        rule.pass(4500)
        rule.onNodeWithText("Create Mix Emoji").performClick()
        settle()
        val rows = rule.onAllNodes(hasScrollAction())
        // There must be exactly two scrollable rows, and both must already hold items.
        assertTrue(rows.fetchSemanticsNodes().let { r -> r.size == 2 && r.all { it.children.isNotEmpty() } })
        rows[0].performScrollToIndex(0)
        settle()
        rows[1].performScrollToIndex(5)
        settle()
        // Among clickable nodes that share a parent with the "MIX EMOJI" title, the one at index 1
        // is tapped to save.
        rule.onAllNodes(hasClickAction() and hasAnySibling(hasText("MIX EMOJI")))[1].performClick()
        rule.waitUntil(20_000) { Thread.sleep(50); rule.pass(100); "Create New Pack" in rule.screenTexts() }
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Emoji Maker/Saved Emojis")
        // single with a predicate asserts there is exactly one PNG and ignores files of any other
        // type.
        val png = dir.listFiles()!!.single { it.name.endsWith(".png") }.readBytes()
        val saved = BitmapFactory.decodeByteArray(png, 0, png.size)
        // Fetches a source image from the server by its code and samples its centre. The saved
        // image's left quarter must match the first emoji and its right quarter the second.
        fun art(u: String) = midColour(BitmapFactory.decodeStream(URL("$base/EmojiMixer/emojis/supported_emojis_png/$u.png").openStream()), .5f)
        assertEquals(art("1f973"), midColour(saved, .25f))
        assertEquals(art("1f602"), midColour(saved, .75f))
    }

    /** The list is fetched once, kept in TinyDB `emojis`, and served from there with the server down. */
    @Test
    fun emojiListIsCachedInTinyDb() {
        val first = await { repo().loadMixtureEmojis() }
        assertEquals(listOf("1f600", "1f60d", "1f973", "1f602", "1f914", "1f62d"), first.map { it.emojiUnicode })
        // Loading must leave the list stored under the TinyDB key "emojis".
        assertNotNull(TinyDB(ctx).getString("emojis", null))
        EmojiServer.stop()
        // With the server stopped, a second load by a new repository must still return an equal
        // list.
        assertEquals(first, await { repo().loadMixtureEmojis() })
    }

    /** With the server down and no cached list, loading fails instead of waiting forever. */
    @Test
    fun emojiListFailsWithoutServerOrCache() {
        EmojiServer.stop()
        // runCatching sits inside await, so the failure becomes a Result rather than an exception
        // thrown from f.get.
        assertTrue(await { runCatching { repo().loadMixtureEmojis() } }.isFailure)
    }

    /** mixEmoji: a listed pair gives its URL, the swapped order finds the same image, a same-date pair gives null. */
    @Test
    fun mixFoundSwappedOrMissing() {
        assertEquals("$base/emojikitchen/20201001/u1f600/u1f600_u1f60d.png", await { repo().mixEmoji("1f600", "1f60d", "20201001") })
        // Both calls give a URL with 1f600 first whichever argument came first, and each uses the
        // date that was passed in.
        assertEquals("$base/emojikitchen/20210218/u1f600/u1f600_u1f60d.png", await { repo().mixEmoji("1f60d", "1f600", "20210218") })
        assertNull(await { repo().mixEmoji("1f600", "1f602", "20201001") })
    }
}
