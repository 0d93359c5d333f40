/*
 * Wraps ad display and a few small UI pieces for Compose screens. The Context extensions make ad
 * calls only when the receiver is an Activity. They then run the caller's work either right away
 * or from an ad callback. The Bind composables each host an ad inside a FrameLayout that
 * AndroidView's factory builds, and they skip it in the editor preview. AppBar and AppRadio are
 * styled layout helpers, and sharedViewModel resolves a Hilt view model from the back stack entry
 * of the route in LocalSharedParent.
 */
package com.selnodor.harisemojimaker.ui.components

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import com.selnodor.harisemojimaker.AppClass
import com.selnodor.harisemojimaker.R
import com.selnodor.harisemojimaker.ads.SelnodorAd
import com.selnodor.harisemojimaker.ads.bannerAds.BannerAd
import com.selnodor.harisemojimaker.ads.collapsBannerAd.CollapseBannerAd
import com.selnodor.harisemojimaker.ads.enums.EnumAdType
import com.selnodor.harisemojimaker.ads.interfaces.AdCallBack
import com.selnodor.harisemojimaker.ads.nativeAds.NativeAdsUtil
import com.selnodor.harisemojimaker.ui.navs.LocalHomeNavController
import com.selnodor.harisemojimaker.ui.navs.LocalSharedParent
import com.selnodor.harisemojimaker.ui.theme.colorGray
import com.selnodor.harisemojimaker.ui.theme.colorPrimary
import com.selnodor.harisemojimaker.ui.theme.typography
import com.selnodor.harisemojimaker.utils.sdp
import com.google.android.gms.ads.AdSize

/**
 * adType chooses which of the two ad flags can be true: "open" sets only the first, "inter" only
 * the second, and any other string or a false isAdAllowed sets neither.
 */
fun Context.showOpenInter(isAdAllowed: Boolean, adType: String, work: () -> Unit) {
    if (this is Activity) {
        SelnodorAd.showOpenOrInterstitialAd(
            getString(R.string.app_open_splash),
            getString(R.string.splash_inter),
            isAdAllowed && adType == "open",
            isAdAllowed && adType == "inter",
            this,
            object : AdCallBack {}
        )
    }
    // Runs after the ad call returns, whether or not the receiver is an Activity, because the
    // empty AdCallBack gives no event for it to wait on.
    work()
}

/**
 * With onDismiss false, work runs at once after the interstitial request. With onDismiss true on
 * an Activity, work is left to the fail-to-load or dismissed callback.
 */
fun Context.showInterAndGo(
    adId: String,
    adAllowed: Boolean,
    onDismiss: Boolean = false,
    work: () -> Unit
) {
    if (this is Activity) {
        SelnodorAd.showInterstitial(
            adId,
            adAllowed,
            true,
            true,
            AppClass.interInterval,
            this,
            object : AdCallBack {
                // Both callbacks check onDismiss so that work is not run twice when it already ran
                // at the end of this function.
                override fun onAdFailToLoad(e: Exception) { if (onDismiss) work() }
                override fun onAdDismissed() { if (onDismiss) work() }
            }
        )
    }
    // Example: onDismiss true with a non-Activity context requests no ad and gets no callback, so
    // work has to run here. onDismiss true on an Activity skips this line and relies on the
    // callbacks.
    if (!onDismiss || this !is Activity) work()
}

@Composable
fun BindBanner(
    modifier: Modifier = Modifier,
    adAllowed: Boolean,
    adId: String,
    size: AdSize? = null
) {
    val view = LocalView.current
    val context = view.context
    // Keeps the ad code out of the editor preview, which draws nothing in this slot.
    if (!view.isInEditMode) {
        if (context is Activity) {
            // The factory runs only when the view is first created, and there is no update block.
            // Later changes to adAllowed, adId or size do not reload the banner.
            AndroidView(
                modifier = modifier.fillMaxWidth(),
                factory = { context ->
                    FrameLayout(context).apply {
                        BannerAd.showBanner(
                            adAllowed,
                            this,
                            adId,
                            view.context,
                            object : AdCallBack {},
                            size
                        )
                    }
                }
            )
        }
    }
}

