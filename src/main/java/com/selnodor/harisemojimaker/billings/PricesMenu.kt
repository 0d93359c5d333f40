package com.selnodor.harisemojimaker.billings

data class PricesMenu(
    val price: String,
    val microPrice: Long,
    val currencyCode: String,
    val id: String = ""
)
