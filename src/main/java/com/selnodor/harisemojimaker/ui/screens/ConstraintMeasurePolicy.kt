/*
 * Measures and places a constraint layout's children. measure hands the incoming constraints,
 * layout direction, constraint set and children to the Measurer, sizes the layout to the size it
 * returns, and places the children with the same Measurer. It reads two shared states,
 * contentTracker (written by HomeIconLayoutContent) and remeasureRequesterState (toggled by
 * RemeasureRequest), so changes to either lead to a new measure pass.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )

        remeasureRequesterState.value
        return layout(size.width, size.height) {
            // Placement uses what performMeasure just computed, so it must run after that call.
            with(measurer) { performLayout(measurables) }
        }
    }
}
