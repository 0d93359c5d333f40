package com.selnodor.harisemojimaker.billings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

suspend fun BillingHelperNew.collectSubscriptionPurchases(subscriptions: List<String>) {
    callbackFlow {
        subscriptionsCallback(subscriptions, this@collectSubscriptionPurchases)
    }
        .flowOn(Dispatchers.IO)
        .catch {
            subscriptionsErrorHandler(this@collectSubscriptionPurchases,it)
        }
        .collectLatest { purchase ->
            val money = purchase.first
            if (purchase.second) {
                this.goodResponse?.invoke()
                subscriptionsCollector(this@collectSubscriptionPurchases,money,purchase)
            } else {
                subscriptionsSecond(this@collectSubscriptionPurchases,purchase,money)
            }
        }
}
