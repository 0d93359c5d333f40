/*
 * Renders one sticker pack as a white, rounded card: the pack name above a row of at most five
 * sticker thumbnails. PackItem is itself a composable (LazyItemScope, Int) function, so it can be
 * passed to a lazy list as an item's content. Its pack, arguments and navigation objects come in
 * through the constructor rather than the call. Clicks go to a PackItemClick built from those same
 * constructor values.
 */
package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController

import com.selnodor.harisemojimaker.models.PackModel
import com.selnodor.harisemojimaker.sealdes.Destinations
import com.selnodor.harisemojimaker.ui.components.asyncImageLoader
import com.selnodor.harisemojimaker.ui.theme.typography
import com.selnodor.harisemojimaker.utils.sdp
import com.selnodor.harisemojimaker.viewModels.AppViewModel

/**
 * One pack row of the list: the pack name and its first stickers.
 * A click is handled by [PackItemClick].
 *
 * @param pack The pack of this row.
 * @param args The received arguments.
 * @param shouldShowCreateNewButton State to track whether to show the create new button.
 * @param viewModel The view model.
 * @param controller The navigation controller.
 */
internal class PackItem(
    private val pack: PackModel,
    private val args: Destinations.MyEmoji?,
    private val shouldShowCreateNewButton: MutableState<Boolean>,
    private val viewModel: AppViewModel?,
    private val controller: NavController?
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * The scope and index are not read; the card depends only on the constructor's values.
     */
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // A new PackItemClick is built on each recomposition from the current constructor values.
        Card(
            onClick = PackItemClick(
                args,
                shouldShowCreateNewButton,
                viewModel,
                pack,
                controller
            ),
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.sdp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(3.sdp)
        ) {
            // 12.sdp of padding inside the card, and 8.sdp between the name and the thumbnails.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.sdp),
                verticalArrangement = Arrangement.spacedBy(8.sdp)
            ) {
                Text(
                    text = pack.packName,
                    style = typography.labelMedium.copy(fontWeight = FontWeight.SemiBold)
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.sdp)) {
                    // take(5) shows the first five stickers in pack order. A smaller pack shows
                    // what it has, and an empty pack gives an empty row. Each thumbnail is 45.sdp,
                    // painted by asyncImageLoader from the sticker's path.
                    pack.stickers.take(5).forEach { sticker ->
                        Image(
                            painter = asyncImageLoader(sticker.stickerPath),
                            contentDescription = "",
                            modifier = Modifier.size(45.sdp)
                        )
                    }
                }
            }
        }
    }
}
