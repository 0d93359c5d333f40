/*
 * Composable content for one home button's constraint layout: the button icon, with a centered
 * white label on a dark strip below it. Each run writes contentTracker, which
 * ConstraintMeasurePolicy reads while measuring. It then resets the scope, creates two refs, and
 * constrains the icon with IconConstraints and the label with LabelConstraints. After composition,
 * a remembered SideEffect wraps a clone of the scope's container object in a RawConstraintSet and
 * hands it either to start and end or to channel.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.selnodor.harisemojimaker.ui.theme.typography
import com.selnodor.harisemojimaker.utils.sdp
import kotlinx.coroutines.channels.Channel

internal class HomeIconLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val button: HomeButtons
) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val composer: Composer = currentComposer
        val changed = 0
        sourceInformation(
            composer,
            "C381@17480L14,383@17562L681,383@17551L692:ConstraintLayout.kt#fysre8"
        )
        // changed is fixed at 0, so (0 and 3) is 0, not 2; invalid is false and the body always
        // runs.
        var invalid = (changed and 3) == 2 && composer.skipping
        if (invalid) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -74958949,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
                )
            }
            contentTracker.value = Unit
            // Only the first run moves compositionSource off Unknown; later runs see Content and
            // leave it as it is.
            if (compositionSource.value === CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // The reset must come before createRefs, so the refs are built from a cleared scope
            // rather than added to those of the previous run.
            scope.reset()
            // This replaceable group holds the icon and label calls and must be closed by
            // endReplaceGroup before the remember block starts.
            composer.startReplaceGroup(-944896464)
            val refs = scope.createRefs()
            val iconRef = refs.component1()
            val labelRef = refs.component2()

            Image(
                painter = painterResource(id = button.icon),
                contentDescription = button.title,
                modifier = with(scope) { Modifier.size(80.sdp).constrainAs(
                    ref = iconRef,
                    constrainBlock = IconConstraints
                ) }
            )


            // The label spans the full width on a black strip at 0.7 alpha with 5.sdp vertical
            // padding, and LabelConstraints pins it to the bottom.
            Text(
                text = button.title,
                modifier = with(scope) { Modifier
                        .fillMaxWidth()
                        .background(
                            Color.Black.copy(alpha = 0.7f)
                        )
                        .padding(vertical = 5.sdp).constrainAs(
                    ref = labelRef,
                    constrainBlock = LabelConstraints
                ) },
                style = typography.labelSmall.copy(
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            )



            composer.endReplaceGroup()
            sourceInformationMarkerStart(
                composer,
                -1730039667,
                "CC(remember):ConstraintLayout.kt#9igjgp"
            )
            // The updater lambda is rebuilt on the first run or when the scope or channel instance
            // changes; otherwise the one stored earlier is reused.
            val evalInvalid = composer.changedInstance(scope) or composer.changedInstance(channel)
            val rememberedValue = composer.rememberedValue()
            val rawConstraintSetUpdater = if (evalInvalid || rememberedValue === Composer.Companion.Empty) {
                // Hands the current constraints to the layout: the first set seeds start/end, later ones go through the channel
                val value = {
                    val clone = scope.containerObject.clone()
                    val rawConstraintSet = RawConstraintSet(clone)
                    if (start.value != null && end.value != null) {
                        // trySend does not suspend, so it can be called from this plain lambda.
                        channel.trySend(rawConstraintSet)
                    } else {
                        // start and end get the same instance, so after this run both are non-null
                        // and every later set goes to channel.
                        start.value = rawConstraintSet
                        end.value = start.value
                    }
                }
                composer.updateRememberedValue(value)
                value
            } else {
                rememberedValue
            }
            sourceInformationMarkerEnd(composer)
            // SideEffect runs the updater after each applied composition, so it sees the refs and
            // constraints set above; the cast is needed because rememberedValue is typed Any?.
            SideEffect(rawConstraintSetUpdater as Function0<Unit>)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
