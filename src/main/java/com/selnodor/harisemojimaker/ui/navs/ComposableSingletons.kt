/*
 * Holds one prebuilt content lambda per screen, typed with the receiver and parameter that
 * Navigation Compose destination content takes, so each screen reuses the same lambda instance
 * instead of building a new one. Every lambda ignores its back stack entry and calls its screen
 * with no arguments, so no route argument reaches a screen through here. Only the home lambda does
 * more than draw its screen: it starts a side effect first.
 */
package com.selnodor.harisemojimaker.ui.navs

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import com.selnodor.harisemojimaker.ads.openAd.OpenAdConfig
import com.selnodor.harisemojimaker.ui.screens.CreateEmojiScreen
import com.selnodor.harisemojimaker.ui.screens.EmojiPackScreen
import com.selnodor.harisemojimaker.ui.screens.EmojisPackView
import com.selnodor.harisemojimaker.ui.screens.HomeScreen
import com.selnodor.harisemojimaker.ui.screens.LanguageScreen
import com.selnodor.harisemojimaker.ui.screens.MixEmojieScreen
import com.selnodor.harisemojimaker.ui.screens.MyEmojisScreen
import com.selnodor.harisemojimaker.ui.screens.PremiumScreen
import com.selnodor.harisemojimaker.ui.screens.PrivacyScreen
import com.selnodor.harisemojimaker.ui.screens.SettingsScreen
import com.selnodor.harisemojimaker.ui.screens.SplashScreen

// Shared content lambdas for the navigation destinations.
internal object ComposableSingletons {
  internal val splashContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    SplashScreen()
  }

  internal val premiumContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    PremiumScreen()
  }

  internal val homeContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    LaunchedEffect(true) {
      // This runs in a coroutine launched after the composition commits, not while composing.
      OpenAdConfig.enableResumeAd()
    }
    HomeScreen()
  }

  internal val languageContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    LanguageScreen()
  }

  internal val privacyContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    PrivacyScreen()
  }

  internal val createEmojiContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    CreateEmojiScreen()
  }

  internal val emojiPackContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    EmojiPackScreen()
  }

  internal val myEmojiContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    MyEmojisScreen()
  }

  internal val mixEmojiContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    MixEmojieScreen()
  }

  internal val emojisPackViewContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    EmojisPackView()
  }

  internal val settingsContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    SettingsScreen()
  }
}
