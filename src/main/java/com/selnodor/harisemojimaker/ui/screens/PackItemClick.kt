package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.selnodor.harisemojimaker.models.PackModel
import com.selnodor.harisemojimaker.sealdes.Destinations
import com.selnodor.harisemojimaker.viewModels.AppViewModel

/**
 * Click on a pack: adds the new sticker to the pack when one is pending,
 * otherwise opens the pack.
 *
 * @param args The received arguments.
 * @param shouldShowCreateNewButton State to track whether to show the create new button.
 * @param viewModel The view model.
 * @param pack The current pack model.
 * @param controller The navigation controller.
 */
internal class PackItemClick(
    private val args: Destinations.MyEmoji?,
    private val shouldShowCreateNewButton: MutableState<Boolean>,
    private val viewModel: AppViewModel?,
    private val pack: PackModel,
    private val controller: NavController?
) : () -> Unit {
    override fun invoke() {
        // A sticker is added only while a path is pending and the create-new button is still
        // shown. Once the flag is cleared, later clicks open the pack instead.
        if (args?.newStickerPath != null && shouldShowCreateNewButton.value) {
            // newStickerPath was checked non-null just above. With a null view model nothing is
            // added, but the flag is still cleared.
            viewModel?.addStickerToPack(pack.packId, args.newStickerPath!!)
            shouldShowCreateNewButton.value = false
        } else {
            // With a null controller the click does nothing.
            controller?.navigate(Destinations.EmojisPackView(pack.packId))
        }
    }
}
