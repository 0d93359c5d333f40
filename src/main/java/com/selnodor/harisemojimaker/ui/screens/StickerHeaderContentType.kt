/*
 * Index-based content type for header items, applying the given lambda to items[index].
 */
package com.selnodor.harisemojimaker.ui.screens

import com.selnodor.harisemojimaker.models.Stickers

class StickerHeaderContentType(
    private val contentType: (Stickers) -> Any?,
    private val items: List<Stickers>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
