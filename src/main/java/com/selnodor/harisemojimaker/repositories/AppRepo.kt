/*
 * Declares the suspending data operations for stickers, packs and emojis. Saving and pack import
 * report their outcome as SavingState or ImportState values rather than by throwing.
 */
package com.selnodor.harisemojimaker.repositories

import android.graphics.Bitmap
import android.net.Uri

import com.selnodor.harisemojimaker.models.EmojiMixtureModelItem
import com.selnodor.harisemojimaker.models.PackModel
import com.selnodor.harisemojimaker.models.Stickers
import com.selnodor.harisemojimaker.viewModels.ImportState
import com.selnodor.harisemojimaker.viewModels.SavingState

interface AppRepo {

    suspend fun getEditStickers() : List<Stickers>
    suspend fun getPacks() : List<PackModel>
    suspend fun saveSticker(bitmapImage: Bitmap) : SavingState
    suspend fun saveSticker(url: String) : SavingState
    suspend fun loadMixtureEmojis() : List<EmojiMixtureModelItem>
    /**
     * The result is the mixed emoji's address, or null when no mix is produced; date may be null.
     */
    suspend fun mixEmoji(
        emoji1: String,
        emoji2: String,
        date: String?
    ): String?

    suspend fun saveStickerPack(
        uris: List<Uri>,
        packName: String,
        authorName: String
    ): ImportState

}
