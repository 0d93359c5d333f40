/*
 * Forces a new measure: flipping the Boolean always changes its value, so ConstraintMeasurePolicy,
 * which reads it, measures again, and knownDirty is set on constraintSet.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RemeasureRequest(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {

    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
