// Test hooks of the Play Billing stand-in (com.android.billingclient:billing is a Google service not
// available here). Only a test calls these: the app has no way to register products or make a purchase.
package com.android.billingclient.api

import java.util.UUID

object PlayBillingTestHooks {
    private val products = mutableMapOf<String, ProductDetails>()
    private val purchases = mutableMapOf<String, Purchase>()
    internal var pendingFlow: Pair<BillingClient, BillingFlowParams>? = null

    // queryProductDetailsAsync answers with these
    fun registerProduct(details: ProductDetails) {
        products[details.productId] = details
    }

    // The user pays in the billing flow launched last: Play hands the purchase (PURCHASED, not yet
    // acknowledged) to that client's PurchasesUpdatedListener. Null when no flow is open.
    fun completePurchase(): Purchase? {
        val (client, _) = pendingFlow ?: return null
        pendingFlow = null
        val purchase = Purchase(UUID.randomUUID().toString(), Purchase.PurchaseState.PURCHASED)
        purchases[purchase.purchaseToken] = purchase
        client.purchasesUpdatedListener?.onPurchasesUpdated(
            BillingResult(BillingClient.BillingResponseCode.OK), listOf(purchase)
        )
        return purchase
    }

    fun reset() {
        products.clear()
        purchases.clear()
        pendingFlow = null
    }

    internal fun product(productId: String): ProductDetails? = products[productId]

    internal fun purchase(purchaseToken: String): Purchase? = purchases[purchaseToken]
}
