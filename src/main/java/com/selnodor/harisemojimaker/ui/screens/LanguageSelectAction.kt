/*
 * Click callback that stores its row's language model in the shared selected-language state, so
 * composables reading that state update.
 */
package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.runtime.MutableState
import com.selnodor.harisemojimaker.models.LanguageModel

internal class LanguageSelectAction(
    private val selectedLanguage: MutableState<LanguageModel?>,
    private val model: LanguageModel
) : () -> Unit {
    override fun invoke() {
        selectedLanguage.value = model
    }
}
