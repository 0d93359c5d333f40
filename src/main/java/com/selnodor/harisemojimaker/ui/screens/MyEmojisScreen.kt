/*
 * Shows the user's emoji packs in a scrolling list, with an optional button for creating a new
 * pack when the screen is opened with a new sticker path. On first composition it asks the view
 * model to load packs and reads them through a derived state. Route arguments are decoded once
 * from the current back stack entry. Those arguments and two flags drive the create button and the
 * name dialog, and the same objects are handed to each pack row and to the dialog content. In
 * edit-mode preview the nav controller and view model are null, so calls on them are skipped or
 * receive null.
 */
package com.selnodor.harisemojimaker.ui.screens

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.serialization.decodeArguments
import com.selnodor.harisemojimaker.R
import com.selnodor.harisemojimaker.enums.ConfigParam
import com.selnodor.harisemojimaker.models.PackModel
import com.selnodor.harisemojimaker.sealdes.Destinations
import com.selnodor.harisemojimaker.ui.components.AppBar
import com.selnodor.harisemojimaker.ui.components.BindBanner
import com.selnodor.harisemojimaker.ui.navs.LocalHomeNavController
import com.selnodor.harisemojimaker.ui.theme.colorPrimary
import com.selnodor.harisemojimaker.ui.theme.typography
import com.selnodor.harisemojimaker.utils.sdp
import com.selnodor.harisemojimaker.viewModels.AppViewModel

@Composable
fun MyEmojisScreen() {
    val view = LocalView.current
    // View.isInEditMode is true when the layout is rendered by design tools rather than on a
    // device.
    val isInPreview = view.isInEditMode

    val nav = if (isInPreview) null else LocalHomeNavController.current
    val viewModel : AppViewModel? = if(isInPreview) null else hiltViewModel()

    // Remembered so the derived state is built once; it recomputes only when a snapshot state read
    // inside it changes.
    val packs = remember {  derivedStateOf { viewModel?.packs } }

    // A constant key makes the load run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        viewModel?.loadPacks()
    }
    // Route arguments of the current back stack entry, if any
    val myEmojiArgs = remember {
        val currentBackStackEntry = nav?.currentBackStackEntry
        if (nav != null && currentBackStackEntry != null) {

            // A missing Bundle is replaced by an empty one, so decoding still runs instead of
            // failing on null.
            val arguments = currentBackStackEntry.arguments ?: Bundle()
            // Maps each declared argument name to its NavType, which decodeArguments needs in
            // order to read typed values from the Bundle.
            val args =
                currentBackStackEntry.destination.arguments.mapValues { entry -> entry.value.type }
            Destinations.MyEmoji.serializer().decodeArguments(
                arguments,
                args
            )
        }else{
            null
        }
    }

    // Saveable, so the button's visibility survives configuration changes. It starts true only
    // when the route carried a newStickerPath.
    val shouldShowCreateNewButton = rememberSaveable { mutableStateOf(myEmojiArgs?.newStickerPath != null) }

    // Plain remember, so an open dialog is closed again after the activity is recreated.
    val shouldShowNameDialog = remember { mutableStateOf(false) }

    if (shouldShowNameDialog.value) {
        // Created inside the if, so the typed name is dropped when the dialog closes and starts
        // empty on each opening.
        val packName = remember { mutableStateOf("") }
        Dialog(onDismissRequest = { shouldShowNameDialog.value = false }) {
            Card(
                shape = RoundedCornerShape(15.sdp),
                colors = CardDefaults.cardColors(Color.White)
            ) {
                // Receives the mutable flags themselves, not their values, so any change it makes
                // to them updates this screen.
                CreatePackDialogContent(
                    packName,
                    viewModel,
                    myEmojiArgs,
                    shouldShowCreateNewButton,
                    shouldShowNameDialog
                ).invoke(this)
            }
        }
    }

    Column(
        Modifier.fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        colorPrimary,
                        Color.White,
                        Color.White
                    )
                )
            )
            .systemBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        AppBar(
            title = stringResource(R.string.my_emojis).uppercase(),
            onNavigationClick = { nav?.popBackStack() }
        )
        // weight(1f) gives the list only the height left over, which keeps the button and banner
        // at the bottom.
        LazyColumn(
            Modifier.fillMaxWidth().weight(1f),
            contentPadding = PaddingValues(12.sdp),
            verticalArrangement = Arrangement.spacedBy(12.sdp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            packItems(packs, myEmojiArgs, shouldShowCreateNewButton, viewModel, nav)
        }
        AnimatedVisibility(visible = shouldShowCreateNewButton.value) {
            Column(
                modifier = Modifier
                    .padding(bottom = 10.sdp)
                    .width(180.sdp)
                    .clip(RoundedCornerShape(20))
                    .background(Color.Yellow.copy(0.3f))
                    .clickable { shouldShowNameDialog.value = true }
                    .padding(10.sdp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(10.sdp)
            ) {
                Text(
                    text = stringResource(R.string.create_new_pack),
                    style = typography.labelSmall
                )

                Image(
                    painter = painterResource(R.drawable.img_emojie_pack),
                    contentDescription = "",
                    modifier = Modifier.size(40.sdp)
                )
            }
        }

        // Ads are allowed unless isAdEnable returns false; a null view model in preview yields
        // null, which also allows them.
        BindBanner(
            adAllowed = viewModel?.isAdEnable(ConfigParam.MY_EMOJIS_BANNER) != false,
            adId = view.context.getString(R.string.my_emojis_banner)
        )
    }

}

/**
 * Adds one lazy item per loaded pack.
 */
private fun LazyListScope.packItems(
    packs: State<List<PackModel>?>,
    myEmojiArgs: Destinations.MyEmoji?,
    shouldShowCreateNewButton: MutableState<Boolean>,
    viewModel: AppViewModel?,
    nav: NavController?
) {
    // Null packs, for example before loading or in preview, are treated as an empty list, which
    // shows no rows.
    val packValue = packs.value ?: emptyList()
    // packId serves as the item key, so keys must be unique, because LazyColumn rejects duplicate
    // keys. All items share the null content type.
    items(packValue.size, { packValue[it].packId }, { null }) {
        val pack = packValue[it]
        // PackItem returns a lambda that is run with the item scope and this row's index.
        PackItem(pack, myEmojiArgs, shouldShowCreateNewButton, viewModel, nav).invoke(this, it)
    }
}

@Composable
private fun PreviewView() {
    MyEmojisScreen()
}
