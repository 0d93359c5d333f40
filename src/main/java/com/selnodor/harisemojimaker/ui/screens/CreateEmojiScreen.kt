/*
 * Builds the emoji-making screen. An Android StickerView is hosted through AndroidView and holds a
 * full-size ImageView child, and a sticker grid and category row below feed it. EditViewModel
 * flows supply the selected category, the categories, the stickers and the saving state, and
 * tapping a category sends its id back to the view model. Saving asks for several permissions
 * first and then calls saveSticker. A LaunchedEffect on the saving state shows an interstitial and
 * navigates on success, or shows a toast on error. In edit mode the view model and nav controller
 * are null and the lists fall back to empty.
 */
package com.selnodor.harisemojimaker.ui.screens

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.load
import com.selnodor.harisemojimaker.R
import com.selnodor.harisemojimaker.enums.ConfigParam
import com.selnodor.harisemojimaker.models.Stickers
import com.selnodor.harisemojimaker.sealdes.Destinations
import com.selnodor.harisemojimaker.sticker.DrawableSticker
import com.selnodor.harisemojimaker.sticker.StickerView
import com.selnodor.harisemojimaker.ui.components.AppBar
import com.selnodor.harisemojimaker.ui.components.BindCollapseBanner
import com.selnodor.harisemojimaker.ui.components.showInterAndGo
import com.selnodor.harisemojimaker.ui.navs.LocalHomeNavController
import com.selnodor.harisemojimaker.ui.theme.GRAY
import com.selnodor.harisemojimaker.ui.theme.colorPrimary
import com.selnodor.harisemojimaker.utils.drawableFromAssetFilename
import com.selnodor.harisemojimaker.utils.sdp
import com.selnodor.harisemojimaker.viewModels.EditViewModel
import com.selnodor.harisemojimaker.viewModels.SavingState

@Composable
fun CreateEmojiScreen() {
    // LocalView is read first so that isInEditMode decides whether the Hilt and navigation lookups
    // run at all. In the preview they are skipped, and every value backed by the view model below
    // is null.
    val localView = LocalView.current

    val context = LocalContext.current
    val navController = if (!localView.isInEditMode) LocalHomeNavController.current else null
    val editViewModel: EditViewModel? = if (!localView.isInEditMode) hiltViewModel() else null
    val selectedStickerCat = editViewModel?.selectedStickerCat?.collectAsStateWithLifecycle()
    val stickerCatList = editViewModel?.stickerCats?.collectAsStateWithLifecycle()
    val stickers = editViewModel?.stickers?.collectAsStateWithLifecycle()

    // These holders receive the platform views built in the AndroidView factory and stay null
    // until that factory runs. Later users reach them through safe calls or non-null assertions.
    val stickerView = remember { mutableStateOf<StickerView?>(null) }
    val bgImage = remember { mutableStateOf<ImageView?>(null) }

    // The result maps each requested permission to whether it was granted. The canvas bitmap goes
    // to saveSticker only when every entry is true, and a partial or full denial does nothing.
    val permission = rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestMultiplePermissions()) {
        if (it.values.all { granted -> granted }) editViewModel?.saveSticker(stickerView.value?.createBitmap()!!)
    }

    // With Idle as the initial value, the first run of the effect below falls into the else branch
    // and does nothing.
    val saveState = editViewModel?.savingState?.collectAsStateWithLifecycle(initialValue = SavingState.Idle)

    // The effect relaunches only when the collected saving state changes to an unequal value, so
    // an equal state emitted again does not navigate or toast twice.
    LaunchedEffect(saveState?.value) {
        when (val currentState = saveState?.value) {
            is SavingState.Success -> {
                // Navigation to MyEmoji carries the saved file path from the Success state and
                // runs inside the trailing lambda handed to showInterAndGo.
                context.showInterAndGo(
                    context.getString(R.string.save_inter),
                    editViewModel!!.isAdEnable(ConfigParam.SAVE_INTER),
                    false
                ) {
                    navController?.navigate(Destinations.MyEmoji(currentState.path))
                }
            }
            is SavingState.Error -> {
                Toast.makeText(context, currentState.error, Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(colorPrimary, Color.White, Color.White)))
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The save action gets the view model, the sticker view holder and the permission
        // launcher, so the whole save flow starts from the app bar. The back action pops the home
        // back stack.
        AppBar(
            stringResource(id = R.string.create_emoji).uppercase(),
            actions = {
                CreateEmojiSaveButton(editViewModel, stickerView, context, permission)(this)
            }
        ) {
            navController?.popBackStack()
        }

        // When the view model is absent, as in the preview, the banner flag defaults to true.
        BindCollapseBanner(
            adAllowed =
            editViewModel?.isAdEnable(ConfigParam.CREATE_EMOJI_BANNER) ?: true,
            adId = localView.context.getString(R.string.create_banner),
            position = "top"
        )

        // Weight 1f here against 0.7f for the panel below splits the leftover height about 59 to
        // 41 percent. For example, 1000 px leftover gives the canvas about 588 px and the panel
        // about 412 px.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clipToBounds(),
            contentAlignment = Alignment.Center
        ) {
            // The factory builds the StickerView with equal padding from the _40sdp dimension,
            // converted to pixels and truncated. It adds the background ImageView as a child of
            // the StickerView and returns the StickerView as the hosted view.
            AndroidView(
                factory = {
                    stickerView.value = StickerView(it).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        val padding =
                            context.resources.getDimension(com.intuit.sdp.R.dimen._40sdp)
                                .toInt()
                        setPadding(padding, padding, padding, padding)
                    }
                    bgImage.value = ImageView(it).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                    stickerView.value?.addView(bgImage.value!!)
                    stickerView.value!!
                },
                modifier = Modifier
                    .fillMaxSize()
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.7f)
                .background(GRAY.copy(alpha = .2f)),
            horizontalAlignment = Alignment.Start,
        ) {
            SelectedStickers(
                sticker = stickers?.value ?: emptyList()
            ) {
                val drawableFilename = it.stickerPath.split("file:///android_asset/").last()
                val drawable = context.drawableFromAssetFilename(drawableFilename)
                // If no drawable is resolved for the filename, the click leaves the canvas
                // unchanged.
                drawable?.let { draw ->
                    // Category 1 loads into the background image, the others add a sticker
                    if (selectedStickerCat?.value == 1) {
                        bgImage.value?.load(draw)
                    } else {
                        stickerView.value?.addSticker(DrawableSticker(draw))
                    }
                }
            }

            // With no value available, the selected category defaults to 1, the same id that
            // routes clicks to the background image above.
            StickerHeaderView(
                header = stickerCatList?.value ?: emptyList(),
                selectedCat = selectedStickerCat?.value ?: 1
            ) {
                editViewModel?.updateSelectedStickerCat(it)
            }
        }
    }
}

