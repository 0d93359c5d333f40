/*
 * Turns a per-sticker key lambda into the index-based key function a lazy layout uses, reading
 * items[index].
 */
package com.selnodor.harisemojimaker.ui.screens

import com.selnodor.harisemojimaker.models.Stickers

class SelectedStickerKey(
    private val key: (Stickers) -> Any?,
    private val items: List<Stickers>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
