/*
 * Pins the label to the parent's bottom, start and end; with no top link, it rests against the
 * bottom edge.
 */
package com.selnodor.harisemojimaker.ui.screens

import androidx.constraintlayout.compose.ConstrainScope

internal object LabelConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
