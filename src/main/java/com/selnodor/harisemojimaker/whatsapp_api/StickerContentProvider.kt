/*
 * Serves sticker packs to WhatsApp through a content provider that otherwise accepts only inserts.
 * onCreate reads the authority from resources and registers four URI patterns. Each later call
 * matches its URI against these patterns and throws IllegalArgumentException for anything else.
 * The packs live in one lazily loaded container shared by query, openFile and insert, which
 * synchronize on the provider so an insert cannot run while a read does. query builds
 * MatrixCursors with the columns WhatsApp reads, and openFile opens only the tray image or the
 * stickers listed by a known pack.
 */
package com.selnodor.harisemojimaker.whatsapp_api

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.google.gson.Gson
import com.selnodor.harisemojimaker.R
import java.io.File

// Shares the app's sticker packs with WhatsApp through the URIs and columns of WhatsApp's sticker API:
// metadata, metadata/<identifier>, stickers/<identifier>, stickers_asset/<identifier>/<file name>
class StickerContentProvider : ContentProvider() {

    /**
     * Any URI not added in onCreate returns NO_MATCH, which every dispatch below turns into an
     * exception.
     */
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    /**
     * Set in onCreate, which the system calls before the other methods; getType relies on it.
     */
    private lateinit var authority: String
    /**
     * Null until the first call needs it, then loaded once and kept in memory.
     */
    private var stickerPacksContainer: StickerPacksContainer? = null

    override fun onCreate(): Boolean {
        authority = context!!.getString(R.string.CONTENT_PROVIDER_AUTHORITY)
        uriMatcher.addURI(authority, METADATA, METADATA_CODE)
        // The * wildcard matches exactly one segment, so metadata/abc matches but metadata/abc/x
        // does not.
        uriMatcher.addURI(authority, "$METADATA/*", METADATA_CODE_FOR_SINGLE_PACK)
        uriMatcher.addURI(authority, "$STICKERS/*", STICKERS_CODE)
        // Two wildcards: the pack identifier, then the file name. openFile reads them as path
        // segments 1 and 2.
        uriMatcher.addURI(authority, "$STICKERS_ASSET/*/*", STICKERS_ASSET_CODE)
        return true
    }

    // The packs saved by StickerPacksManager, then the ones inserted while the app runs
    private fun getContainer(): StickerPacksContainer =
        stickerPacksContainer
            ?: (StickerPacksManager.loadStickerPacksContainer(context!!)
                ?: StickerPacksContainer("", "", mutableListOf())).also { stickerPacksContainer = it }

