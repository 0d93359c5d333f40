/*
 * Wraps content in MaterialTheme with a fixed light colour scheme and the typography from Type.kt.
 * It also exposes lower-case aliases and translucent variants of the palette for screens that
 * colour things directly.
 */
package com.selnodor.harisemojimaker.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Colour roles not named here keep lightColorScheme's defaults.
 */
private val LightColorScheme = lightColorScheme(
    primary = ColorPrimary,
    onPrimary = ColorOnPrimary,
    tertiary = Pink40,
    background = ColorBackground,
    surface = ColorBackground,
    onSurface = Color.White,
    scrim = GRAY
)


@Composable
fun EmojiMaker(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = LightColorScheme,
        typography = typography,
        content = content
    )
}

// Names the screens use for the colours and the typography above
val colorPrimary = ColorPrimary
val colorText = ColorText
val colorGray = ColorGray
val colorOnPrimary = ColorOnPrimary
/**
 * copy keeps the base colour's RGB and changes only alpha, so this is white at 80% opacity and
 * lightPrimaryLower is the primary at 20%.
 */
val colorOnPrimaryVariant = ColorOnPrimary.copy(alpha = 0.8f)
val cardBg = CardBg
val bannerColor = BannerColor
val lightPrimaryLower = ColorPrimary.copy(alpha = 0.2f)

/**
 * Can only be read during composition, because it forwards to the composable typography getter.
 */
val Typography: Typography
    @Composable get() = typography
