/*
 * Maps an index to its item's content type; an out-of-range index throws from the list lookup.
 */
package com.selnodor.harisemojimaker.ui.screens

class ItemContentTypeAt(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType(item)
    }
}
