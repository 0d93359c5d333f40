/*
 * Pairs a Destinations route with its title, icon and color code.
 */
package com.selnodor.harisemojimaker.ui.screens

import com.selnodor.harisemojimaker.sealdes.Destinations

data class HomeButtons(
    val route: Destinations,
    val title: String,
    val icon: Int,
    val colorCode: Long
)
