package com.selnodor.harisemojimaker.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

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
    val workSansTypography = getTypography()
    MaterialTheme(
        colorScheme = LightColorScheme,
        typography = workSansTypography,
        content = content
    )
}
