/*
 * Default header content type; it returns null for every sticker.
 */
package com.selnodor.harisemojimaker.ui.screens

import com.selnodor.harisemojimaker.models.Stickers

object StickerHeaderDefaultContentType : Function1<Stickers, Void?> {
    override fun invoke(item: Stickers): Void? = null
}
