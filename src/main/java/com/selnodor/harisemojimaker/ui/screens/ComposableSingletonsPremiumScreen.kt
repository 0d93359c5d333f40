/*
 * Holds premium-screen content as values on a singleton object, so each lambda is created once and
 * reused. The close icon is a plain composable lambda that draws a 15.sdp close glyph tinted with
 * colorOnPrimaryVariant. The buy-now label is wrapped with composableLambdaInstance under a fixed
 * key with tracked set to false, and takes a RowScope, an optional Composer and a flags integer.
 */
package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.selnodor.harisemojimaker.R
import com.selnodor.harisemojimaker.ui.theme.colorOnPrimary
import com.selnodor.harisemojimaker.ui.theme.colorOnPrimaryVariant
import com.selnodor.harisemojimaker.ui.theme.typography
import com.selnodor.harisemojimaker.utils.sdp

internal object ComposableSingletonsPremiumScreen {
    // Cache for the close icon content
    internal val closeIcon: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = stringResource(id = R.string.close_icon),
                tint = colorOnPrimaryVariant,
                modifier = Modifier.size(15.sdp)
            )
    }

    // Cache for the buy now button text
    internal val buyNowText = composableLambdaInstance(
        key = 643354783,
        tracked = false,
        block = @Composable { buttonWidget: RowScope, composer: Composer?, i: Int ->
            if (i and 0b1010001 == 0b10000 && composer!!.skipping) {
                // This runs only when the masked flags equal the expected pattern and the composer
                // reports skipping. Because && short-circuits, composer is dereferenced only after
                // the flag test passes.
                composer.skipToGroupEnd()
            } else {
                // Otherwise the label is drawn from the buy_now string with 5.sdp vertical padding
                // in medium-weight labelSmall. The string resource is read again on each run that
                // is not skipped.
                Text(
                    text = stringResource(R.string.buy_now),
                    modifier = Modifier.padding(vertical = 5.sdp),
                    color = colorOnPrimary,
                    style = typography.labelSmall.copy(
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }
    )
}
