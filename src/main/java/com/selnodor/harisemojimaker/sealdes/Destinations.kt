/*
 * Lists every screen route as one sealed interface, with each member serializable by
 * kotlinx.serialization; objects take no arguments, while MyEmoji and EmojisPackView carry data.
 */
package com.selnodor.harisemojimaker.sealdes

import kotlinx.serialization.Serializable

sealed interface Destinations {

    @Serializable
    data object Splash : Destinations

    @Serializable
    data object Home : Destinations

    @Serializable
    data object Settings : Destinations

    @Serializable
    data object EmojiPack : Destinations

    @Serializable
    data object CreateEmoji : Destinations

    @Serializable
    data object CreateMixEmoji : Destinations

    /**
     * newStickerPath defaults to null, so MyEmoji can be created without arguments.
     */
    @Serializable
    data class MyEmoji(var newStickerPath:String?=null): Destinations

    /**
     * packId has no default, so every EmojisPackView needs one.
     */
    @Serializable
    data class EmojisPackView(val packId:Long): Destinations

    @Serializable
    data object Premium : Destinations
    
    @Serializable
    data object LanguageScreen : Destinations

    @Serializable
    data object PrivacyScreen : Destinations

}
