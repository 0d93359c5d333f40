/*
 * Collects the left emoji index from a flow of Int? values. Each non-null value replaces the left
 * selection, and createEmoji is then called with both selections, the emoji list and the view
 * model.
 */
package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import com.selnodor.harisemojimaker.models.EmojiMixtureModelItem
import com.selnodor.harisemojimaker.viewModels.AppViewModel
import kotlinx.coroutines.flow.FlowCollector

class LeftEmojiSelectionCollector(
    val leftSelection: MutableIntState,
    val emojis: State<List<EmojiMixtureModelItem>>?,
    val rightSelection: MutableIntState,
    val viewModel: AppViewModel?

): FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        if (value != null) {
            // The value is stored before createEmoji runs, so createEmoji reads the new left index
            // through the shared state. Null values change nothing.
            leftSelection.intValue = value
            createEmoji(
                leftSelection = leftSelection,
                emojiList = emojis,
                rightSelection = rightSelection,
                vm = viewModel
            )
        }
    }
}
