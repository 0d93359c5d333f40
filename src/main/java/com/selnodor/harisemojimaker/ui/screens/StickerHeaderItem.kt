/*
 * Draws one category tab in a header list: the sticker at the index shown as a 30 sdp icon, with a
 * 2 sdp underline that animates in when its groupId matches selectedStickerCat. Clicking the icon
 * passes that groupId, as an Int, to onStickerCatClick. The object keeps no selection state of its
 * own, so the underline follows only the value it was built with.
 */
package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.selnodor.harisemojimaker.models.Stickers
import com.selnodor.harisemojimaker.ui.components.asyncImageLoader
import com.selnodor.harisemojimaker.utils.sdp

class StickerHeaderItem(
    private val items: List<Stickers>,
    private val selectedStickerCat: Int,
    private val onStickerCatClick: (Int) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val sticker = items[index]
        Box() {
            val image = asyncImageLoader(sticker.stickerPath)
            // The 7 sdp vertical padding lies outside the 30 sdp clickable square. The 3 sdp
            // applied after clickable insets the drawn icon to 24 sdp (30 minus 3 on each side).
            Image(
                painter = image,
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(vertical = 7.sdp)
                    .size(30.sdp)
                    .clickable {
                        // The visibility test below uses the same groupId.toInt() conversion, so
                        // the clicked id and the highlight compare like values.
                        onStickerCatClick(sticker.groupId.toInt())
                    }
                    .padding(3.sdp)
            )
            // The Box takes its size from the image, 30 by 44 sdp (30 plus 7 above and below). At
            // BottomCenter the full-width divider therefore spans 30 sdp and sits inside the
            // bottom padding, below the icon.
            AnimatedVisibility(
                visible = selectedStickerCat == sticker.groupId.toInt(),
                modifier = Modifier
                    .align(
                        Alignment.BottomCenter
                    )
            ) {
                HorizontalDivider(
                    color = MaterialTheme.colorScheme.onPrimary,
                    thickness = 2.sdp
                )
            }
        }
    }
}
