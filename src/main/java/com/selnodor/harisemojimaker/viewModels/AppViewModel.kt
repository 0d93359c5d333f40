/*
 * Holds the sticker app's screen state as a Compose snapshot list and StateFlows, filled from a
 * Room DAO and a repository by coroutines in viewModelScope. Packs are read with their stickers
 * attached. Adding a sticker or creating a pack writes to the database first and only then changes
 * the in-memory list. Mixing and importing move their flows to Loading and then to a result that
 * screens collect. createPack relies on addStickerToPack to attach the first sticker once the pack
 * row exists.
 */
package com.selnodor.harisemojimaker.viewModels

import android.net.Uri
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.selnodor.harisemojimaker.db.RoomHelper
import com.selnodor.harisemojimaker.models.EmojiMixtureModelItem
import com.selnodor.harisemojimaker.models.PackModel
import com.selnodor.harisemojimaker.models.Stickers
import com.selnodor.harisemojimaker.repositories.AppRepo
import com.selnodor.harisemojimaker.utils.TinyDB
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class AppViewModel @Inject constructor(
    tinyDB: TinyDB,
    private val roomHelper: RoomHelper,
    private val repo: AppRepo,
    firebaseRemoteConfig: FirebaseRemoteConfig
) : BaseViewModel(tinyDB, firebaseRemoteConfig) {

    /**
     * Set before the query runs, so a second loadPacks call returns at once; it is never reset, so
     * later database changes reach packs only through addStickerToPack and createPack.
     */
    private var isLoaded = false
    val packs = SnapshotStateList<PackModel>()

    private val _selectedPack = MutableStateFlow<PackModel?>(null)
    val selectedPack = _selectedPack.asStateFlow()

    private val _emojis = MutableStateFlow<List<EmojiMixtureModelItem>>(emptyList())
    val emojis = _emojis.asStateFlow()

    private val _mixer = MutableStateFlow<MixingState>(MixingState.Idle)
    val mixer = _mixer.asStateFlow()

    private val _import = MutableStateFlow<ImportState>(ImportState.Idle)
    val import = _import.asStateFlow()


    fun loadEmojis() = viewModelScope.launch(Dispatchers.IO) {
        // Exceptions are swallowed, leaving emojis at its previous value, which is empty on first
        // use.
        runCatching { repo.loadMixtureEmojis() }.onSuccess { _emojis.value = it }
    }

    fun mixEmoji(emoji1: String, emoji2: String, date: String) = viewModelScope.launch(Dispatchers.IO){
        _mixer.value = MixingState.Loading
        val image = repo.mixEmoji(emoji1, emoji2, date)
        // A null image from the repository is reported as Error; Loading stays until the call
        // returns.
        if (image != null){
            _mixer.value = MixingState.Success(image)
        }else{
            _mixer.value = MixingState.Error
        }
    }

    fun loadSelectedPack(id: Long) = viewModelScope.launch(Dispatchers.IO) {
        val selectedPack =
            roomHelper.dao().getPackById(id)?.apply {
                stickers = roomHelper.dao().getStickersByGroupId(id)
            }
        _selectedPack.value = selectedPack
    }

    // Packs are loaded from the database only once per view model
    fun loadPacks() = viewModelScope.launch {
        if(isLoaded) return@launch
        isLoaded = true
        packs.clear()
        // Runs one sticker query per pack on IO, while packs itself is changed only on
        // viewModelScope's main dispatcher.
        val items = withContext(Dispatchers.IO) { roomHelper.dao().getAllPacks().map {
            it.apply {
                stickers = roomHelper.dao().getStickersByGroupId(packId)
            }
        }.toList() }
        packs.addAll(items)
    }

    fun addStickerToPack(packId: Long, newStickerPath: String) =
        viewModelScope.launch {
            val stickerId = withContext(Dispatchers.IO) { roomHelper.dao().insertSticker(
                Stickers(
                    stickerPath = newStickerPath,
                    groupId = packId
                )
            ) }
            // Only a positive row id counts as a successful insert.
            if (stickerId > 0) {
                // Replace the pack in the list so observers see the new sticker
                packs.find {
                    it.packId == packId
                }?.let {
                    // Removing and re-adding moves the pack to the end of the list. The stickers
                    // field gets a new list rather than an in-place change.
                    packs.remove(it)
                    it.stickers = it.stickers.toMutableList().apply {
                        add(Stickers(stickerId, newStickerPath, packId))
                    }
                    packs.add(it)
                }
            }
        }

    fun createPack(packName: String, newStickerPath: String) {
        viewModelScope.launch {
            val packID = withContext(Dispatchers.IO) { roomHelper.dao().insertPack(PackModel(packName)) }
            if(packID > 0){
                // The pack is listed with no stickers. addStickerToPack then finds it by packID in
                // its own coroutine and appends the first sticker.
                packs.add(PackModel(packID, packName))

                addStickerToPack(packID, newStickerPath)

            }
        }
    }

    fun updateImportState(state: ImportState){
        _import.value = state
    }

    fun saveStickerPack(uris: List<Uri>, packName: String, authorName: String) =
        viewModelScope.launch(Dispatchers.IO) {
            updateImportState(ImportState.Loading)
            _import.value = repo.saveStickerPack(uris, packName, authorName)
        }

}
