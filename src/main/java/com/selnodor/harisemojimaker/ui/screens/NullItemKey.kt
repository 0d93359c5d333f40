package com.selnodor.harisemojimaker.ui.screens

/**
 * Ignores its argument and returns null for every item.
 */
object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
