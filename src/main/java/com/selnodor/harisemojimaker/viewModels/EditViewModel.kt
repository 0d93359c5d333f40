/*
 * Holds the edit screen's sticker picker and its save results. On creation it loads every sticker
 * once on the IO dispatcher, derives one header entry per category, then filters the selected
 * category. Later category changes only refilter the cached list. Saves run on IO and send the
 * repository's SavingState into a buffered channel that is read as a flow.
 */
package com.selnodor.harisemojimaker.viewModels

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.selnodor.harisemojimaker.models.Stickers
import com.selnodor.harisemojimaker.repositories.AppRepo
import com.selnodor.harisemojimaker.utils.TinyDB
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class EditViewModel @Inject constructor(
    tinyDB: TinyDB,
    private val repo: AppRepo,
    firebaseRemoteConfig: FirebaseRemoteConfig
) : BaseViewModel(tinyDB, firebaseRemoteConfig) {

    // All stickers of the asset folders; their groupId is the category id (1 = backgrounds)
    private var allStickers: List<Stickers> = emptyList()

    /**
     * Starts at category 1, so backgrounds are shown first.
     */
    private val _selectedStickerCat = MutableStateFlow(1)
    val selectedStickerCat: StateFlow<Int> = _selectedStickerCat.asStateFlow()

    // One sticker per category, shown in the header
    private val _stickerCats = MutableStateFlow<List<Stickers>>(emptyList())
    val stickerCats: StateFlow<List<Stickers>> = _stickerCats.asStateFlow()

    // The selected category's stickers
    private val _stickers = MutableStateFlow<List<Stickers>>(emptyList())
    val stickers: StateFlow<List<Stickers>> = _stickers.asStateFlow()

    // Each save result is delivered once, to the screen collecting it
    private val _savingState = Channel<SavingState>(Channel.BUFFERED)
    /**
     * With several collectors, each result goes to only one of them; results sent while nobody
     * collects wait in the buffer.
     */
    val savingState: Flow<SavingState> = _savingState.receiveAsFlow()

    init {
        viewModelScope.launch {
            allStickers = withContext(Dispatchers.IO) { repo.getEditStickers() }
            _stickerCats.value = allStickers.distinctBy { it.groupId }
            // Filters again with the current value, so a category picked while loading is kept and
            // gets its stickers.
            updateSelectedStickerCat(_selectedStickerCat.value)
        }
    }

    fun updateSelectedStickerCat(cat: Int) {
        _selectedStickerCat.value = cat
        // groupId is a Long, so the Int is widened: category 3 keeps the stickers whose groupId is
        // 3L.
        _stickers.value = allStickers.filter { it.groupId == cat.toLong() }
    }

    /**
     * Returns the Job so the caller can wait for the save or cancel it.
     */
    fun saveSticker(bitmap: Bitmap): Job = viewModelScope.launch(Dispatchers.IO) {
        _savingState.send(repo.saveSticker(bitmap))
    }

    fun saveSticker(url: String): Job = viewModelScope.launch(Dispatchers.IO) {
        _savingState.send(repo.saveSticker(url))
    }
}
