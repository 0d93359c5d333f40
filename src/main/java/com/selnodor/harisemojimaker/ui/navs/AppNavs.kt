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

val LocalHomeNavController: ProvidableCompositionLocal<NavController> = compositionLocalOf<NavController> { error("NavController not provided") }
val LocalSharedParent: ProvidableCompositionLocal<ParentProvider> = compositionLocalOf<ParentProvider> { error("Parent not provided") }

val enterAnimation: EnterTransition
    get() = fadeIn() + slideInHorizontally()
val exitAnimation: ExitTransition
    get() = fadeOut() + slideOutHorizontally()

@Composable
fun MainNav(innerPaddingValues: PaddingValues) {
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
            composable<Destinations.Splash> {
                ComposableSingletons.lambda_1(this, it)
            }
            composable<Destinations.Premium> {
                ComposableSingletons.lambda_2(this, it)
            }
            composable<Destinations.Home> {
                ComposableSingletons.lambda_3(this, it)
            }
            composable<Destinations.LanguageScreen> {
                ComposableSingletons.lambda_4(this, it)
            }
            composable<Destinations.PrivacyScreen> {
                ComposableSingletons.lambda_5(this, it)
            }
            composable<Destinations.CreateEmoji> {
                ComposableSingletons.lambda_6(this, it)
            }
            composable<Destinations.EmojiPack> {
                ComposableSingletons.lambda_7(this, it)
            }
            composable<Destinations.MyEmoji> {
                ComposableSingletons.lambda_8(this, it)
            }
            composable<Destinations.CreateMixEmoji> {
                ComposableSingletons.lambda_9(this, it)
            }
            composable<Destinations.EmojisPackView> {
                ComposableSingletons.lambda_10(this, it)
            }
            composable<Destinations.Settings> {
                ComposableSingletons.lambda_11(this, it)
            }
        }
    }
}
