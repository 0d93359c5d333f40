/*
 * Draws one emoji cell for a lazy list, given its index into items. The image is loaded from
 * AppConstants.EMOJIURL followed by the item's emojiUnicode and ".png". A remembered isLoading
 * flag is set by the painter's onLoading callback and cleared by its onSuccess and onError
 * callbacks. While the flag is true, a 30.sdp progress spinner shows in the middle of the Box.
 */
package com.selnodor.harisemojimaker.ui.screens

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.selnodor.harisemojimaker.models.EmojiMixtureModelItem
import com.selnodor.harisemojimaker.utils.AppConstants
import com.selnodor.harisemojimaker.utils.sdp

/**
 * Its signature matches a lazy list's item content lambda, with the scope and index passed in. An
 * index outside items throws.
 */
class EmojiRowItem(val items: List<EmojiMixtureModelItem>,val context: Context): @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item =items[index]
        // The flag starts false, so no spinner appears until Coil reports Loading. Each cell keeps
        // its own flag.
        val isLoading= remember { mutableStateOf(false) }
        Box(contentAlignment = Alignment.Center){
            // The spinner is only added while loading. Because the Box centres its children, it
            // sits in the middle of the 40.sdp image area.
            if (isLoading.value) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(30.sdp)
                )
            }
            // The image is declared after the spinner, so it is drawn on top of it. Both callbacks
            // that end a load clear the flag, so a failed load also removes the spinner.
            Image(
                painter = rememberAsyncImagePainter(
                    model = AppConstants.EMOJIURL +
                            item.emojiUnicode + ".png",
                    contentScale = ContentScale.Fit,
                    imageLoader = ImageLoader.Builder(context).crossfade(true).build(),
                    onLoading = remember {
                        { _: AsyncImagePainter.State.Loading ->
                            isLoading.value=true
                        }
                    },
                    onSuccess = remember {
                        { _: AsyncImagePainter.State.Success ->
                            isLoading.value=false
                        }
                    },
                    onError = remember {
                        { _: AsyncImagePainter.State.Error ->
                            isLoading.value=false
                        }
                    }, filterQuality = FilterQuality.None

                ),
                contentDescription = "",
                modifier = Modifier.size(40.sdp),

                )
        }
    }
}
