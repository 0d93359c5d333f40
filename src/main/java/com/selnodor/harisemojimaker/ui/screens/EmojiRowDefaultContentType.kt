package com.selnodor.harisemojimaker.ui.screens

import com.selnodor.harisemojimaker.models.EmojiMixtureModelItem

class EmojiRowDefaultContentType(val items: List<EmojiMixtureModelItem>): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Every item shares the same (null) content type
        items[index]
        return null
    }

}
