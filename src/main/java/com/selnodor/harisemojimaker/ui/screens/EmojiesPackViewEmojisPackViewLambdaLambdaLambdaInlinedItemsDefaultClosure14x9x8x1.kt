package com.selnodor.harisemojimaker.ui.screens

// default content type: none for any item
object EmojiesPackViewEmojisPackViewLambdaLambdaLambdaInlinedItemsDefaultClosure14x9x8x1 : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
