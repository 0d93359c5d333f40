package com.selnodor.harisemojimaker.models

data class PackModel(
    var packId: Long = 0L,
    var packName: String
) {
    constructor(packName: String) : this(0L, packName)

    constructor() : this(0L, "")

    var stickers: List<Stickers> = listOf()

}