    /**
     * Synchronized with openFile and insert, because insert changes the pack list while binder
     * threads may be querying it.
     */
    @Synchronized
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor {
        val container = getContainer()
        return when (uriMatcher.match(uri)) {
            METADATA_CODE -> getPackInfo(container, container.stickerPacks)
            METADATA_CODE_FOR_SINGLE_PACK ->
                getPackInfo(container, container.stickerPacks.filter { it.identifier == uri.lastPathSegment })
            // An unknown identifier gives null, which getStickers turns into an empty cursor
            // rather than an error.
            STICKERS_CODE -> getStickers(container.stickerPacks.find { it.identifier == uri.lastPathSegment })
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    private fun getPackInfo(container: StickerPacksContainer, stickerPacks: List<StickerPack>): Cursor {
        // MatrixCursor pairs columns and values by position, so this column order must match the
        // order of values in addRow below.
        val cursor = MatrixCursor(
            arrayOf(
                STICKER_PACK_IDENTIFIER_IN_QUERY,
                STICKER_PACK_NAME_IN_QUERY,
                STICKER_PACK_PUBLISHER_IN_QUERY,
                STICKER_PACK_ICON_IN_QUERY,
                ANDROID_APP_DOWNLOAD_LINK_IN_QUERY,
                IOS_APP_DOWNLOAD_LINK_IN_QUERY,
                PUBLISHER_EMAIL,
                PUBLISHER_WEBSITE,
                PRIVACY_POLICY_WEBSITE,
                LICENSE_AGREEMENT_WEBSITE,
                IMAGE_DATA_VERSION,
                AVOID_CACHE,
                ANIMATED_STICKER_PACK
            )
        )
        // One row per pack; the container's two store links repeat on every row.
        stickerPacks.forEach { pack ->
            cursor.addRow(
                arrayOf<Any>(
                    pack.identifier,
                    pack.name,
                    pack.publisher,
                    pack.trayImageFile,
                    container.androidPlayStoreLink,
                    container.iosAppStoreLink,
                    pack.publisherEmail,
                    pack.publisherWebsite,
                    pack.privacyPolicyWebsite,
                    pack.licenseAgreementWebsite,
                    // a pack's files never change after its export: every export is a new pack
                    "1",
                    0,
                    // the stickers are static WebP
                    0
                )
            )
        }
        return cursor
    }

    private fun getStickers(stickerPack: StickerPack?): Cursor {
        // The emojis go into one column joined by commas; a sticker without emojis gets an empty
        // string.
        val cursor = MatrixCursor(arrayOf(STICKER_FILE_NAME_IN_QUERY, STICKER_FILE_EMOJI_IN_QUERY))
        stickerPack?.stickers?.forEach { sticker ->
            cursor.addRow(arrayOf<Any>(sticker.imageFileName, sticker.emojis.joinToString(",")))
        }
        return cursor
    }

    // WhatsApp opens stickers_asset/<identifier>/<file name> as an AssetFileDescriptor:
    // ContentProvider.openAssetFile wraps this descriptor into one
    @Synchronized
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        if (uriMatcher.match(uri) != STICKERS_ASSET_CODE) throw IllegalArgumentException("Unknown URI: $uri")
        // pathSegments does not include the authority: segment 0 is stickers_asset, 1 the
        // identifier and 2 the file name.
        val identifier = uri.pathSegments[1]
        val fileName = uri.pathSegments[2]
        val stickerPack = getContainer().stickerPacks.find { it.identifier == identifier } ?: return null
        // Only the pack's tray image or one of its listed stickers is opened; any other name in
        // that folder returns null.
        if (fileName != stickerPack.trayImageFile && stickerPack.stickers.none { it.imageFileName == fileName }) {
            return null
        }
        // The identifier is appended straight to STICKERS_DIRECTORY_PATH, so any separator before
        // it has to come from that constant.
        val file = File(context!!.filesDir.absolutePath + Constants.STICKERS_DIRECTORY_PATH + identifier, fileName)
        // The file is opened read-only; if it is missing, open throws FileNotFoundException.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun getType(uri: Uri): String = when (uriMatcher.match(uri)) {
        METADATA_CODE -> "vnd.android.cursor.dir/vnd.$authority.$METADATA"
        METADATA_CODE_FOR_SINGLE_PACK -> "vnd.android.cursor.item/vnd.$authority.$METADATA"
        STICKERS_CODE -> "vnd.android.cursor.dir/vnd.$authority.$STICKERS"
        // The type follows the extension: tray.png gives image/png, and every other name gives
        // image/webp.
        STICKERS_ASSET_CODE -> if (uri.lastPathSegment!!.endsWith(".png")) "image/png" else "image/webp"
        else -> throw IllegalArgumentException("Unknown URI: $uri")
    }

    // AppRepoImp inserts each exported pack as JSON (key "stickerPack") at <authority>/metadata
    @Synchronized
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Only the bare metadata URI accepts inserts. The URI returned is the single-pack metadata
        // URI, for example .../metadata/abc.
        if (uriMatcher.match(uri) != METADATA_CODE) throw IllegalArgumentException("Unknown URI: $uri")
        val stickerPack = Gson().fromJson(values!!.getAsString("stickerPack"), StickerPack::class.java)
        val container = getContainer()
        // The old entry is removed first, so inserting the same identifier again replaces the pack
        // instead of listing it twice.
        container.stickerPacks.removeAll { it.identifier == stickerPack.identifier }
        container.addStickerPack(stickerPack)
        return Uri.withAppendedPath(uri, stickerPack.identifier)
    }

    /**
     * Packs are never deleted or edited through the provider; both calls throw.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException("Not supported")

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = throw UnsupportedOperationException("Not supported")

    companion object {
        private const val METADATA = "metadata"
        private const val STICKERS = "stickers"
        private const val STICKERS_ASSET = "stickers_asset"

        // The codes only have to differ from each other and from NO_MATCH, which is -1.
        private const val METADATA_CODE = 1
        private const val METADATA_CODE_FOR_SINGLE_PACK = 2
        private const val STICKERS_CODE = 3
        private const val STICKERS_ASSET_CODE = 4

        // These are the column names WhatsApp's sticker API reads, so renaming one breaks how
        // WhatsApp lists the packs.
        private const val STICKER_PACK_IDENTIFIER_IN_QUERY = "sticker_pack_identifier"
        private const val STICKER_PACK_NAME_IN_QUERY = "sticker_pack_name"
        private const val STICKER_PACK_PUBLISHER_IN_QUERY = "sticker_pack_publisher"
        private const val STICKER_PACK_ICON_IN_QUERY = "sticker_pack_icon"
        private const val ANDROID_APP_DOWNLOAD_LINK_IN_QUERY = "android_play_store_link"
        private const val IOS_APP_DOWNLOAD_LINK_IN_QUERY = "ios_app_download_link"
        private const val PUBLISHER_EMAIL = "sticker_pack_publisher_email"
        private const val PUBLISHER_WEBSITE = "sticker_pack_publisher_website"
        private const val PRIVACY_POLICY_WEBSITE = "sticker_pack_privacy_policy_website"
        private const val LICENSE_AGREEMENT_WEBSITE = "sticker_pack_license_agreement_website"
        private const val IMAGE_DATA_VERSION = "image_data_version"
        private const val AVOID_CACHE = "whatsapp_will_not_cache_stickers"
        private const val ANIMATED_STICKER_PACK = "animated_sticker_pack"
        private const val STICKER_FILE_NAME_IN_QUERY = "sticker_file_name"
        private const val STICKER_FILE_EMOJI_IN_QUERY = "sticker_emoji"
    }
}
