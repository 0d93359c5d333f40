package com.selnodor.harisemojimaker.whatsapp_api

// A sticker pack as WhatsApp's sticker API describes it (the metadata StickerContentProvider answers)
class StickerPack(
    val identifier: String,
    val name: String,
    val publisher: String,
    var trayImageFile: String,
    val publisherEmail: String,
    val publisherWebsite: String,
    val privacyPolicyWebsite: String,
    val licenseAgreementWebsite: String
) {
    var stickers: List<Sticker> = emptyList()
}
