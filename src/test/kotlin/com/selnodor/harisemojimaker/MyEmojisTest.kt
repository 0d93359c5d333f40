/*
 * Checks the Room DAO for packs and stickers, and the My Emojis flow that follows a save from
 * Create Emoji. appDb opens either an in-memory database, for direct DAO checks, or the file
 * database "StickersAppDataBase". tappedPackTakesNewStickerOnce seeds that file database before
 * launching the app and reads it back afterwards. saveEmojiFromCreateEmoji saves without choosing
 * any sticker and waits for the pack chooser's "Create New Pack". waitForThumbs counts nodes with
 * an empty content description next to a pack's name, which gives the number of stickers that pack
 * row shows.
 */
package com.selnodor.harisemojimaker

import androidx.compose.ui.test.*
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.selnodor.harisemojimaker.db.RoomHelper
import com.selnodor.harisemojimaker.models.PackModel
import com.selnodor.harisemojimaker.models.Stickers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyEmojisTest {
    @get:Rule
    val rule = appComposeRule()

    private fun appDb(inMemory: Boolean = false) = ApplicationProvider.getApplicationContext<AppClass>().let {
        // allowMainThreadQueries lets the DAO check run its calls on the test thread; the file
        // database is built without it.
        if (inMemory) Room.inMemoryDatabaseBuilder(it, RoomHelper::class.java).allowMainThreadQueries().build()
        else Room.databaseBuilder(it, RoomHelper::class.java, "StickersAppDataBase").build()
    }


    private fun waitForThumbs(pack: String, count: Int) = rule.waitUntil(10_000) {
        rule.pass(200)
        // The second argument selects the unmerged tree, so each thumbnail is counted as its own
        // node.
        rule.onAllNodes(hasContentDescription("") and hasAnySibling(hasText(pack)), true).fetchSemanticsNodes().size == count
    }

    private fun saveEmojiFromCreateEmoji() {
        rule.pass(4500)
        rule.onNodeWithText("Create Emoji").performClick()
        rule.pass(1000)
        // Among clickable nodes next to the "CREATE EMOJI" title, index 1 is the save button.
        rule.onAllNodes(hasClickAction() and hasAnySibling(hasText("CREATE EMOJI")))[1].performClick()
        rule.waitForText("Create New Pack")
    }

    /** DAO queries and deletes by gid, sid and groupId; insertPack replaces on the same gid. */
    @Test
    fun daoQueriesByIds() = runBlocking {
        val dao = appDb(inMemory = true).dao()
        // insertPack returns the new pack id, and the stickers use it as their groupId.
        val cats = dao.insertPack(PackModel("Cats"))
        val dogs = dao.insertPack(PackModel("Dogs"))
        val s1 = dao.insertSticker(Stickers(stickerPath = "c1.png", groupId = cats))
        dao.insertSticker(Stickers(stickerPath = "c2.png", groupId = cats))
        dao.insertSticker(Stickers(stickerPath = "d1.png", groupId = dogs))
        assertEquals("Dogs", dao.getPackById(dogs)?.packName)
        // An id with no pack gives null rather than an error.
        assertNull(dao.getPackById(99))
        assertEquals(Stickers(s1, "c1.png", cats), dao.getStickerById(s1))
        assertEquals(listOf("c1.png", "c2.png"), dao.getStickersByGroupId(cats).map { it.stickerPath })
        // Inserting with an existing id replaces that pack, so "Dogs" becomes "Wolves" and there
        // are still two packs.
        dao.insertPack(PackModel(dogs, "Wolves"))
        assertEquals(listOf("Cats", "Wolves"), dao.getAllPacks().map { it.packName })
        dao.deleteStickerById(s1)
        dao.deleteStickersByGroupId(dogs)
        // After removing s1 and everything in the dogs pack, only c2.png and the Cats pack remain.
        dao.deletePackById(dogs)
        assertEquals(listOf("c2.png"), dao.getAllStickers().map { it.stickerPath })
        assertEquals(listOf(cats), dao.getAllPacks().map { it.packId })
    }

    /** Save lands on My Emojis, "Create New Pack" names a pack holding the sticker, listed again after a relaunch, and it opens. */
    @Test
    fun savedEmojiGoesIntoNewPackThatSurvivesRelaunch() {
        val first = launchApp(isFirst = false)
        saveEmojiFromCreateEmoji()
        rule.onNodeWithText("Create New Pack").performClick()
        rule.pass(500)
        // The pack name dialog has only one node that accepts text.
        rule.onNode(hasSetTextAction()).performTextInput("Party")
        rule.onNode(hasText("Create Pack") and hasClickAction()).performClick()
        waitForThumbs("Party", 1)
        // The chooser must close once the pack has been created.
        rule.waitForText("Create New Pack", shown = false)
        // The first scenario is closed before the relaunch, so the pack can only come back from
        // the database.
        first.close()
        launchApp(isFirst = false)
        rule.pass(4500)
        rule.onNodeWithText("My Emojis").performClick()
        waitForThumbs("Party", 1)
        assertFalse(rule.screenTexts().contains("Create New Pack"))
        rule.onNodeWithText("Party").performClick()
        rule.waitForText("PARTY")
    }

    /** A tapped pack takes the new sticker once; the next tap opens it. */
    @Test
    fun tappedPackTakesNewStickerOnce() {
        val db = appDb()
        // also returns the Cats id, while the Dogs pack and an older sticker in Cats are inserted
        // inside the block.
        val cats = runBlocking {
            db.dao().insertPack(PackModel("Cats")).also {
                db.dao().insertPack(PackModel("Dogs"))
                db.dao().insertSticker(Stickers(stickerPath = "old.png", groupId = it))
            }
        }
        launchApp(isFirst = false)
        saveEmojiFromCreateEmoji()
        rule.waitForText("Cats")
        rule.onNodeWithText("Cats").performClick()
        // Two thumbnails means the old sticker plus the newly saved one.
        waitForThumbs("Cats", 2)
        rule.waitForText("Create New Pack", shown = false)
        // An exact set shows the chooser's texts are gone and only the title and the two packs
        // remain.
        assertEquals(setOf("MY EMOJIS", "Cats", "Dogs"), rule.screenTexts().toSet())
        rule.onNodeWithText("Cats").performClick()
        rule.waitForText("CATS")
        val paths = runBlocking { db.dao().getStickersByGroupId(cats).map { it.stickerPath } }
        assertEquals(paths.toString(), 2, paths.size)
        // The new sticker comes second and is a PNG path other than the seeded one.
        assertTrue(paths.toString(), paths[1].endsWith(".png") && paths[1] != "old.png")
    }
}
