/*
 * Connects the premium screen to billing. On creation it sets the billing package's shared onDone
 * hook to emit a purchase event, opens a connection for the one subscription id "emoji_sub" with
 * no other products, and registers a callback that flattens subscription prices into a list the UI
 * can observe. Clearing the view model closes that connection.
 */
package com.selnodor.harisemojimaker.viewModels

import androidx.lifecycle.viewModelScope
import com.selnodor.harisemojimaker.billings.BillingCallBack
import com.selnodor.harisemojimaker.billings.BillingHelperNew
import com.selnodor.harisemojimaker.billings.PricesMenu
import com.selnodor.harisemojimaker.billings.onDone
import com.selnodor.harisemojimaker.utils.TinyDB
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PremiumViewModel @Inject constructor(
    val billingHelperNew: BillingHelperNew,
    tinyDB: TinyDB,
    firebaseRemoteConfig: FirebaseRemoteConfig
) : BaseViewModel(tinyDB, firebaseRemoteConfig) {


    /**
     * This flow has no replay, so a purchase event emitted while nothing is collecting is lost.
     */
    private val _onPurchaseDone = MutableSharedFlow<Boolean>()
    val onPurchaseDone: SharedFlow<Boolean> = _onPurchaseDone.asSharedFlow()

    private val _subs = MutableStateFlow<List<PricesMenu>>(emptyList())
    val subs: StateFlow<List<PricesMenu>> = _subs.asStateFlow()

    init {
        // Assigning the hook replaces any earlier handler, so only the latest instance gets
        // purchase events.
        onDone = {
            viewModelScope.launch {
                _onPurchaseDone.emit(true)
            }
        }

        billingHelperNew.initConnection(listOf("emoji_sub"), emptyList())
        billingHelperNew.setCallBack(object : BillingCallBack {
            override fun subscriptionUpdate(price: Map<String, List<PricesMenu>>?) {
                // A null or empty map clears the list. Otherwise all lists are joined in map
                // order, so {"emoji_sub": [a, b]} becomes [a, b].
                if (!price.isNullOrEmpty()) {
                    val allPrices = mutableListOf<PricesMenu>()
                    price.forEach {
                        allPrices.addAll(it.value)
                    }
                    _subs.value = allPrices
                } else {
                    _subs.value = emptyList()
                }
            }

            override fun productUpdate(price: Map<String, PricesMenu>?) {
            }


        })

    }

    override fun onCleared() {
        super.onCleared()
        billingHelperNew.terminateBillingConnection()
    }
}
