/*
 * Adapts a key function of index and item into the index-only key lookup that a lazy list asks
 * for.
 */
package com.selnodor.harisemojimaker.ui.screens

import com.selnodor.harisemojimaker.models.EmojiMixtureModelItem

class EmojiRowKey(val key: (Int, EmojiMixtureModelItem) -> Any,val items: List<EmojiMixtureModelItem>):
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index,items[index])
    }
}
