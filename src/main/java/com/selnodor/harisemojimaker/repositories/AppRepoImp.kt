/*
 * Implements the repository over app assets, local files, a TinyDB cache, the network and a
 * content provider. Sticker parts are listed from asset folders, and single stickers are written
 * as PNG files into the directory given by PathUtils. Emoji data comes from the cache or, when
 * none is stored, from a GET request. Callback-based helpers (RequestNetwork, EmojiMixer) are
 * bridged into suspend functions with suspendCoroutine. Building a pack copies the chosen images,
 * writes a tray icon, saves the updated pack list as JSON and then registers the pack through a
 * content provider insert.
 */
package com.selnodor.harisemojimaker.repositories

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.net.Uri

import androidx.core.graphics.drawable.toBitmap

import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult

import com.selnodor.harisemojimaker.R
import com.selnodor.harisemojimaker.emojimixer.functions.EmojiMixer
import com.selnodor.harisemojimaker.emojimixer.functions.RequestNetwork
import com.selnodor.harisemojimaker.models.EmojiMixtureModel
import com.selnodor.harisemojimaker.models.PackModel
import com.selnodor.harisemojimaker.models.Stickers
import com.selnodor.harisemojimaker.utils.AppConstants
import com.selnodor.harisemojimaker.utils.FileFunctions
import com.selnodor.harisemojimaker.utils.PathUtils
import com.selnodor.harisemojimaker.utils.TinyDB
import com.selnodor.harisemojimaker.utils.showLog
import com.selnodor.harisemojimaker.viewModels.ImportState
import com.selnodor.harisemojimaker.viewModels.SavingState
import com.selnodor.harisemojimaker.whatsapp_api.Constants
import com.selnodor.harisemojimaker.whatsapp_api.StickerPack
import com.selnodor.harisemojimaker.whatsapp_api.StickerPacksContainer
import com.selnodor.harisemojimaker.whatsapp_api.StickerPacksManager
import com.google.gson.Gson

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AppRepoImp @Inject constructor(
    @ApplicationContext private val context: Context,
    private val pathUtils: PathUtils,
    private val tinyDB: TinyDB
) : AppRepo {

    private val assetManager: AssetManager by lazy {
        context.assets
    }
    /**
     * Asset folder names, one per category of sticker parts; list order sets the category numbers
     * given out in getEditStickers, so background is 1 and nose is 13.
     */
    private val stickerFolders by lazy {
        listOf(
            "background",
            "beard",
            "default",
            "eye",
            "eyelid",
            "glasses",
            "hair",
            "hands",
            "hats",
            "lips",
            "misc",
            "mustache",
            "nose"
        )
    }

    override suspend fun getEditStickers(): List<Stickers> {
        val list = mutableListOf<Stickers>()
        stickerFolders.forEachIndexed { id, folder ->
            val filesInFolder = assetManager.list(folder)
            // A null listing skips the folder, and an empty one adds nothing.
            filesInFolder?.let {
                val stickers = filesInFolder.mapIndexed { number: Int, fileName: String ->
                    Stickers(
                        number + 1L,
                        "file:///android_asset/$folder/$fileName",
                        id + 1L
                    )
                }
                list.addAll(stickers)
            }
        }
        return list
    }

    override suspend fun getPacks(): List<PackModel> {
        return arrayListOf()
    }

    override suspend fun saveSticker(bitmapImage: Bitmap): SavingState {
        val basePath = pathUtils.path
        val mediaFile = File(basePath)

        // The directory is created when missing; if it is absent and cannot be made, nothing is
        // written.
        if (!mediaFile.exists() && !mediaFile.mkdirs()) {
            return SavingState.Error("Dir not found")
        }

        val outputFile = File(mediaFile, "Image_${System.currentTimeMillis()}.png")

        try {
            // use closes the stream whether compress succeeds or throws; the bitmap is first
            // scaled to 512 by 512, and PNG ignores the quality value of 100.
            FileOutputStream(outputFile).use { fileOutputStream ->
                FileFunctions.scaleBitmap(bitmapImage, 512, 512).compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    fileOutputStream
                )
                fileOutputStream.flush()
            }

            return SavingState.Success(outputFile.absolutePath)
        } catch (ex: IOException) {
            // Only IOException is caught here; a null message falls back to fixed text.
            return SavingState.Error(ex.message ?: "Unexpected Exception")
        }
    }

    override suspend fun saveSticker(url: String): SavingState {
        val basePath = pathUtils.path
        val mediaFile = File(basePath)

        // Goes on when the directory exists or is created now, otherwise gives the same "Dir not
        // found" error as the bitmap overload.
        if ((mediaFile.exists() || (!mediaFile.exists() && mediaFile.mkdirs()))) {
            // A new Coil loader is built on each call; execute suspends until the image is fetched
            // and decoded.
            val imageLoader = ImageLoader(context)

            val request = ImageRequest.Builder(context)
                .data(url)
                .build()

            when (val result = imageLoader.execute(request)) {
                is SuccessResult -> {
                    // Unlike the bitmap overload, the image is written at its decoded size, with
                    // no scaling to 512 by 512.
                    val bitmap = result.drawable.toBitmap()
                    val imageName = "Image_${System.currentTimeMillis()}.png"
                    val outputFile = File(mediaFile, imageName)

                    try {
                        FileOutputStream(outputFile).use { fileOutputStream ->
                            bitmap.compress(
                                Bitmap.CompressFormat.PNG, 100, fileOutputStream
                            )
                            fileOutputStream.flush()
                        }
                        return SavingState.Success(
                            outputFile.absolutePath
                        )
                    } catch (ex: IOException) {
                        return ex.message?.let { msg ->
                            SavingState.Error(msg)
                        } ?: SavingState.Error(
                            "Unexpected Exception"
                        )
                    }
                }
                else -> {
                    // Any non-success Coil result, such as an error result, maps to this fixed
                    // message.
                    return SavingState.Error("Fail to save")
                }
            }
        } else {
            return SavingState.Error("Dir not found")
        }
    }

    override suspend fun loadMixtureEmojis(): EmojiMixtureModel {
        // resume returns Unit, so the let block is non-null whenever a cached string exists and
        // the network request runs only when getString gives null; each path resumes the
        // continuation once.
        return suspendCoroutine { continuation ->
            tinyDB.getString(AppConstants.EMOJIS, null)?.let {
                continuation.resume(Gson().fromJson(it, EmojiMixtureModel::class.java))
            } ?: RequestNetwork(context).startRequestNetwork(
                "GET",
                AppConstants.emojiServer("https://emoji-mixer.example") + "/emojis/supported_emojis.json",
                "",
                object : RequestNetwork.RequestListener {
                    override fun onResponse(
                        tag: String?,
                        response: String?,
                        responseHeaders: HashMap<String, Any>?
                    ) {
                        // The raw body is cached before parsing, so later calls read it from
                        // TinyDB and skip the request.
                        tinyDB.putString(AppConstants.EMOJIS, response)
                        continuation.resume(Gson().fromJson(response, EmojiMixtureModel::class.java))
                    }

                    override fun onErrorResponse(tag: String?, message: String?) {
                        // The failure is thrown at the caller's suspension point as an
                        // IOException.
                        continuation.resumeWithException(IOException(message))
                    }
                })
        }
    }

    override suspend fun mixEmoji(
        emoji1: String,
        emoji2: String,
        date: String?
    ): String? {
        // Turns EmojiMixer's listener into a suspend call: success yields the mixed emoji's URL,
        // while any failure yields null and drops the reason, so callers must treat null as
        // failure.
        return suspendCoroutine { continuation ->
            EmojiMixer(
                emoji1,
                emoji2,
                date,
                context,
                object : EmojiMixer.EmojiListener {
                    override fun onSuccess(emojiUrl: String?) {
                        continuation.resume(emojiUrl)
                    }

                    override fun onFailure(failureReason: String?) {
                        continuation.resume(null)
                    }
                }).run()
        }
    }

    override suspend fun saveStickerPack(
        uris: List<Uri>,
        packName: String,
        authorName: String
    ): ImportState {
        // This random identifier names the pack and its folder, and it is also the value returned
        // on success.
        val id = FileFunctions.generateRandomIdentifier()
        try {
            // The id is appended straight to this path when the tray icon location is built below.
            val stickerPacksPath = context.filesDir.absolutePath + Constants.STICKERS_DIRECTORY_PATH
            // The shared container is rebuilt from the packs StickerPacksManager already returns,
            // so the new pack joins the full existing list before the JSON is rewritten.
            StickerPacksManager.stickerPacksContainer =
                StickerPacksContainer(
                    "",
                    "",
                    StickerPacksManager.getStickerPacks(context)
                )
            // uris[0] throws when the list is empty; the catch below turns that into
            // ImportState.Error.
            val stickerPack =
                StickerPack(
                    id,
                    packName, authorName,
                    uris[0].toString(), "", "", "", ""
                )
            // Copies the chosen images into local files for this identifier and stores the
            // returned list on the pack.
            stickerPack.stickers = StickerPacksManager.saveStickerPackFilesLocally(
                stickerPack.identifier, uris, context
            )

            val trayIcon = FileFunctions.generateRandomIdentifier() + ".png"
            // The first image also becomes the tray icon, written under a fresh random name inside
            // the pack's folder; only the file name is kept on the pack.
            StickerPacksManager.createStickerPackTrayIconFile(
                uris[0],
                Uri.parse("${stickerPacksPath + id}/${trayIcon}"),
                context
            )

            stickerPack.trayImageFile = trayIcon

            // The pack joins the container, the container is saved as JSON, and only then is the
            // provider told, so registration follows the written files and metadata.
            StickerPacksManager.stickerPacksContainer.addStickerPack(stickerPack)
            StickerPacksManager.saveStickerPacksToJson(
                StickerPacksManager.stickerPacksContainer,
                context
            )
            insertStickerPackInContentProvider(stickerPack)
            return ImportState.Success(id)
        } catch (ex: Exception) {
            "apsnoda".showLog(ex.message.toString())
            // Any exception from the steps above is logged and reported as an error that carries
            // no detail.
            return ImportState.Error
        }

    }

    private fun insertStickerPackInContentProvider(stickerPack: StickerPack) {

        val stickerPacksUri = Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority(context.getString(R.string.CONTENT_PROVIDER_AUTHORITY))
            .appendPath("metadata")
            .build()
        val valuesToInsert = ContentValues()
        valuesToInsert.put("stickerPack", Gson().toJson(stickerPack))
        context.contentResolver.insert(stickerPacksUri, valuesToInsert)
    }

    /**
     * Writes the bitmap scaled to 512 by 512 as <millis>.png and passes its absolute path to
     * result, or passes "error" when writing throws an IOException.
     */
    private fun save(bitmapImage: Bitmap, result: (String) -> Unit) {
        val basePath = pathUtils.path
        val mediaFile = File(basePath)

        if (!mediaFile.exists() && !mediaFile.mkdirs()) {
            result("error")
        }

        val outputFile = File(mediaFile, "${System.currentTimeMillis()}.png")

        try {
            FileOutputStream(outputFile).use { fileOutputStream ->
                FileFunctions.scaleBitmap(bitmapImage, 512, 512).compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    fileOutputStream
                )
                fileOutputStream.flush()
            }

            result(outputFile.absolutePath)
        } catch (ex: IOException) {
            result("error")
        }
    }
}
