/*
 * Provides the Get Started label as one shared lambda, built once through composableLambdaInstance
 * with a fixed key and tracked set to false. Its block receives a RowScope, an optional Composer
 * and a flags integer, and either skips its group or draws the text.
 */
package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.selnodor.harisemojimaker.R
import com.selnodor.harisemojimaker.ui.theme.colorOnPrimary
import com.selnodor.harisemojimaker.ui.theme.typography
import com.selnodor.harisemojimaker.utils.sdp

// Composable lambdas shared by the PrivacyScreen: the "Get Started" button text.
internal object ComposableSingletonsPrivacyScreen {
    // Cache for the privacy screen get started button
    internal val getStartedText = composableLambdaInstance(
        key = 738053695,
        tracked = false,
        block = @Composable { buttonWidget: RowScope, composer: Composer?, i: Int ->
            if (i and 0b1010001 == 0b10000 && composer!!.skipping) {
                // This skips only when the masked flags equal the expected pattern and the
                // composer is skipping. Composer is dereferenced only after the flag test
                // succeeds.
                composer.skipToGroupEnd()
            } else {
                // Horizontal padding is zero and vertical padding is 5.sdp, the same vertical
                // spacing as the buy-now label.
                Text(
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 5.sdp),
                    text = stringResource(id = R.string.get_started),
                    color = colorOnPrimary,
                    style = typography.labelSmall.copy(fontWeight = FontWeight.Medium)
                )
            }
        }
    )
}
