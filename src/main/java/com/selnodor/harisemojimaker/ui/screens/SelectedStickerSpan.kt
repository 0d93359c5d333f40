/*
 * Wraps a span lambda that takes the grid span scope and a sticker into the index-based form. It
 * resolves the sticker as items[index] and passes the scope through unchanged.
 */
package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.selnodor.harisemojimaker.models.Stickers

class SelectedStickerSpan(
    private val span: (LazyGridItemSpanScope, Stickers) -> GridItemSpan,
    private val items: List<Stickers>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, items[index])
}
