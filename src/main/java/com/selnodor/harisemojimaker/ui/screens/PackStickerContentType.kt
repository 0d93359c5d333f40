/*
 * Turns an item-based content type function into the index-based lookup over items that lazy lists
 * use.
 */
package com.selnodor.harisemojimaker.ui.screens

class PackStickerContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
