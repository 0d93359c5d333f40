/*
 * Turns images given as content URIs into WhatsApp sticker files and stores the pack list as JSON
 * in the app's private files directory. saveStickerPackFilesLocally decodes, scales and
 * WebP-encodes each image, and createStickerPackTrayIconFile writes the tray PNG.
 * saveStickerPacksToJson serializes a whole container with Gson, and loadStickerPacksContainer
 * reads it back, giving null before the first save.
 */
package com.selnodor.harisemojimaker.whatsapp_api

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

// Writes the packs' files (filesDir/stickerPacks/<identifier>/) and their JSON (filesDir/stickerPacks/contents.json)
// in the sizes and formats WhatsApp's sticker API asks: stickers 512x512 WebP under 100KB, tray icon 96x96 PNG
object StickerPacksManager {

    private const val CONTENTS_FILE = "contents.json"
    private const val STICKER_SIZE = 512
    private const val STICKER_MAX_BYTES = 100 * 1024
    private const val TRAY_ICON_SIZE = 96

    /**
     * Reading this before anything assigns it throws UninitializedPropertyAccessException, and
     * nothing in this object assigns it.
     */
    lateinit var stickerPacksContainer: StickerPacksContainer

    private fun stickerPacksDirectory(context: Context) =
        File(context.filesDir.absolutePath + Constants.STICKERS_DIRECTORY_PATH)

    fun loadStickerPacksContainer(context: Context): StickerPacksContainer? {
        val contents = File(stickerPacksDirectory(context), CONTENTS_FILE)
        if (!contents.exists()) return null
        // An empty file makes Gson return null, but malformed JSON throws instead of returning
        // null.
        return Gson().fromJson(contents.readText(), StickerPacksContainer::class.java)
    }

    /**
     * With no saved file this returns a new empty list that belongs to no container, so adding to
     * it persists nothing.
     */
    fun getStickerPacks(context: Context): MutableList<StickerPack> =
        loadStickerPacksContainer(context)?.stickerPacks ?: mutableListOf()

    fun saveStickerPackFilesLocally(identifier: String, uris: List<Uri>, context: Context): List<Sticker> {
        val packDirectory = File(stickerPacksDirectory(context), identifier)
        packDirectory.mkdirs()
        return uris.mapIndexed { index, uri ->
            val bitmap = Bitmap.createScaledBitmap(readBitmap(uri, context), STICKER_SIZE, STICKER_SIZE, true)
            // Quality drops by 10 after each encode. For example, 150KB at 100, then 120KB at 90,
            // then 95KB at 80 stops the loop. Past quality 10 the loop ends, so the last bytes are
            // written even if still over 100KB.
            var quality = 100
            var bytes: ByteArray
            do {
                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.WEBP, quality, stream)
                bytes = stream.toByteArray()
                quality -= 10
            } while (bytes.size > STICKER_MAX_BYTES && quality > 0)
            // Names are 1-based by position, so the first URI becomes 1.webp. Saving again under
            // the same identifier overwrites earlier files.
            val fileName = "${index + 1}.webp"
            File(packDirectory, fileName).writeBytes(bytes)
            Sticker(fileName, emptyList())
        }
    }

    fun createStickerPackTrayIconFile(from: Uri, to: Uri, context: Context) {
        val bitmap = Bitmap.createScaledBitmap(readBitmap(from, context), TRAY_ICON_SIZE, TRAY_ICON_SIZE, true)
        // The target URI must carry a file-system path, and a null path throws
        // NullPointerException. The parent directory is not created here.
        File(to.path!!).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun saveStickerPacksToJson(container: StickerPacksContainer, context: Context) {
        val directory = stickerPacksDirectory(context)
        directory.mkdirs()
        File(directory, CONTENTS_FILE).writeText(Gson().toJson(container))
    }

    /**
     * Both an unopenable URI and undecodable data end in this IOException, because decodeStream's
     * null falls through to the elvis.
     */
    private fun readBitmap(uri: Uri, context: Context): Bitmap =
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("Can't read an image from $uri")
}
