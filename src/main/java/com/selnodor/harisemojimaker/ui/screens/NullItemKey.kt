package com.selnodor.harisemojimaker.ui.screens

object NullItemKey : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
