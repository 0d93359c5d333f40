/*
 * Shows a privacy consent screen: an image, a title, the policy text, and a checkbox that gates a
 * Continue button. The checkbox writes to one local boolean state, and the button reads that same
 * state through `enabled`, so Continue works only while the box is ticked. Pressing Continue
 * navigates to the premium destination and clears earlier entries from the back stack. In preview
 * or edit mode, the navigation controller and view model are not looked up, so the layout can
 * render without a navigation host or Hilt.
 */
package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.selnodor.harisemojimaker.R
import com.selnodor.harisemojimaker.sealdes.Destinations
import com.selnodor.harisemojimaker.ui.navs.LocalHomeNavController
import com.selnodor.harisemojimaker.ui.theme.colorPrimary
import com.selnodor.harisemojimaker.ui.theme.typography
import com.selnodor.harisemojimaker.utils.sdp
import com.selnodor.harisemojimaker.utils.textSdp
import com.selnodor.harisemojimaker.viewModels.AppViewModel

@Composable
fun PrivacyScreen() {
    // The view is read once, and its edit-mode flag decides both lookups below.
    val view = LocalView.current
    // This is null in the preview, so the button's `navigate` call is skipped through the safe
    // call instead of failing.
    val navController: NavController? =
        if (view.isInEditMode) null else LocalHomeNavController.current
    // Hilt is only asked for the view model at real runtime, because the preview has no injection
    // graph.
    val appVm: AppViewModel? =
        if (view.isInEditMode) null else hiltViewModel<AppViewModel>()
    // Held with `remember`, so the tick survives recomposition but starts unticked again whenever
    // this composable re-enters the composition.
    val privacyAccepted = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxSize() // Fills the entire screen
            .systemBarsPadding()
            .padding(12.sdp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Image aligned at the top, below the system bars
        Image(
            painter = painterResource(id = R.drawable.img_privacy),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 20.sdp)
                .size(220.sdp)
        )

        // Title text
        Text(
            text = stringResource(id = R.string.privacy_policy),
            style = typography.labelLarge.copy(
                fontSize = 18.textSdp,
                fontWeight = FontWeight.Bold
            )
        )

        // Main content
        Text(
            text = stringResource(id = R.string.asdp),
            modifier = Modifier.padding(top = 15.sdp),
            style = typography.labelSmall.copy(
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        )

        // Privacy Checkbox and Text
        Row(
            modifier = Modifier.padding(top = 10.sdp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each toggle writes the state, which recomposes both this box and the button's
            // `enabled` flag.
            Checkbox(
                checked = privacyAccepted.value,
                onCheckedChange = { checked -> privacyAccepted.value = checked }
            )
            Text(
                text = stringResource(id = R.string.i_have_read_and_accept_privacy_policy),
                style = typography.labelSmall.copy(
                    fontSize = 11.textSdp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            )
        }
        // Continue button below the checkbox row
        Button(
            onClick = {

                navController?.navigate(Destinations.Premium) {
                    // If `LanguageScreen` is on the back stack, every entry down to and including
                    // it is removed, so Back from Premium does not return here.
                    popUpTo(Destinations.LanguageScreen) {
                        inclusive = true
                    }
                }
            },
            modifier = Modifier
                .padding(top = 15.sdp)
                .padding(horizontal = 15.sdp)
                .fillMaxWidth(), // Makes the button fill the width
            enabled = privacyAccepted.value,
            colors = ButtonDefaults.buttonColors(containerColor = colorPrimary),
        ) {
            // The button label uses the same small label style, set to a larger, bold size.
            Text(
                text = stringResource(id = R.string.action_continue),
                style = typography.labelSmall.copy(
                    fontSize = 14.textSdp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}


/**
 * Rendering here takes the edit-mode path, so nothing is injected and the button does nothing.
 */
@Preview
@Composable
fun PrivacyPreview() {
    PrivacyScreen()
}
