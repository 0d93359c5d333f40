// Stand-in for Play Billing's BillingClient (com.android.billingclient:billing), a Google service not
// available here. It answers "unpaid": no purchases, product details only for products a test registered
// in PlayBillingTestHooks, and a purchase only when a test calls PlayBillingTestHooks.completePurchase().
// Listeners are called at once on the caller's thread.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingClient private constructor(internal val purchasesUpdatedListener: PurchasesUpdatedListener?) {

    var isReady: Boolean = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun endConnection() {
        isReady = false
    }

    // No purchase is known to this stand-in
    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(connectionResult(), emptyList())
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val details = if (!isReady) emptyList() else params.productList.mapNotNull { product ->
            PlayBillingTestHooks.product(product.productId)?.takeIf { it.productType == product.productType }
        }
        listener.onProductDetailsResponse(connectionResult(), details)
    }

    // Play's purchase screen: it stays open until a test completes the purchase
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return connectionResult()
        if (params.productDetailsParamsList.any { PlayBillingTestHooks.product(it.productDetails.productId) == null }) {
            return BillingResult(BillingResponseCode.ITEM_UNAVAILABLE)
        }
        PlayBillingTestHooks.pendingFlow = this to params
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val purchase = PlayBillingTestHooks.purchase(params.purchaseToken)
        if (!isReady || purchase == null) {
            listener.onAcknowledgePurchaseResponse(
                if (!isReady) connectionResult() else BillingResult(BillingResponseCode.ITEM_NOT_OWNED)
            )
            return
        }
        purchase.isAcknowledged = true
        listener.onAcknowledgePurchaseResponse(BillingResult(BillingResponseCode.OK))
    }

    private fun connectionResult() =
        BillingResult(if (isReady) BillingResponseCode.OK else BillingResponseCode.SERVICE_DISCONNECTED)

    class Builder internal constructor(context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }

        fun enablePendingPurchases(params: PendingPurchasesParams): Builder = this

        fun build(): BillingClient = BillingClient(listener)
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val ITEM_UNAVAILABLE = 4
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val SUBS = "subs"
    }

    companion object {
        fun newBuilder(context: Context): Builder = Builder(context)
    }
}
