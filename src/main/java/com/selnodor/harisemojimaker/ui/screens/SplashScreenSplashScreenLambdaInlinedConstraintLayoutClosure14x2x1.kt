package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

import androidx.compose.ui.layout.Measurable

class SplashScreenSplashScreenLambdaInlinedConstraintLayoutClosure14x2x1(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placeablesScope: Placeable.PlacementScope) {
        measurer.performLayout(placeablesScope, measurables)
    }
}
