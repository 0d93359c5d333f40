/*
 * Mutable holder for an optional route string, null until assigned.
 */
package com.selnodor.harisemojimaker.ui.navs

data class ParentProvider(
    var route:String? = null
)
