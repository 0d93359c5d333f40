/*
 * Wraps Google Play Billing for subscriptions: it builds a BillingClient, connects, and then
 * either loads subscription product details into price menus for a BillingCallBack or checks owned
 * subscriptions to store an "isPremium" flag in TinyDB. initConnection has to run first for
 * launchBilling to work, because launchBilling only searches the productDetails list that the
 * subscription query fills. New purchases come back through purchaseUpdateListener, which
 * acknowledges the first purchased item, stores the flag and calls the top-level onDone hook. Each
 * init path replaces billingClient with a newly built client.
 */
package com.selnodor.harisemojimaker.billings

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.selnodor.harisemojimaker.utils.TinyDB
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch

/**
 * A top-level hook shared by every BillingHelperNew instance, called from the purchase listener
 * when a new purchase is handled.
 */
var onDone: (() -> Unit)? = null

class BillingHelperNew @Inject constructor(
    @ApplicationContext private val context: Context, private val tiny: TinyDB,
) {

    /**
     * This stays null until initConnection or setIsPremium runs, and every use goes through ?., so
     * calls made before then do nothing.
     */
    internal var billingClient: BillingClient? = null
    /**
     * Receives the productId-to-prices map through subscriptionUpdate; while this is null, query
     * results are dropped.
     */
    internal var mListener: BillingCallBack? = null
    private val TAG = "mPurchaseTag"
    /**
     * Details are appended each time a query answers, including the repeat query in awaitClose, so
     * an id can appear more than once; launchBilling takes the first match.
     */
    internal var productDetails: MutableList<ProductDetails> = mutableListOf()
    /**
     * Invoked by collectSubscriptionPurchases when a response's success flag is true.
     */
    var goodResponse: (() -> Unit)? = null


    fun setCallBack(listener: BillingCallBack) {
        mListener = listener
    }

    /**
     * Only OK results with a non-null list are handled, so cancelled or failed purchases do
     * nothing here. Only the first PURCHASED entry is used; a list holding only pending purchases
     * shows the "No purchase found" toast.
     */
    private val purchaseUpdateListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {

            val purchase = purchases.find { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            if (purchase != null) {
                // An already acknowledged purchase is skipped entirely: no flag write and no
                // onDone call.
                if (!purchase.isAcknowledged) {

                    tiny.putBoolean("isPremium", true)
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    // Acknowledgement is asynchronous; on OK, its callback writes the flag again
                    // and calls onDone.
                    billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { ackResult ->
                        if (ackResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            tiny.putBoolean("isPremium", true)
                            onDone?.invoke()
                        }
                    }
                    onDone?.invoke()

                }
            } else {
                showToast(context, "No purchase found")
            }
        }
    }

    /**
     * The ids in subscriptions are the ones queried as SUBS products once the connection succeeds.
     */
    fun initConnection(subscriptions: List<String>, products: List<String>) {
        // Pending purchases are enabled for one-time products only.
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchaseUpdateListener)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
            )
            .build()

        startBillingConnection(subscriptions, products)
    }

    /**
     * Despite the name, this does not write true. It rebuilds the client and, once connected,
     * recomputes isPremium from the subscriptions the user owns.
     */
    fun setIsPremium() {
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchaseUpdateListener)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts().build()
            )
            .build()
        startPremiumConnection()
    }

    private fun startPremiumConnection() {
        try {
            // Only an OK setup triggers the query. A failed setup leaves the stored flag as it
            // was, and a disconnect does not reconnect.
            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {

                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // The billing client is ready.
                        querySubPurchases()
                    }
                }

                override fun onBillingServiceDisconnected() {

                }
            })
        } catch (_: Exception) {
        }
    }

    private fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private fun startBillingConnection(subscriptions: List<String>, products: List<String>) {
        // As in startPremiumConnection, a failed setup or a disconnect loads no prices, so
        // mListener is never called.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {

                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready.
                    querySubscriptionPurchases(subscriptions)
                }
            }

            override fun onBillingServiceDisconnected() {

            }
        })
    }

    private fun querySubPurchases() {
        // Returns at once while the client is missing or still connecting.
        if (billingClient?.isReady != true) return

        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { billingResult, purchase ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // An empty list stores false. Each purchase overwrites the flag, so only the last
                // entry counts: for [acknowledged, unacknowledged] the result is false. A non-OK
                // result leaves the flag unchanged.
                if (purchase.isNotEmpty()) {
                    purchase.forEach {
                        if (it != null && it.isAcknowledged) {
                            tiny.putBoolean("isPremium", true)

                        } else tiny.putBoolean("isPremium", false)
                    }

                } else tiny.putBoolean("isPremium", false)
            }
        }

    }

    /**
     * Queries the given subscription ids and delivers a map of productId to a list of PricesMenu
     * to mListener, running on a new Main-dispatcher scope.
     */
    private fun querySubscriptionPurchases(subscriptions: List<String>) {
        if (billingClient?.isReady != true) return
        CoroutineScope(Dispatchers.Main).launch {
            callbackFlow<Map<String, List<PricesMenu>>> {
                val subProductList = mutableListOf<QueryProductDetailsParams.Product>()
                subscriptions.forEach { sub ->
                    subProductList.add(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(sub)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    )
                }

                // A non-OK result sends an empty map. An OK result with no details sends an empty
                // map as well.
                val listener = ProductDetailsResponseListener { billingResult, productDetailsList ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        val map = mutableMapOf<String, List<PricesMenu>>()
                        if (productDetailsList.isNotEmpty()) {
                            productDetailsList.forEach { details ->
                                productDetails.add(details)
                                val productId = details.productId
                                // Each product starts with an empty list, so a product that has no
                                // offers still appears as a key.
                                map[productId] = emptyList()
                                details.subscriptionOfferDetails?.forEach {
                                    // Only the first pricing phase of each offer is read, so for a
                                    // multi-phase offer the later phases' prices are not reported.
                                    val formattedPrice =
                                        it.pricingPhases.pricingPhaseList[0]?.formattedPrice
                                    // toMutableList copies the current list, the new entry is
                                    // added to the copy, and also stores it back. For example, two
                                    // base-plan offers give a list of two PricesMenu items.
                                    // Missing values become "" or 0.
                                    map[productId]?.toMutableList()?.apply {
                                        add(
                                            PricesMenu(
                                                price = formattedPrice ?: "",
                                                priceAmountMicros = it.pricingPhases.pricingPhaseList[0]?.priceAmountMicros
                                                    ?: 0,
                                                priceCurrencyCode = it.pricingPhases.pricingPhaseList[0]?.priceCurrencyCode
                                                    ?: "",
                                                id = it.basePlanId ?: ""
                                            )
                                        )
                                    }.also { menuItems ->
                                        map[productId] = menuItems ?: emptyList()
                                    }

                                }
                            }
                        }
                        // trySend does not suspend, and its result is not checked.
                        trySend(map)
                    } else {
                        trySend(mutableMapOf())
                    }
                }

                val queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder().setProductList(subProductList)
                billingClient?.queryProductDetailsAsync(queryProductDetailsParams.build(), listener)
                // Queries the product details again when the flow is closed
                awaitClose {
                    billingClient?.queryProductDetailsAsync(queryProductDetailsParams.build(), listener)
                }
            }.catch {
                // Any exception from upstream reaches the listener as an empty map.
                mListener?.subscriptionUpdate(mutableMapOf())
            }.collect {
                mListener?.subscriptionUpdate(it)
            }
        }
    }

    /**
     * The client reference is kept after the connection ends, so later calls reach an ended
     * client.
     */
    fun terminateBillingConnection() {
        billingClient?.endConnection()
    }

    /**
     * id is the product id. planId selects the subscription base plan whose offer token is used.
     */
    fun launchBilling(activity: Activity, id: String, planId: String) {
        // productDetails is empty until a subscription query succeeds, and in that case the user
        // sees the "Products not found" toast.
        if (productDetails.isNotEmpty()) {
            var productDetail: ProductDetails? = null
            try {
                productDetail = productDetails.find { it.productId == id }
            } catch (_: Exception) {
            }
            productDetail?.let { details ->
                val productDetailsParamsList: List<ProductDetailsParams?>

                // Subscriptions need the offer token of the matching base plan, while other
                // product types are passed without one.
                if (details.productType == BillingClient.ProductType.SUBS) {
                    val offerToken =
                        details.subscriptionOfferDetails?.find { it.basePlanId == planId }?.offerToken

                    productDetailsParamsList =
                        listOf(
                            offerToken?.let {
                                ProductDetailsParams.newBuilder().setProductDetails(details)
                                    .setOfferToken(it).build()
                            }
                        )
                } else {
                    productDetailsParamsList = listOf(
                        ProductDetailsParams.newBuilder().setProductDetails(details).build()
                    )
                }

                if (productDetailsParamsList.isNotEmpty()) {
                    try {

                        val billingFlowParams =
                            BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList).build()

                        // The returned result is ignored; the outcome arrives later in
                        // purchaseUpdateListener.
                        billingClient?.launchBillingFlow(
                            activity, billingFlowParams
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            showToast(activity, "Products not found")
        }
    }
}
