/*
 * Builds the app's Material3 typography from one font family of six bundled resources, mapped from
 * Light to ExtraBold. A requested weight outside these resolves to the closest one provided. The
 * typography getter is composable and builds a new Typography on each read, so its textSdp font
 * sizes are computed in composition. Only three label and three headline styles are set, all in
 * ColorText; every other slot keeps Material's defaults, including the default font family.
 */
package com.selnodor.harisemojimaker.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import com.selnodor.harisemojimaker.R
import com.selnodor.harisemojimaker.utils.textSdp

// Define the font family
val customFontFamily = FontFamily(
    Font(R.font.montserrat_light, FontWeight.Light, FontStyle.Normal),
    Font(R.font.montserrat, FontWeight.Normal, FontStyle.Normal),
    Font(R.font.montserrat_medium, FontWeight.Medium, FontStyle.Normal),
    Font(R.font.montserrat_semibold, FontWeight.SemiBold, FontStyle.Normal),
    Font(R.font.montserrat_bold, FontWeight.Bold, FontStyle.Normal),
    Font(R.font.montserrat_extrabold, FontWeight.ExtraBold, FontStyle.Normal)
)

// Use it in your Material3 Typography
val typography: Typography
    /**
     * labelMedium and labelLarge set no weight, so they render at Normal. headlineMedium and
     * headlineSmall are identical at 16 and Medium, and headlineLarge is the largest style at 20.
     */
    @Composable get() = Typography(
    labelSmall = TextStyle(
        fontSize = 12.textSdp,
        fontWeight = FontWeight.Medium,
        fontFamily = customFontFamily,
        color = ColorText
    ),
    labelMedium = TextStyle(
        fontSize = 14.textSdp,
        fontFamily = customFontFamily,
        color = ColorText
    ),
    labelLarge = TextStyle(
        fontSize = 16.textSdp,
        fontFamily = customFontFamily, color = ColorText
    ),
    headlineMedium = TextStyle(
        fontSize = 16.textSdp,
        fontWeight = FontWeight.Medium,
        fontFamily = customFontFamily, color = ColorText
    ),
    headlineSmall = TextStyle(
        fontSize = 16.textSdp,
        fontWeight = FontWeight.Medium,
        fontFamily = customFontFamily, color = ColorText
    ),
    headlineLarge = TextStyle(
        fontSize = 20.textSdp,
        fontWeight = FontWeight.Medium,
        fontFamily = customFontFamily, color = ColorText
    )
)
