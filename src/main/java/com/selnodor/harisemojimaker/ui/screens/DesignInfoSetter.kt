/*
 * A semantics block that sets the node's designInfoProvider to the Measurer, so whatever reads
 * that property can query the Measurer.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class DesignInfoSetter(
    private val measurer: Measurer
) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
