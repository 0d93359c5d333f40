/*
 * Holds a settings entry: a numeric id, a title and an icon.
 */
package com.selnodor.harisemojimaker.ui.screens

data class SettingsModel(
    val id: Int,
    val title: String,
    val icon:Int,
)
