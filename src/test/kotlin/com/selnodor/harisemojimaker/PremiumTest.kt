/*
 * Tests the Premium screen, reached on a first run through Language and Privacy, with Play Billing
 * and Remote Config replaced by test hooks. register builds one subscription product, "emoji_sub",
 * with one offer per base-plan id, each carrying a token made of "tok-" plus that id and a single
 * pricing phase with the given price text. Whichever plans a test registers decide the prices the
 * screen shows. reset clears the registered products and the Remote Config test values after every
 * test, so neither leaks into the next. The TinyDB flags isPremium and isFirst are read back to
 * see what the screen stored.
 */
package com.selnodor.harisemojimaker

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PlayBillingTestHooks
import com.android.billingclient.api.ProductDetails
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selnodor.harisemojimaker.enums.ConfigParam
import com.selnodor.harisemojimaker.utils.TinyDB
import com.selnodor.harisemojimaker.viewModels.AppViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PremiumTest {
    @get:Rule
    val rule = appComposeRule()
    /**
     * A getter, so each read builds a fresh TinyDB from the application context.
     */
    private val tiny get() = TinyDB(ApplicationProvider.getApplicationContext())

    @After
    fun reset() {
        PlayBillingTestHooks.reset()
        FirebaseRemoteConfig.testValues.clear()
    }

    private fun register(vararg plans: Pair<String, String>) = PlayBillingTestHooks.registerProduct(
        ProductDetails("emoji_sub", BillingClient.ProductType.SUBS, plans.map { (id, price) ->
            ProductDetails.SubscriptionOfferDetails(id, "tok-$id", ProductDetails.PricingPhases(
                listOf(ProductDetails.PricingPhase(price, 1_000_000L, "USD"))))
        })
    )

    /**
     * Taps Done on Language, ticks the accept box, and continues to Premium; also returns the
     * launch scenario to the caller.
     */
    private fun openPremiumOnFirstRun() = launchApp().also {
        rule.pass(4500)
        rule.onNodeWithText("Done").performClick()
        rule.pass(1000)
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("Continue").performClick()
        rule.pass(1000)
    }

    /** First run reaches Premium with three "0" plans; Subscribe without products toasts. */
    @Test
    fun firstRunPremiumWithoutProducts() {
        openPremiumOnFirstRun()
        val texts = rule.screenTexts()
        // With no product registered, each of the three plans shows a price of "0".
        assertTrue(texts.toString(), texts.containsAll(listOf("WEEKLY", "MONTHLY", "SIX MONTHS",
            "0 / weekly", "0 / month", "0 / six months")))
        rule.onNodeWithText("Subscribe Now").performClick()
        rule.pass(500)
        // Subscribing without any product only shows a toast.
        assertEquals("Products not found", ShadowToast.getTextOfLatestToast())
    }

    /** Each registered base plan shows its own price. */
    @Test
    fun registeredPlansShowTheirOwnPrices() {
        register("sub-wkly" to "$0.99", "sub-mnthly" to "$2.99", "sub-6months" to "$9.99")
        openPremiumOnFirstRun()
        val texts = rule.screenTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("$0.99 / weekly", "$2.99 / month", "$9.99 / six months")))
    }

    /** Buying the tapped plan (the only one on sale) makes the user premium, acknowledged, and turns ads off. */
    @Test
    fun purchaseOfSelectedPlanMakesPremiumAndTurnsAdsOff() {
        // Turns the HOME_INTER ad on before launch, so the test can see the purchase turn it off.
        FirebaseRemoteConfig.testValues[ConfigParam.HOME_INTER.key] = true
        register("sub-wkly" to "$0.99")
        val app = openPremiumOnFirstRun()
        fun adsOn(): Boolean {
            var on = false
            // Reads the ad flag through the activity's AppViewModel, fetched by ViewModelProvider
            // on the activity thread.
            app.onActivity { on = ViewModelProvider(it)[AppViewModel::class.java].isAdEnable(ConfigParam.HOME_INTER) }
            return on
        }
        assertTrue(adsOn())
        rule.onNodeWithText("WEEKLY").performClick()
        rule.onNodeWithText("Subscribe Now").performClick()
        rule.pass(500)
        // The assertion message below treats a null result as meaning no billing flow was started
        // for the tapped plan.
        val purchase = PlayBillingTestHooks.completePurchase()
        rule.pass(500)
        assertTrue("no billing flow for the tapped plan", purchase != null && purchase.isAcknowledged)
        // The purchase must also set isPremium in TinyDB.
        assertTrue(tiny.getBoolean("isPremium", false))
        assertFalse(adsOn())
    }

    @Test
    fun closeOnFirstRunLandsOnHome() {
        openPremiumOnFirstRun()
        // The Close button is found by its content description, not by its text.
        rule.onNodeWithContentDescription("Close").performClick()
        rule.pass(1000)
        val texts = rule.screenTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Create Emoji", "My Emojis")))
        // Leaving Premium on a first run must set isFirst to false.
        assertFalse(tiny.getBoolean("isFirst", true))
    }
}
