/*
 * Builds the splash screen's ConstraintLayout content: a scaled image set 30 percent down the
 * screen, the uppercase title under it, and a bottom footer with a progress bar and an ads notice.
 * Each composition marks the content tracker, resets the shared scope and creates fresh
 * references. A SideEffect then turns the scope's constraints into a RawConstraintSet. The first
 * set goes into both start and end. Later sets go to the channel.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.selnodor.harisemojimaker.R
import com.selnodor.harisemojimaker.ui.theme.colorPrimary
import com.selnodor.harisemojimaker.ui.theme.typography
import com.selnodor.harisemojimaker.utils.sdp
import com.selnodor.harisemojimaker.utils.textSdp

import kotlinx.coroutines.channels.Channel

/**
 * Works as the content lambda for a constraint layout. All state comes from the caller. Reading
 * scaleX and currentImage during composition makes this content recompose when they change.
 */
internal class SplashLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val type: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val scaleX: State<Float>,
    private val currentImage: MutableIntState,
    private val progress: MutableFloatState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content. A source that is already set stays as it
        // is.
        if (type.value == CompositionSource.Unknown) {
            type.value = CompositionSource.Content
        }
        // Resetting first clears the references and constraints left from the previous
        // composition, so createRefs and constrainAs start from an empty scope.
        scope.reset()
        with(scope) {
            val (image, titleText, footer) = createRefs()

            Image(
                painter = painterResource(currentImage.intValue),
                contentDescription = "",
                modifier = Modifier
                    .size(200.sdp)
                    .scale(scaleX.value)
                    .constrainAs(image) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        // All four edges are linked to the parent, and a bias of 0.3 places the
                        // image 30 percent down the free vertical space instead of at the centre.
                        centerVerticallyTo(parent, 0.3f)
                    },
            )

            Text(
                text = stringResource(R.string.emoji_maker).uppercase(),
                modifier = Modifier.constrainAs(titleText) {
                    // The scale modifier only changes drawing, not the measured size. The title
                    // therefore sits below the unscaled 200.sdp box whatever scaleX is.
                    top.linkTo(image.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                style = typography.labelLarge.copy(
                    fontSize = 20.textSdp,
                    fontWeight = FontWeight.Black,
                    shadow = Shadow(
                        Color.Black.copy(alpha = .2f),
                        offset = Offset(0f, 7f),
                        blurRadius = 1f,
                    )
                ),
            )

            // The footer has no top constraint, so it hangs from the parent's bottom edge at its
            // own wrapped height.
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.sdp)
                    .constrainAs(footer) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                verticalArrangement = Arrangement.spacedBy(20.sdp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The progress lambda is read when the bar is drawn, so a change in progress
                // redraws the bar without recomposing this content. A zero gap and an empty stop
                // indicator draw a plain bar.
                LinearProgressIndicator(
                    progress = { progress.floatValue },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(10.sdp),
                    color = colorPrimary,
                    trackColor = Color.LightGray,
                    gapSize = 0.dp,
                    drawStopIndicator = {},
                )
                Text(
                    stringResource(R.string.this_action_may_contains_ads),
                    style = typography.labelSmall.copy(
                        fontWeight = FontWeight.Medium,
                    )
                )
            }
        }

        // Publishes the constraint set built during this composition
        val rawConstraintSetUpdater: () -> Unit = remember(scope, channel) {
            {
                // Wraps a clone of the scope's container object, which holds the constraints set
                // up in this composition.
                val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
                // If start or end is still null, both are seeded with the same set, so the layout
                // starts with no transition. After that, each new set goes to the channel through
                // trySend, which does not suspend.
                if (start.value == null || end.value == null) {
                    start.value = newConstraintSet
                    end.value = start.value
                } else {
                    channel.trySend(newConstraintSet)
                }
            }
        }

        // SideEffect runs only after a composition succeeds, so the updater always reads
        // constraints from a completed pass.
        SideEffect(
            effect = rawConstraintSetUpdater,
        )
    }
}
