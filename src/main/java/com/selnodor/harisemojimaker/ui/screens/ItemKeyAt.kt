/*
 * Resolves an index to the non-null key of the item at that position in items.
 */
package com.selnodor.harisemojimaker.ui.screens

class ItemKeyAt(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(item)
    }
}
