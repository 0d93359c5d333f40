/*
 * Collects the right emoji index from a flow of Int? values and ignores nulls. Each new value is
 * written to rightSelection before createEmoji runs, so createEmoji receives both current
 * selections along with the list and the view model.
 */
package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import com.selnodor.harisemojimaker.models.EmojiMixtureModelItem
import com.selnodor.harisemojimaker.viewModels.AppViewModel
import kotlinx.coroutines.flow.FlowCollector

class RightEmojiSelectionCollector(
    val rightSelection: MutableIntState,
    val emojis: State<List<EmojiMixtureModelItem>>?,
    val leftSelection: MutableIntState,
    val viewModel: AppViewModel?
):FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        if (value != null) {
            rightSelection.intValue = value
            createEmoji(
                leftSelection = leftSelection,
                emojiList = emojis,
                rightSelection = rightSelection,
                vm = viewModel
            )
        }
    }
}
