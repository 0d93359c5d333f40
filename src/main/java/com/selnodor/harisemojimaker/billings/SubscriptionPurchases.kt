/*
 * Turns subscriptionsCallback into a flow for the given ids and collects each response as a pair
 * of prices and a success flag. With a true flag, goodResponse fires first and then
 * subscriptionsCollector gets the data; with false, subscriptionsFailureCollector gets it, and
 * exceptions go to subscriptionsErrorHandler. flowOn runs the producer on IO, and collectLatest
 * cancels unfinished handling when a newer response arrives.
 */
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
        .collectLatest { response ->
            val prices = response.first
            if (response.second) {
                this.goodResponse?.invoke()
                subscriptionsCollector(this@collectSubscriptionPurchases,prices,response)
            } else {
                subscriptionsFailureCollector(this@collectSubscriptionPurchases,response,prices)
            }
        }
}
