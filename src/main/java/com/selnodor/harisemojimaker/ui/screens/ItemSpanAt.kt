/*
 * Adapts an item-based grid span lambda into the scope-and-index form by looking up the item at
 * that index.
 */
package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ItemSpanAt(
    private val span: LazyGridItemSpanScope.(item: Any?) -> GridItemSpan,
    private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        val item = items[index]
        // The scope becomes the lambda's receiver, so span can read values such as maxLineSpan.
        return span(scope, item)
    }
}
