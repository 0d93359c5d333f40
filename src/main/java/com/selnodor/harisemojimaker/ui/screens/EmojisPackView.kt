/*
 * Shows one sticker pack as a four-column grid and lets the user send it to WhatsApp.
 * EmojisPackView reads the pack id from the current navigation route, asks AppViewModel to load
 * it, and renders the selectedPack flow. Tapping the import button goes through
 * addStickerPackToWhatsApp, which calls saveStickerPack. The view model's import flow drives the
 * rest: Loading shows a blocking dialog, Success fires the WhatsApp enable-sticker-pack intent,
 * and Error shows a toast. Both Success and Error reset the state to Idle afterwards. In edit mode
 * the nav controller and view model are null, so every step that needs them is skipped through
 * null-safe calls.
 */
package com.selnodor.harisemojimaker.ui.screens

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.toRoute
import com.selnodor.harisemojimaker.R
import com.selnodor.harisemojimaker.models.PackModel
import com.selnodor.harisemojimaker.sealdes.Destinations
import com.selnodor.harisemojimaker.ui.components.AppBar
import com.selnodor.harisemojimaker.ui.navs.LocalHomeNavController
import com.selnodor.harisemojimaker.ui.theme.colorPrimary
import com.selnodor.harisemojimaker.ui.theme.typography
import com.selnodor.harisemojimaker.utils.sdp
import com.selnodor.harisemojimaker.utils.showToast
import com.selnodor.harisemojimaker.viewModels.AppViewModel
import com.selnodor.harisemojimaker.viewModels.ImportState
import java.io.File
import java.util.Locale

