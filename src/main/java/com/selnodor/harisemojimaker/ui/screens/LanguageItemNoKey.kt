/*
 * A key function that returns null for every item, supplying no explicit key.
 */
package com.selnodor.harisemojimaker.ui.screens

internal object LanguageItemNoKey : Function1<Any, Nothing?> {
    override fun invoke(item: Any) = null
}