@Composable
fun ColumnScope.SelectedStickers(sticker: List<Stickers>, onStickerClick: (Stickers) -> Unit) {
    var state = rememberLazyGridState()
    // The grid has four fixed columns with 7.sdp gaps and 12.sdp padding. Its weight lets it take
    // the panel height left over after the category row.
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f),
        state = state,
        contentPadding = PaddingValues(12.sdp),
        verticalArrangement = Arrangement.spacedBy(7.sdp),
        horizontalArrangement = Arrangement.spacedBy(7.sdp)
    ) {
        // Keying on stickerId keeps item identity stable when the list changes. Lazy grids reject
        // duplicate keys, so every stickerId in the list must be unique.
        items(
            sticker,
            key = {
                it.stickerId
            }
        ) {
            // Each cell receives the whole list plus the position found by indexOf, which gives
            // the first equal element.
            SelectedStickerItem(sticker, onStickerClick)(this, sticker.indexOf(it))
        }
    }
}

@Composable
fun StickerHeaderView(
    header: List<Stickers>,
    selectedCat: Int,
    onStickerCatClick: (Int) -> Unit
) {
    // The category row scrolls horizontally, with 10.sdp between items and 12.sdp side padding.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth(),
        state = rememberLazyListState(),
        contentPadding = PaddingValues(horizontal = 12.sdp),
        horizontalArrangement = Arrangement.spacedBy(10.sdp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Items are keyed on groupId, so each group id must appear only once. The Int an item
        // reports is passed straight to onStickerCatClick.
        items(
            header,
            key = {
                it.groupId
            }
        ) {
            StickerHeaderItem(header, selectedCat, onStickerCatClick)(this, header.indexOf(it))
        }
    }
}

@Composable
@Preview(showSystemUi = true, showBackground = true)
private fun PreviewView() {
    CreateEmojiScreen()
}
