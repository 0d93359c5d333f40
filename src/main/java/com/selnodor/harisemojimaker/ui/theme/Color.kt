/*
 * Fixed colour constants for the app theme. Theme.kt reads some of them for the Material colour
 * scheme and the screen aliases, and Type.kt uses ColorText for every text style it defines.
 */
package com.selnodor.harisemojimaker.ui.theme

import androidx.compose.ui.graphics.Color

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)

val ColorPrimary = Color(0xFFD336FF)
val ColorSecondary = Color(0xFF00FFFF)
val ColorBackground = Color(0xFFF1F5F8)
val ColorGray = Color(0xFFA3A3A3)
val ColorOnPrimary = Color(0xFFFFFFFF)
val ColorText = Color(0xFF000000)
val StrokeColor = Color(0xFFF0F0F0)
val GRAY = Color(0xFFEAEAEA)
val CardBg = Color(0xFFF2F3F7)
val BannerColor = Color(0xFFDADEED)
