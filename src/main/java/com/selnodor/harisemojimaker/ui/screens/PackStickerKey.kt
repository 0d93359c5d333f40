/*
 * Turns an item-based key function into the index-based key lookup over items that lazy lists use.
 */
package com.selnodor.harisemojimaker.ui.screens

class PackStickerKey(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
    
}