@Composable
fun EmojisPackView() {
    val localView = LocalView.current
    // Layout previews run in edit mode, where there is no nav controller or Hilt graph, so both
    // stay null there instead of failing.
    val navController = if (localView.isInEditMode) null else LocalHomeNavController.current
    val viewModel: AppViewModel? = if (!localView.isInEditMode) hiltViewModel<AppViewModel>() else null

    // With no keys, the route is read once on first composition, and later back-stack changes do
    // not update packArgs.
    val packArgs = remember {
        navController?.currentBackStackEntry?.toRoute<Destinations.EmojisPackView>()
    }
    val pack = viewModel?.selectedPack?.collectAsStateWithLifecycle()

    // The result callback is empty: the launcher only starts the WhatsApp activity, and whatever
    // it returns is ignored.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    val importState = viewModel?.import?.collectAsStateWithLifecycle()

    // True only while the import state is Loading, and recomputed whenever that state changes.
    val isLoading by remember(importState?.value) {
        derivedStateOf {
            importState?.value is ImportState.Loading
        }
    }

    if (isLoading) {
        // Back press and outside taps cannot close this dialog, so it disappears only when the
        // import state leaves Loading.
        Dialog(
            onDismissRequest = { },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
            ),
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(shape = RoundedCornerShape(15.sdp))
                        .background(Color.White),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "Importing...",
                        style = typography.labelSmall
                    )
                }
            }
        )
    }

    // Restarts on every import state change. Success and Error are handled once and then set to
    // Idle, which restarts the effect with nothing to do.
    LaunchedEffect(importState?.value) {
        // A local copy lets the compiler smart-cast to Success so identifier can be read, which a
        // State getter would not allow.
        val state = importState?.value
        if (state is ImportState.Success) {
            val stickerPackAddedIntent = Intent()
            stickerPackAddedIntent.action = "com.whatsapp.intent.action.ENABLE_STICKER_PACK"
            stickerPackAddedIntent.putExtra(
                "sticker_pack_id",
                state.identifier
            )
            stickerPackAddedIntent.putExtra(
                "sticker_pack_authority",
                localView.context.getString(R.string.CONTENT_PROVIDER_AUTHORITY)
            )
            // This is null if selectedPack has not loaded yet, and the extra is then put with a
            // null value.
            stickerPackAddedIntent.putExtra(
                "sticker_pack_name",
                pack?.value?.packName
            )
            // If no installed app handles this action, launch throws ActivityNotFoundException,
            // and the user gets a toast instead of a crash.
            try {
                launcher.launch(stickerPackAddedIntent)
            } catch (e: ActivityNotFoundException) {
                localView.context.showToast(localView.context.getString(R.string.error_adding_pack))
            }
            // Runs whether the launch succeeded or failed, so a later Success is handled again.
            viewModel?.updateImportState(ImportState.Idle)
        } else if (importState?.value is ImportState.Error) {
            localView.context.showToast(localView.context.getString(R.string.error_importing_sticker_pack))
            viewModel?.updateImportState(ImportState.Idle)
        }
    }

    // The constant key makes this run once each time the screen enters composition.
    LaunchedEffect(true) {
        packArgs?.let {
            viewModel?.loadSelectedPack(it.packId)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(brush = Brush.verticalGradient(colors = listOf(colorPrimary, Color.White, Color.White)))
            .systemBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Locale.ROOT keeps the uppercasing the same on every device locale. Until the pack loads,
        // the pack_view string is shown instead.
        AppBar(
            title = pack?.value?.packName?.uppercase(Locale.ROOT) ?: stringResource(R.string.pack_view),
        ){
            navController?.popBackStack()
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier
                .padding(top = 5.sdp)
                .fillMaxWidth()
                .weight(1f),
            contentPadding = PaddingValues(12.sdp),
            verticalArrangement = Arrangement.spacedBy(12.sdp),
            horizontalArrangement = Arrangement.spacedBy(12.sdp),
        ) {
            // Keying by stickerId keeps each cell tied to its sticker when the list changes. A
            // lazy grid rejects duplicate keys, so ids must be unique within a pack.
            items(
                items = pack?.value?.stickers ?: emptyList(),
                key = { sticker -> sticker.stickerId },
            ) {
                PackStickerItem(listOf(it)).invoke(this, 0)
            }
        }
        Row(
            modifier = Modifier
                .padding(12.sdp)
                .shadow(2.sdp, shape = RoundedCornerShape(50))
                .clip(shape = RoundedCornerShape(50))
                .background(brush = Brush.verticalGradient(listOf(colorPrimary, Color.White.copy(0.8f))))
                .clickable {
                    addStickerPackToWhatsApp(pack, localView, viewModel)
                }
                .padding(horizontal = 12.sdp, vertical = 10.sdp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(R.string.import_stickers),
                style = typography.labelSmall.copy(color = Color.White, fontWeight = FontWeight.SemiBold)
            )
        }
    }
}

private fun addStickerPackToWhatsApp(
    pack: State<PackModel?>?,
    localView: View,
    viewModel: AppViewModel?
) {
    // For example, a null pack counts as 0 stickers and two stickers gives 2. Both are below 3, so
    // the user gets a toast and nothing is saved. Three or more stickers continue.
    if ((pack?.value?.stickers?.size ?: 0) < 3) {
        localView.context.showToast("Minimum 3 sticker required for whatsapp pack")
        return
    } else {
        // Each sticker path becomes a file Uri. The list is null only if the pack or its stickers
        // become null between this read and the size check.
        val list = pack?.value?.stickers?.map { sticker ->
            Uri.fromFile(File(sticker.stickerPath))
        }
        if (list != null) {
            // The pack name falls back to app_name, and the author is always app_name.
            val packName = pack?.value?.packName ?: localView.context.getString(R.string.app_name)
            viewModel?.saveStickerPack(
                uris = list,
                packName = packName,
                authorName = localView.context.getString(R.string.app_name)
            )
        }
    }
}

@Composable
@Preview(name = "PackView", showBackground = true, showSystemUi = true)
private fun PackView() {
    // The preview runs in edit mode, so it shows the fallback title, an empty grid and the import
    // button, with no loading.
    EmojisPackView()
}
