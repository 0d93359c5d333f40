/*
 * Price-update callback: subscriptions map keys to lists of prices, products to one price each.
 */
package com.selnodor.harisemojimaker.billings

interface BillingCallBack {
    fun subscriptionUpdate(price: Map<String, List<PricesMenu>>?)
    fun productUpdate(price: Map<String, PricesMenu>?)
}
