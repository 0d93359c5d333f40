/*
 * Turns a per-item content-type function into a lookup by index over items.
 */
package com.selnodor.harisemojimaker.ui.screens

internal class LanguageItemContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
