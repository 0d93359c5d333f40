// Stand-in for Play Billing's BillingResult (com.android.billingclient:billing): the answer code of a call.
package com.android.billingclient.api

class BillingResult(val responseCode: Int)
