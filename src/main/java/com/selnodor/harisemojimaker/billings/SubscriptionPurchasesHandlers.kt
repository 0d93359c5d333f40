/*
 * Helpers for a subscription price query built on a channel producer. subscriptionsCallback asks
 * Play Billing about the given subscription ids and sends one pair: prices by product id, and
 * whether the answer was OK. The three handlers pass prices on to billingHelper's listener. The
 * error handler passes an empty map.
 */
package com.selnodor.harisemojimaker.billings

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// The steps of collectSubscriptionPurchases: a query sends (prices by subscription id, whether Play answered OK)

suspend fun ProducerScope<Pair<Map<String, List<PricesMenu>>, Boolean>>.subscriptionsCallback(
    subscriptions: List<String>, billingHelper: BillingHelperNew
) {
    // Each id becomes one SUBS product entry, in the given order.
    val subProductList = subscriptions.map { sub ->
        QueryProductDetailsParams.Product.newBuilder()
            .setProductId(sub)
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
    }
    // With no billingClient the query is skipped and nothing is sent; the producer just waits at
    // awaitClose.
    billingHelper.billingClient?.queryProductDetailsAsync(
        QueryProductDetailsParams.newBuilder().setProductList(subProductList).build()
    ) { billingResult, productDetailsList ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // The details are also kept on the helper, appended on every successful query.
            billingHelper.productDetails.addAll(productDetailsList)
            // Each product id maps to one PricesMenu per offer, built from that offer's first
            // pricing phase. A product with no subscription offers maps to an empty list. Example:
            // a product with two base plans gives two entries, each with its base plan id as id.
            val prices = productDetailsList.associate { details ->
                details.productId to (details.subscriptionOfferDetails?.map { offer ->
                    val phase = offer.pricingPhases.pricingPhaseList[0]
                    PricesMenu(
                        price = phase.formattedPrice,
                        priceAmountMicros = phase.priceAmountMicros,
                        priceCurrencyCode = phase.priceCurrencyCode,
                        id = offer.basePlanId
                    )
                } ?: emptyList())
            }
            // trySend does not suspend inside the billing callback, and a send after the channel
            // has closed is dropped.
            trySend(prices to true)
        } else {
            trySend(emptyMap<String, List<PricesMenu>>() to false)
        }
    }
    // Keeps the producer alive until the collector cancels, so the callback's later answer can
    // still be sent.
    awaitClose()
}

/**
 * The error is not read; the listener receives an empty map.
 */
fun subscriptionsErrorHandler(billingHelper: BillingHelperNew, error: Throwable) {
    billingHelper.mListener?.subscriptionUpdate(mutableMapOf())
}

fun subscriptionsCollector(
    billingHelper: BillingHelperNew,
    prices: Map<String, List<PricesMenu>>,
    response: Pair<Map<String, List<PricesMenu>>, Boolean>
) {
    // Only prices reaches the listener; response is not read.
    billingHelper.mListener?.subscriptionUpdate(prices)
}

fun subscriptionsFailureCollector(
    billingHelper: BillingHelperNew,
    response: Pair<Map<String, List<PricesMenu>>, Boolean>,
    prices: Map<String, List<PricesMenu>>
) {
    // Same as subscriptionsCollector, with the last two arguments in the other order.
    billingHelper.mListener?.subscriptionUpdate(prices)
}
