/*
 * Turns any model Coil accepts into a remembered painter that crossfades images in and scales them
 * without smoothing.
 */
package com.selnodor.harisemojimaker.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter

@Composable
fun asyncImageLoader(image:Any,scale:ContentScale=ContentScale.Fit): AsyncImagePainter {
    // The composition's context is required to build the Coil ImageLoader.
    val context = LocalContext.current
    // FilterQuality.None samples nearest pixels, so scaled images keep hard edges. Without a scale
    // argument, ContentScale.Fit is used.
    return rememberAsyncImagePainter(
        image,
        ImageLoader.Builder(context).crossfade(true).build(),
        contentScale = scale,
        filterQuality = FilterQuality.None
    )
}
