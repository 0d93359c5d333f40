/*
 * Links the icon to all four parent edges, then gives it a vertical bias of 0.4: with 120 px of
 * free height, 48 px sit above it.
 */
package com.selnodor.harisemojimaker.ui.screens

import androidx.constraintlayout.compose.ConstrainScope

internal object IconConstraints : Function1<ConstrainScope, Unit>{
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.centerVerticallyTo(scope.parent, 0.4F)
    }
}
