/*
 * Base ViewModel exposing a first-launch flag and the selected language as StateFlows persisted in
 * TinyDB, plus ad and premium checks. Each flow reads its stored value on the IO dispatcher when
 * first collected, and the update methods set the in-memory value before persisting it. With no
 * tinyDB, defaults apply and updates stay in memory only.
 */
package com.selnodor.harisemojimaker.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selnodor.harisemojimaker.R
import com.selnodor.harisemojimaker.enums.ConfigParam
import com.selnodor.harisemojimaker.models.LanguageModel
import com.selnodor.harisemojimaker.utils.AppConstants
import com.selnodor.harisemojimaker.utils.TinyDB
import com.selnodor.harisemojimaker.utils.isAdEnable
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.stream.MalformedJsonException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

abstract class BaseViewModel constructor(
    val tinyDB: TinyDB? = null, val remoteConfig:FirebaseRemoteConfig
) : ViewModel() {

    private val _isFirst = MutableStateFlow(false)
    /**
     * Starts as false, but the load defaults to true when nothing is stored, so a new collector
     * may briefly see false. WhileSubscribed(3000) stops the upstream 3 s after the last
     * collector, and onStart runs again on resubscribe.
     */
    val isFirst: StateFlow<Boolean> = _isFirst.onStart {
        _isFirst.value = tinyDB?.getBoolean(AppConstants.IS_FIRST, true) ?: true
    }.flowOn(Dispatchers.IO).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(3000L),
        initialValue = false
    )

    private val _selectedLanguage = MutableStateFlow(
        LanguageModel(
            "English", "en", R.drawable.flg_en
        )
    )
    val selectedLanguage: StateFlow<LanguageModel> = _selectedLanguage.onStart {
        // A null stored string keeps the English default; otherwise the JSON replaces it.
        tinyDB?.getString(AppConstants.SELECTED_LANG, null).also {
            if (it != null) {
                _selectedLanguage.value = Gson().fromJson(it, LanguageModel::class.java)
            }
        }
    }.flowOn(Dispatchers.IO).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(3000L),
        initialValue = LanguageModel(
            "English", "en", R.drawable.flg_en
        )
    )

    fun updateIsFirst(isFirst: Boolean): Job = viewModelScope.launch {
        _isFirst.value = isFirst
        tinyDB?.putBoolean(AppConstants.IS_FIRST, isFirst)
    }

    fun updateLanguage(languageModel: LanguageModel): Job = viewModelScope.launch {
        _selectedLanguage.value = languageModel
        // If serialization throws MalformedJsonException, null is written under the key.
        tinyDB?.putString(AppConstants.SELECTED_LANG, try {
            Gson().toJson(languageModel)
        } catch (e: MalformedJsonException) {
            null
        }
        )
    }

    /**
     * Reads the literal key "isPremium"; false when unset or tinyDB is null.
     */
    fun isPremium():Boolean  = tinyDB?.getBoolean("isPremium", false) ?: false


    // Ads show only when remote config enables them and the user isn't premium
    fun isAdEnable(param: ConfigParam): Boolean {
        // The two-argument call resolves to the imported top-level isAdEnable, not this method.
        return isAdEnable(remoteConfig, param) && !isPremium()
    }


}
