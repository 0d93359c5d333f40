/*
 * Builds the body of a card where the user names and creates a pack, as a callable object that can
 * be passed wherever a composable taking a ColumnScope is expected. The text field writes straight
 * into the shared packName state, so the typed name survives recomposition and is read back when
 * the button is pressed. Pressing the button asks the view model to create the pack from that name
 * and the pending sticker path in the navigation arguments. It then clears both visibility flags
 * so the caller hides the create button and the name dialog.
 */
package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.selnodor.harisemojimaker.R
import com.selnodor.harisemojimaker.sealdes.Destinations
import com.selnodor.harisemojimaker.ui.theme.Typography
import com.selnodor.harisemojimaker.utils.sdp
import com.selnodor.harisemojimaker.viewModels.AppViewModel

/**
 * Card content for creating a new pack: a name field and a create button.
 *
 * @param packName The current pack name.
 * @param viewModel The view model.
 * @param args The received arguments.
 * @param shouldShowCreateNewButton State to track whether to show the create new button.
 * @param shouldShowNameDialog State to track whether to show the name dialog.
 */
internal class CreatePackDialogContent(
    private val packName: MutableState<String>,
    private val viewModel: AppViewModel?,
    private val args: Destinations.MyEmoji?,
    private val shouldShowCreateNewButton: MutableState<Boolean>,
    private val shouldShowNameDialog: MutableState<Boolean>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(cardScope: ColumnScope) {
        // The 12.sdp outer padding and 12.sdp spacing separate the title, the field card and the
        // button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.sdp),
            verticalArrangement = Arrangement.spacedBy(12.sdp)
        ) {
            Text(
                text = stringResource(R.string.create_pack),
                style = Typography.labelMedium.copy(fontWeight = FontWeight.Medium),
            )
            // Its vertical padding adds to the column spacing above and below the field.
            OutlinedCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.sdp),
                border = BorderStroke(1.dp, Color.Gray),
            ) {
                // Each keystroke replaces packName.value, the only source of the shown text, and
                // singleLine stops Enter from adding line breaks.
                BasicTextField(
                    value = packName.value,
                    onValueChange = { packName.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.sdp),
                    textStyle = Typography.labelSmall,
                    singleLine = true
                )
            }
            // The pack is created with the name as typed before both flags are reset, and the name
            // itself is not cleared.
            Button(
                onClick = {
                    viewModel?.createPack(packName.value, args?.newStickerPath!!)
                    shouldShowCreateNewButton.value = false
                    shouldShowNameDialog.value = false
                },
                modifier = Modifier.align(Alignment.End),
            ) {
                // Reuses the title string as the button label.
                Text(text = stringResource(R.string.create_pack))
            }
        }
    }
}