@Composable
fun BindCollapseBanner(
    modifier: Modifier = Modifier,
    adAllowed: Boolean,
    adId: String,
    position: String = "bottom"
) {
    val view = LocalView.current
    val context = view.context
    if (!view.isInEditMode) {
        // This check is what the Activity cast inside the factory relies on.
        if (context is Activity) {
            AndroidView(
                modifier = modifier.fillMaxWidth(),
                factory = { context ->
                    FrameLayout(context).apply {
                        CollapseBannerAd.loadCollapseBanner(
                            view.context as Activity,
                            adAllowed,
                            this,
                            adId,
                            position,
                            object : AdCallBack {}
                        )
                    }
                }
            )
        }
    }
}

@Composable
fun BindNativeAd(
    modifier: Modifier = Modifier,
    type: EnumAdType = EnumAdType.Medium,
    adAllowed: Boolean,
    adId: String
) {
    val view = LocalView.current
    // remember has no key, so the captured type is fixed at first composition. A later change to
    // type keeps the first layout.
    val layout by remember {
        derivedStateOf {
            when (type) {
                EnumAdType.Medium -> R.layout.medium_native
                EnumAdType.MediaMedium -> R.layout.medium_media_native
                EnumAdType.Small -> R.layout.native_small
                EnumAdType.Large -> R.layout.large_native
                EnumAdType.SmallBanner -> R.layout.native_banner
            }
        }
    }
    // Each EnumAdType maps to a shimmer layout that pairs with the normal layout chosen above, and
    // the two when blocks must list the same cases.
    val shimmerLayout by remember {
        derivedStateOf {
            when (type) {
                EnumAdType.Medium ->  R.layout.medium_shimmer
                EnumAdType.MediaMedium ->  R.layout.medium_media_shimmer
                EnumAdType.Small -> R.layout.native_small_shimmer
                EnumAdType.Large -> R.layout.large_native_shimmer
                EnumAdType.SmallBanner -> R.layout.native_banner_shimmer
            }
        }
    }
    if (!view.isInEditMode) {
        // The factory runs once per view creation, so the native ad is populated once and does not
        // follow later parameter changes.
        AndroidView(
            modifier = modifier.fillMaxWidth(),
            factory = { context ->
                FrameLayout(context).apply {
                    NativeAdsUtil.populateNativeAd(
                        allowAds = adAllowed,
                        shimmerLayout = shimmerLayout,
                        normalLayout = layout,
                        parentView = this,
                        id = adId,
                        context = view.context as Activity,
                        content = null
                    )
                }
            }
        )
    }
}

@Composable
fun AppBar(
    title: String,
    actions: @Composable (BoxScope.() -> Unit) = {},
    onNavigationClick: () -> Unit
) {
    // The back button and title are aligned separately in one full-width Box. The title stays
    // centered on the whole bar, not on the space left beside the button.
    Box(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.sdp)
    ) {
        IconButton(
            onClick = onNavigationClick,
            modifier = Modifier.align(Alignment.CenterStart),
        ) {
            ComposableSingletons.backIcon()
        }
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            style = typography.headlineMedium
                .copy(
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                ),
            textAlign = TextAlign.Center
        )

        // The actions are called with the Box as receiver so callers can place them with
        // Modifier.align, for example at Alignment.CenterEnd. Because they are drawn last, they
        // sit on top of the title if the two overlap.
        actions.invoke(this)
    }
}

@Composable
fun AppRadio(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    isSelected: Boolean
) {
    // The Box fixes the radio at 15.sdp, and the card fills it, so the whole circle is the click
    // target.
    Box(
        modifier = modifier.size(15.sdp),
        contentAlignment = Alignment.Center
    ) {

        OutlinedCard(
            onClick = onClick,
            modifier = Modifier.fillMaxSize(),
            shape = CircleShape,
            colors = CardDefaults.outlinedCardColors(containerColor = Color.Transparent),
            border = BorderStroke(
                width = 1.sdp,
                color = if (isSelected) colorPrimary else colorGray
            )
        ) {
            // The indicator fades and resizes in or out whenever isSelected flips, instead of
            // appearing abruptly.
            AnimatedVisibility(isSelected) {
                ComposableSingletons.radioIndicator(this)
            }
        }
    }
}

// Returns the Hilt view model scoped to the shared parent route, or null when no parent route is set.
@Composable
inline fun <reified T : ViewModel> sharedViewModel(): T? {
    val navgroupConfig = LocalSharedParent.current
    val navController = LocalHomeNavController.current

    // When the route is null, the nav controller is never queried. Otherwise getBackStackEntry
    // throws if that route is not on the back stack, and every destination under that entry gets
    // the same view model instance.
    return navgroupConfig.route?.let { navGraphRoute ->
        hiltViewModel<T>(navController.getBackStackEntry(navGraphRoute))
    }
}
