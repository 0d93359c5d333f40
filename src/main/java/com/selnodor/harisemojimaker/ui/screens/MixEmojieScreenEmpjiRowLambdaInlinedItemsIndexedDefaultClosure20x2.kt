package com.selnodor.harisemojimaker.ui.screens

import com.selnodor.harisemojimaker.models.EmojiMixtureModelItem

class MixEmojieScreenEmpjiRowLambdaInlinedItemsIndexedDefaultClosure20x2(val items: List<EmojiMixtureModelItem>): (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // Every item shares the same (null) content type
        items[p1]
        return null
    }

}
