/*
 * Renders one cell of a lazy grid as a white, rounded, fixed-height card whose image is loaded
 * from the sticker path of the item at the given index. The class is itself a composable function
 * of (LazyGridItemScope, Int), so an instance can be passed where a grid expects item content. The
 * list is captured once at construction.
 */
package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.selnodor.harisemojimaker.models.Stickers
import com.selnodor.harisemojimaker.ui.components.asyncImageLoader
import com.selnodor.harisemojimaker.utils.sdp

class PackStickerItem(private val items: List<Any?>):
    @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // Each rendered index must hold a non-null Stickers, because any other type or null makes
        // this cast throw.
        val stickerPack = items[index] as Stickers
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(65.sdp),
            shape = RoundedCornerShape(12.sdp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(3.sdp)
        ) {
            Image(
                painter = asyncImageLoader(image = stickerPack.stickerPath),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .padding(15.sdp)
            )
        }
    }
}
