// Stand-in for Play Billing's Purchase (com.android.billingclient:billing). Only
// PlayBillingTestHooks.completePurchase() makes one.
package com.android.billingclient.api

class Purchase internal constructor(val purchaseToken: String, val purchaseState: Int) {

    var isAcknowledged: Boolean = false
        internal set

    object PurchaseState {
        const val PURCHASED = 1
    }
}
