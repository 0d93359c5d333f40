/*
 * Places the splash layout's children by running the constraint measurer's performLayout on the
 * given measurables inside the placement scope.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

import androidx.compose.ui.layout.Measurable

internal class SplashLayoutPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placeablesScope: Placeable.PlacementScope) {
        // Using with brings performLayout into scope, since it is a member extension of Measurer.
        with(measurer) { placeablesScope.performLayout(measurables) }
    }
}
