/*
 * Draws one grid cell for the sticker at a given index. The image is loaded from its stickerPath,
 * fills the cell width and is 60 sdp tall, and a click reports the sticker itself to
 * onStickerClick.
 */
package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.selnodor.harisemojimaker.models.Stickers
import com.selnodor.harisemojimaker.ui.components.asyncImageLoader
import com.selnodor.harisemojimaker.utils.sdp

class SelectedStickerItem(
    private val items: List<Stickers>,
    private val onStickerClick: (Stickers) -> Unit
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // The index must be valid for items, so the grid has to be sized from this same list.
        val sticker = items[index]
        val image = asyncImageLoader(sticker.stickerPath)
        // Padding comes after clickable in the chain, so the whole 60 sdp cell takes clicks while
        // the image is drawn 5 sdp inside it.
        Image(
            painter = image,
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .height(60.sdp)
                .clickable {
                    onStickerClick(sticker)
                }
                .padding(5.sdp)
        )
    }
}
