package com.selnodor.harisemojimaker.ui.screens

import com.selnodor.harisemojimaker.models.EmojiMixtureModelItem

class MixEmojieScreenEmpjiRowLambdaInlinedItemsIndexedDefaultClosure20x1(val key: (Int, EmojiMixtureModelItem) -> Any,val items: List<EmojiMixtureModelItem>):
    (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key.invoke(p1,items[p1])
    }
}
