package com.selnodor.harisemojimaker.whatsapp_api

// One sticker of a pack: its file under stickerPacks/<identifier>/ and the emojis WhatsApp files it under
class Sticker(
    val imageFileName: String,
    val emojis: List<String>
)
