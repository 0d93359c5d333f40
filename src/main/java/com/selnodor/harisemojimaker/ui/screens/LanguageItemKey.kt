/*
 * Turns a per-item key function into a lookup by index over items.
 */
package com.selnodor.harisemojimaker.ui.screens

internal class LanguageItemKey(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
