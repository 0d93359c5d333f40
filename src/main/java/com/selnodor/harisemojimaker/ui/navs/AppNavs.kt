/*
 * Sets up the app's top-level navigation: MainNav creates one NavController and shares it with
 * every screen through a composition local, along with a root ParentProvider. A NavHost opens on
 * the splash route and maps each Destinations type to a content function on ComposableSingletons.
 * Every route uses the same fade-and-slide animations for both forward and back navigation.
 */
package com.selnodor.harisemojimaker.ui.navs

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.selnodor.harisemojimaker.sealdes.Destinations

/**
 * Reading either local outside MainNav's provider throws through error(), so any screen that uses
 * them must be composed inside MainNav.
 */
val LocalHomeNavController: ProvidableCompositionLocal<NavController> = compositionLocalOf<NavController> { error("NavController not provided") }
val LocalSharedParent: ProvidableCompositionLocal<ParentProvider> = compositionLocalOf<ParentProvider> { error("Parent not provided") }

/**
 * These getters build a new transition object on each read, and each transition combines a fade
 * with a horizontal slide.
 */
val enterAnimation: EnterTransition
    get() = fadeIn() + slideInHorizontally()
val exitAnimation: ExitTransition
    get() = fadeOut() + slideOutHorizontally()

@Composable
fun MainNav(innerPaddingValues: PaddingValues) {
    // rememberNavController keeps the same controller and back stack across recompositions.
    val navController = rememberNavController()

    CompositionLocalProvider(
        LocalHomeNavController provides navController,
        LocalSharedParent provides ParentProvider(null)
    ) {
        NavHost(
            navController = navController,
            startDestination = Destinations.Splash,
            enterTransition = { enterAnimation },
            exitTransition = { exitAnimation },
            popEnterTransition = { enterAnimation },
            popExitTransition = { exitAnimation }
        ) {
            // Routes are matched by Destinations type. Each lambda passes its AnimatedContentScope
            // (this) and NavBackStackEntry (it) on to the content function.
            composable<Destinations.Splash> {
                ComposableSingletons.splashContent(this, it)
            }
            composable<Destinations.Premium> {
                ComposableSingletons.premiumContent(this, it)
            }
            composable<Destinations.Home> {
                ComposableSingletons.homeContent(this, it)
            }
            composable<Destinations.LanguageScreen> {
                ComposableSingletons.languageContent(this, it)
            }
            composable<Destinations.PrivacyScreen> {
                ComposableSingletons.privacyContent(this, it)
            }
            composable<Destinations.CreateEmoji> {
                ComposableSingletons.createEmojiContent(this, it)
            }
            composable<Destinations.EmojiPack> {
                ComposableSingletons.emojiPackContent(this, it)
            }
            composable<Destinations.MyEmoji> {
                ComposableSingletons.myEmojiContent(this, it)
            }
            composable<Destinations.CreateMixEmoji> {
                ComposableSingletons.mixEmojiContent(this, it)
            }
            composable<Destinations.EmojisPackView> {
                ComposableSingletons.emojisPackViewContent(this, it)
            }
            composable<Destinations.Settings> {
                ComposableSingletons.settingsContent(this, it)
            }
        }
    }
}
