package com.selnodor.harisemojimaker.whatsapp_api

// All the app's sticker packs, saved as one JSON by StickerPacksManager
class StickerPacksContainer(
    val androidPlayStoreLink: String,
    val iosAppStoreLink: String,
    val stickerPacks: MutableList<StickerPack>
) {
    fun addStickerPack(stickerPack: StickerPack) {
        stickerPacks.add(stickerPack)
    }
}
