/*
 * Tests exporting a saved pack through the app's sticker content provider, which uses the
 * authority in auth. seedPackAndOpen writes a pack and its sticker paths into the file database,
 * closes it, launches the app, and taps through My Emojis into the pack and on to Import Stickers.
 * png writes solid 200x200 PNGs into filesDir, rows reads any provider path into a list of
 * column-to-string maps, and image decodes an asset the provider serves. The tests check the
 * intent that gets started, the provider's metadata and sticker rows, and the toasts for a pack
 * that is too small or has a missing file.
 */
package com.selnodor.harisemojimaker

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.selnodor.harisemojimaker.db.RoomHelper
import com.selnodor.harisemojimaker.models.PackModel
import com.selnodor.harisemojimaker.models.Stickers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WhatsAppExportTest {
    @get:Rule
    val rule = appComposeRule()
    private val app = ApplicationProvider.getApplicationContext<AppClass>()
    private val auth = "com.selnodor.harisemojimaker.stickercontentprovider"

    private fun seedPackAndOpen(name: String, paths: List<String>) {
        // Same file name the app opens; the handle is closed before launch, so the app works with
        // its own connection.
        val db = Room.databaseBuilder(app, RoomHelper::class.java, "StickersAppDataBase").build()
        runBlocking {
            val id = db.dao().insertPack(PackModel(name))
            paths.forEach { db.dao().insertSticker(Stickers(stickerPath = it, groupId = id)) }
        }
        db.close()
        // Flags this as a later run, so the app opens on Home.
        launchApp(isFirst = false)
        rule.pass(4500)
        rule.onNodeWithText("My Emojis").performClick()
        rule.waitForText(name)
        rule.onNodeWithText(name).performClick()
        rule.waitForText(name.uppercase())
        rule.onNodeWithText("Import Stickers").performClick()
    }

    private fun png(i: Int) = File(app.filesDir, "s$i.png").apply {
        // The red channel depends on i (40 for i = 1, 120 for i = 3), so each file has a different
        // colour.
        val bmp = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40 * i, 90, 200)) }
        outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.absolutePath

    private fun rows(path: String) = app.contentResolver.query(Uri.parse("content://$auth/$path"), null, null, null, null)!!
        .use { c -> List(c.count) { c.moveToPosition(it); (0 until c.columnCount).associate { k -> c.getColumnName(k) to c.getString(k) } } }

    private fun image(path: String) = BitmapFactory.decodeStream(
        app.contentResolver.openAssetFileDescriptor(Uri.parse("content://$auth/stickers_asset/$path"), "r")!!.createInputStream())

    /** My Emojis → pack → Import sends ENABLE_STICKER_PACK; the provider serves the pack as WhatsApp reads it. */
    @Test
    fun importSendsPackToWhatsAppThroughProvider() {
        seedPackAndOpen("Party", (1..3).map(::png))
        // Waits up to 10 seconds for the export to start an activity.
        rule.waitUntil(10_000) { shadowOf(app).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", intent.action)
        assertEquals(auth, intent.getStringExtra("sticker_pack_authority"))
        assertEquals("Party", intent.getStringExtra("sticker_pack_name"))
        val id = intent.getStringExtra("sticker_pack_id")!!
        val meta = rows("metadata").single()
        assertEquals(listOf(id, "Party"), listOf(meta["sticker_pack_identifier"], meta["sticker_pack_name"]))
        // Asking for metadata by id returns the same single row as the full listing.
        assertEquals(meta, rows("metadata/$id").single())
        val stickers = rows("stickers/$id").map { it["sticker_file_name"] }
        // Stickers are listed as 1.webp to 3.webp in seed order, whatever the source files were
        // called.
        assertEquals(listOf("1.webp", "2.webp", "3.webp"), stickers)
        val sticker = image("$id/3.webp")
        assertEquals(512 to 512, sticker.width to sticker.height)
        val tray = image("$id/${meta["sticker_pack_icon"]}")
        assertEquals(96 to 96, tray.width to tray.height)
        // The id must also appear in stickerPacks/contents.json under filesDir.
        assertTrue(File(app.filesDir, "stickerPacks/contents.json").readText().contains(id))
    }

    /** The 3-sticker rule: a 2-sticker pack toasts and sends no intent. */
    @Test
    fun twoStickerPackIsRefused() {
        seedPackAndOpen("Duo", (1..2).map(::png))
        rule.pass(1000)
        assertEquals("Minimum 3 sticker required for whatsapp pack", ShadowToast.getTextOfLatestToast())
        // nextStartedActivity is null here, which means no activity was started.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** An unreadable sticker file makes the import fail with its toast and no intent. */
    @Test
    fun unreadableStickerReportsImportError() {
        // The third path points to a file that is never written.
        seedPackAndOpen("Broken", listOf(png(1), png(2), File(app.filesDir, "gone.png").absolutePath))
        rule.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Error importing sticker pack", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
