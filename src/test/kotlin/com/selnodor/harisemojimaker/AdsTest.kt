/*
 * Robolectric tests of the app's ads, run on the real app launched as the launcher launches it.
 * Each test sets the fake ad server's fill and the remote config test values, then lets the splash
 * pass. It then checks one of four things: Home and My Emojis for ad containers and AdViews, the
 * placement switch, or the interstitial interval in SelnodorAd. State that would leak between
 * tests is reset before and after each one.
 */
package com.selnodor.harisemojimaker

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAdsTestHooks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selnodor.harisemojimaker.activities.MainActivity
import com.selnodor.harisemojimaker.ads.SelnodorAd
import com.selnodor.harisemojimaker.ads.interfaces.AdCallBack
import com.selnodor.harisemojimaker.enums.ConfigParam
import com.selnodor.harisemojimaker.utils.AppConstants
import com.selnodor.harisemojimaker.utils.TinyDB
import com.selnodor.harisemojimaker.viewModels.AppViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdsTest {
    @get:Rule
    val rule = appComposeRule()

    /**
     * Runs both before and after each test, so a test neither inherits nor leaves behind the fill
     * flag, remote config values or the interstitial time.
     */
    @Before
    @After
    fun reset() {
        // With fill false, the ad server returns no ad unless a test turns it on.
        MobileAdsTestHooks.fill = false
        FirebaseRemoteConfig.testValues.clear()
        // lastInterShownAt is private on the object, so reflection clears it; being a static
        // field, it takes null as the receiver. Without this, an interstitial shown in one test
        // would block the next test's first one.
        SelnodorAd::class.java.getDeclaredField("lastInterShownAt").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Depth-first list of a view and all its descendants, root first.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    // The FrameLayouts the ad composables put into AndroidView, and every AdView on screen
    private fun ActivityScenario<MainActivity>.adSlots(): Pair<List<ViewGroup>, List<View>> {
        lateinit var all: List<View>
        // onActivity runs its block on the main thread before returning, so all is set by the time
        // it is read.
        onActivity { all = views(it.window.decorView) }
        // Keeps views whose class is exactly FrameLayout (not a subclass) and whose parent is
        // Compose's AndroidView holder; these are the ad containers.
        val slots = all.filter { it.javaClass == FrameLayout::class.java && it.parent?.javaClass?.simpleName == "ViewFactoryHolder" }
        return slots.map { it as ViewGroup } to all.filterIsInstance<AdView>()
    }

    /** From the launcher with the default remote config, Home shows no ad even though the ad server fills. */
    @Test
    fun noAdByDefault() {
        // The server would fill here, so an empty slot shows that the placement is off, not that
        // no ad came.
        MobileAdsTestHooks.fill = true
        val app = launchApp(isFirst = false)
        // 4500 ms gets past launch and the splash; the extra 500 ms lets Home settle.
        rule.pass(4500)
        rule.pass(500)
        assertTrue(rule.screenTexts().contains("My Emojis"))
        val (slots, ads) = app.adSlots()
        // isNotEmpty keeps the all() check meaningful, since all() over no slots is true.
        assertTrue(slots.isNotEmpty() && slots.all { it.childCount == 0 })
        assertTrue(ads.isEmpty())
    }

    /** A placement is on only when remote config enables it and the user isn't premium. */
    @Test
    fun placementRule() {
        val app = launchApp(isFirst = false)
        rule.pass(4500)
        lateinit var vm: AppViewModel
        // ViewModelProvider on the activity returns the activity's own AppViewModel.
        app.onActivity { vm = ViewModelProvider(it)[AppViewModel::class.java] }
        assertFalse(vm.isAdEnable(ConfigParam.HOME_INTER))
        FirebaseRemoteConfig.testValues[ConfigParam.HOME_INTER.key] = true
        assertTrue(vm.isAdEnable(ConfigParam.HOME_INTER))
        // Premium turns the placement off even though the remote config switch is on.
        TinyDB(ApplicationProvider.getApplicationContext()).putBoolean(AppConstants.IsPremium, true)
        assertFalse(vm.isAdEnable(ConfigParam.HOME_INTER))
    }

    /** An interstitial is refused within AppClass.interInterval of the last one and shown again after it. */
    @Test
    fun interstitialInterval() {
        MobileAdsTestHooks.fill = true
        val app = launchApp(isFirst = false)
        rule.pass(4500)
        val shown = mutableListOf<Boolean>()
        val show = {
            app.onActivity {
                // showLoading is false, so no dialog appears, and checkInterval uses
                // AppClass.interInterval. A load is counted as shown.
                SelnodorAd.showInterstitial("inter", true, false, true, AppClass.interInterval, it, object : AdCallBack {
                    override fun onAdLoaded() { shown += true }
                    override fun onAdFailToLoad(e: Exception) { shown += false }
                })
            }
            rule.pass(100)
        }
        // The first call shows an ad and records when it was shown; the second, 100 ms later,
        // falls inside the interval and is refused.
        show(); show()
        // pass moves the main looper's clock, which under Robolectric also moves
        // SystemClock.elapsedRealtime, so the interval has now passed.
        rule.pass(AppClass.interInterval)
        show()
        assertEquals(listOf(true, false, true), shown)
    }

    /** Enabled banners: Home's collapsible one leaves nothing on no fill; My Emojis' banner, filled, is added. */
    @Test
    fun enabledBanners() {
        FirebaseRemoteConfig.testValues[ConfigParam.HOME_COLLAPS.key] = true
        FirebaseRemoteConfig.testValues[ConfigParam.MY_EMOJIS_BANNER.key] = true
        val app = launchApp(isFirst = false)
        rule.pass(4500)
        rule.pass(500)
        val (homeSlots, homeAds) = app.adSlots()
        // fill is still false at this point, so Home's collapsible banner gets a slot but no
        // AdView.
        assertTrue(homeSlots.size == 1 && homeSlots[0].childCount == 0 && homeAds.isEmpty())
        // Turned on only now, so only the My Emojis banner receives an ad.
        MobileAdsTestHooks.fill = true
        rule.onNodeWithText("My Emojis").performClick()
        rule.pass(1000)
        val (slots, ads) = app.adSlots()
        assertEquals(1, ads.size)
        // The AdView must be a slot's first child and have a minimum height set.
        assertTrue(slots.any { it.getChildAt(0) === ads[0] } && ads[0].minimumHeight > 0)
    }
}
