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
  internal val lambda_1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    SplashScreen()
  }

  internal val lambda_2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    PremiumScreen()
  }

  internal val lambda_3: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    LaunchedEffect(true) {
      OpenAdConfig.enableResumeAd()
    }
    HomeScreen()
  }

  internal val lambda_4: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    LanguageScreen()
  }

  internal val lambda_5: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    PrivacyScreen()
  }

  internal val lambda_6: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    CreateEmojiScreen()
  }

  internal val lambda_7: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    EmojiPackScreen()
  }

  internal val lambda_8: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    MyEmojisScreen()
  }

  internal val lambda_9: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    MixEmojieScreen()
  }

  internal val lambda_10: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    EmojisPackView()
  }

  internal val lambda_11: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    SettingsScreen()
  }
}
