package com.selnodor.harisemojimaker.ui.screens

// default content type: none for any item
object PackStickerDefaultContentType : (Any?) -> Nothing? {
    /**
     * Ignores the item, so every item gets the same result.
     */
    override fun invoke(item: Any?): Nothing? = null
}
