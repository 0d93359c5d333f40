package com.selnodor.harisemojimaker.ui.screens

class EmojiesPackViewEmojisPackViewLambdaLambdaLambdaInlinedItemsDefaultClosure14x9x8x2(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return key(items[p1])
    }
    
}
