/*
 * Drives the Create Emoji screen through the Compose test rule and checks what a save writes under
 * the Downloads folder "Emoji Maker/Saved Emojis". openCreateEmoji launches a later-run app, taps
 * the Home card, waits until the sticker grid has cells, then searches the activity's view tree
 * for the StickerView that holds the picture being built. The helpers pick nodes by position: the
 * first node with a scroll-to-index action is the sticker grid, the second is the category row,
 * and save() taps the second clickable node, so a change in node order breaks them. One test
 * checks a good save's size and pixels, and the other turns the save folders into plain files to
 * force error toasts.
 */
package com.selnodor.harisemojimaker

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.selnodor.harisemojimaker.sticker.StickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateEmojiTest {
    @get:Rule
    val rule = appComposeRule()

    /**
     * A getter rather than a stored value, so each use reads the Downloads path from Environment
     * at that moment.
     */
    private val appDir get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Emoji Maker")

    private fun openCreateEmoji(): StickerView {
        val app = launchApp(isFirst = false)
        rule.pass(4500)
        rule.onNodeWithText("Create Emoji").performClick()
        rule.waitUntil(5000) { stickerCells().fetchSemanticsNodes().isNotEmpty() }
        // Depth-first search that returns the first StickerView in child order, or null when the
        // subtree has none.
        fun View.find(): StickerView? = this as? StickerView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.find() }
        lateinit var view: StickerView
        // The lambda has run by the time onActivity returns, so the lateinit is set before it is
        // read; the !! fails the test if no StickerView exists.
        app.onActivity { view = it.window.decorView.find()!! }
        return view
    }

    private fun stickerCells() = rule.onAllNodes(hasScrollToIndexAction())[0].onChildren()

    private fun categoryCells() = rule.onAllNodes(hasScrollToIndexAction())[1].onChildren()

    private fun save() = rule.onAllNodes(hasClickAction())[1].performClick()

    /**
     * Each poll calls rule.pass(50) before reading the condition, and the wait gives up after 5
     * seconds.
     */
    private fun waitFor(what: () -> Boolean) = rule.waitUntil(5000) { rule.pass(50); what() }

    @Test // Home → Create Emoji: 13 categories, background from category 1, beard sticker from category 2, Save → 512x512 PNG and My Emojis
    fun createEmojiSavesPngAndOpensMyEmojis() {
        val stickerView = openCreateEmoji()
        // IndexForKey maps an item key to its position in the category row.
        val indexForKey = rule.onAllNodes(hasScrollToIndexAction())[1].fetchSemanticsNode().config[SemanticsProperties.IndexForKey]
        // Keys 1 to 13 must map to positions 0 to 12 and key 14 to -1, so there are exactly 13
        // categories, keyed from 1.
        assertEquals((0..12).toList() + -1, (1L..14L).map(indexForKey))
        stickerCells()[0].performClick()
        // The first cell of the first category puts a drawable on the StickerView's child 0.
        waitFor { (stickerView.getChildAt(0) as ImageView).drawable != null }
        categoryCells()[1].performClick()
        rule.pass(500)
        stickerCells()[0].performClick()
        rule.pass(500)
        save()
        waitFor { "Create New Pack" in rule.screenTexts() }
        // single() also asserts that exactly one file was written.
        val png = File(appDir, "Saved Emojis").listFiles()!!.single()
        val bitmap = png.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(512 to 512, bitmap.width to bitmap.height)
        // With a stride of 512 the array is filled row by row over the whole 512x512 bitmap, and
        // both colours must occur somewhere in it.
        val px = IntArray(512 * 512).also { bitmap.getPixels(it, 0, 512, 0, 0, 512, 512) }
        assertTrue(Color.rgb(250, 150, 40) in px && Color.rgb(60, 60, 60) in px)
    }

    @Test // Save errors toast each time and keep the screen: no dir can be made, then "Saved Emojis" is a file
    fun saveErrorsToast() {
        openCreateEmoji()
        // An empty file is written at the "Emoji Maker" path, so that folder cannot be created;
        // mkdirs on the parent makes the write itself succeed.
        appDir.apply { parentFile!!.mkdirs() }.writeText("")
        save()
        waitFor { ShadowToast.shownToastCount() == 1 }
        assertEquals("Dir not found", ShadowToast.getTextOfLatestToast())
        // A second failing save proves the screen still responds after the first error.
        save()
        waitFor { ShadowToast.shownToastCount() == 2 }
        // The blocking file is removed and replaced with a real folder that holds a plain file
        // named "Saved Emojis", which gives a different failure.
        appDir.delete()
        File(appDir.apply { mkdirs() }, "Saved Emojis").writeText("")
        save()
        waitFor { ShadowToast.shownToastCount() == 3 }
        assertTrue(ShadowToast.getTextOfLatestToast(), "Not a directory" in ShadowToast.getTextOfLatestToast())
        assertTrue("CREATE EMOJI" in rule.screenTexts())
    }
}
