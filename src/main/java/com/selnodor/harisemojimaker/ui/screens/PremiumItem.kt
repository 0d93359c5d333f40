/*
 * Immutable record of one premium entry's id, title, price and description.
 */
package com.selnodor.harisemojimaker.ui.screens

data class PremiumItem(
    val id: String,
    val title: String,
    val price: String,
    val baseDes: String
)
