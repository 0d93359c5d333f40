package com.selnodor.harisemojimaker.ui.screens

class EmojiesPackViewEmojisPackViewLambdaLambdaLambdaInlinedItemsDefaultClosure14x9x8x4(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
