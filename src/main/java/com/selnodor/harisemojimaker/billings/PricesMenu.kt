/*
 * Holds one subscription price row: the formatted price, the amount in micros, the currency code
 * and the base plan id.
 */
package com.selnodor.harisemojimaker.billings

data class PricesMenu(
    val price: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val id: String = ""
)
