/*
 * Builds a screen where the user picks two emojis from two snapping horizontal rows, sees their
 * mixed image, and saves it. The emoji list and mixing state come from AppViewModel, and the
 * saving state comes from EditViewModel. Each row's centred index is computed in a snapshotFlow
 * and collected along with both indices, the list and the view model. createEmoji turns the two
 * selected positions into a mixEmoji call, and saveEmoji passes a successful mix's url to
 * saveSticker when the permission launcher's result allows it. A successful save leads to the
 * MyEmoji destination through showInterAndGo, and a saving error shows a toast.
 */
package com.selnodor.harisemojimaker.ui.screens

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Face
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.selnodor.harisemojimaker.R
import com.selnodor.harisemojimaker.enums.ConfigParam
import com.selnodor.harisemojimaker.models.EmojiMixtureModelItem
import com.selnodor.harisemojimaker.sealdes.Destinations
import com.selnodor.harisemojimaker.ui.components.AppBar
import com.selnodor.harisemojimaker.ui.components.BindNativeAd
import com.selnodor.harisemojimaker.ui.components.showInterAndGo
import com.selnodor.harisemojimaker.ui.navs.LocalHomeNavController
import com.selnodor.harisemojimaker.ui.theme.colorPrimary
import com.selnodor.harisemojimaker.ui.theme.lightPrimaryLower
import com.selnodor.harisemojimaker.utils.sdp
import com.selnodor.harisemojimaker.viewModels.AppViewModel
import com.selnodor.harisemojimaker.viewModels.EditViewModel
import com.selnodor.harisemojimaker.viewModels.MixingState
import com.selnodor.harisemojimaker.viewModels.SavingState
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapperFlingBehavior
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior
import kotlinx.coroutines.delay
import kotlin.math.abs

@OptIn(ExperimentalSnapperApi::class)
@Composable
fun MixEmojieScreen() {
    // In edit mode, the navigation controller and both view models are left null, so the screen
    // can render without them. Every later use goes through a safe call, with defaults where a
    // value is needed.
    val view = LocalView.current
    val navController =
        if (!view.isInEditMode) LocalHomeNavController.current else null

    val ctx = LocalContext.current
    val emojiVm: AppViewModel? = if (!view.isInEditMode) hiltViewModel() else null
    val editVm: EditViewModel? = if (!view.isInEditMode) hiltViewModel() else null

    // Both states are null in edit mode, and the rows then fall back to an empty list.
    val emojiList = emojiVm?.emojis?.collectAsStateWithLifecycle()
    val mixState = emojiVm?.mixer?.collectAsStateWithLifecycle()

    // The remember block is keyed on the current mixing value, so the derived flag is rebuilt on
    // each change. It is true only while the mixer is in MixingState.Loading.
    val isLoading by remember(mixState?.value) {
        derivedStateOf {
            mixState?.value is MixingState.Loading
        }
    }

    val left = rememberLazyListState()
    val right = rememberLazyListState()
    // These hold the index of the item nearest the centre of each row. They start at 0 and are
    // updated only by the selection collectors.
    val leftIdx = remember { mutableIntStateOf(0) }
    val rightIdx = remember { mutableIntStateOf(0) }
    val leftFv = rememberSnapperFlingBehavior(lazyListState = left)
    val rightFv = rememberSnapperFlingBehavior(lazyListState = right)

    // Track the item closest to the centre of each row
    LaunchedEffect(leftFv) {
        snapshotFlow {
            // The centre is half the viewport's end offset. The visible item whose midpoint is
            // nearest that centre wins. For example, with an end offset of 1000 the centre is 500.
            // An item at offset 300 with size 100 is 150 away, while one at offset 450 with size
            // 100 is 0 away and is chosen. If no items are visible, null is emitted.
            val centre = left.layoutInfo.viewportEndOffset / 2
            left.layoutInfo.visibleItemsInfo.minByOrNull {
                abs(centre - (it.offset + it.size / 2))
            }?.index
        }.collect(LeftEmojiSelectionCollector(leftIdx, emojiList, rightIdx, emojiVm))
    }

    LaunchedEffect(rightFv) {
        snapshotFlow {
            val centre = right.layoutInfo.viewportEndOffset / 2
            right.layoutInfo.visibleItemsInfo.minByOrNull {
                abs(centre - (it.offset + it.size / 2))
            }?.index
        }.collect(RightEmojiSelectionCollector(rightIdx, emojiList, leftIdx, emojiVm))
    }

    // Runs once per entry into the composition to request the emoji list.
    LaunchedEffect(true) {
        emojiVm?.loadEmojis()
    }

    // This re-runs whenever the list changes, and a newer list cancels a scroll still in progress.
    // Each row is sent to a random index after a 400 ms pause. The resulting centred items then
    // flow through the selection collectors.
    LaunchedEffect(emojiList?.value) {
        if (!emojiList?.value.isNullOrEmpty()) {
            delay(400)
            // The non-null assertion holds because the list was just checked to be non-empty.
            left.animateScrollToItem(emojiList!!.value.indices.random())
            delay(400)
            right.animateScrollToItem(emojiList.value.indices.random())
        }
    }

    val storageLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { perms ->
        if (perms.isEmpty() || perms.values.all { it }) saveEmoji(mixState, editVm)
    }

    // Idle is used as the initial value, so nothing happens before the first real saving state
    // arrives.
    val savingState = editVm?.savingState?.collectAsStateWithLifecycle(initialValue = SavingState.Idle)
    // This is keyed on the state value, so each distinct saving result is handled once.
    LaunchedEffect(savingState?.value) {
        when (val st = savingState?.value) {
            is SavingState.Success -> {
                ctx.showInterAndGo(
                    ctx.getString(R.string.save_mix_inter),
                    emojiVm?.isAdEnable(ConfigParam.MIX_INTER) ?: true,
                    false
                ) {
                    // The saved file path from the success state becomes the argument of the
                    // MyEmoji destination.
                    navController?.navigate(Destinations.MyEmoji(st.path))
                }
            }
            is SavingState.Error -> Toast.makeText(ctx, st.error, Toast.LENGTH_SHORT).show()
            else -> Unit
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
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
            stringResource(R.string.mix_emoji).uppercase(),
            actions = {
                MixEmojiSaveButton(view, storageLauncher, mixState, editVm)(this)
            },
            onNavigationClick = { navController?.popBackStack() }
        )

        Box(
            Modifier
                .padding(top = 50.sdp)
                .size(120.sdp), contentAlignment = Alignment.Center
        ) {
            // Swaps between the spinner and the result image with a spring scale-in and scale-out
            // whenever the loading flag flips.
            AnimatedContent(
                isLoading, Modifier.fillMaxSize(),
                transitionSpec = {
                    ContentTransform(
                        scaleIn(spring()),
                        scaleOut(spring())
                    )
                },
                label = ""
            ) { target ->
                if (target) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(30.sdp).align(Alignment.Center)
                    )
                } else {
                    // A successful mix shows its url, and an error shows the warning drawable. Any
                    // other state gives the image no data.
                    val data: Any? = when(val mix = mixState?.value){
                        is MixingState.Success -> mix.url
                        is MixingState.Error -> R.drawable.baseline_warning_amber_24

                        else -> null
                    }
                    AsyncImage(data, contentDescription = "asdin", modifier = Modifier.fillMaxSize())
                }
            }
        }

        Column(
            Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Both rows show the same list, so each side can select any emoji.
            EmojiRow(left, leftFv, emojiList?.value ?: emptyList())
            EmojiRow(right, rightFv, emojiList?.value ?: emptyList())

        }
        // The weighted spacer takes the leftover height, which pins the native ad to the bottom of
        // the column.
        Spacer(Modifier.weight(1f))
        BindNativeAd(
            adAllowed = emojiVm?.isAdEnable(ConfigParam.MIX_BANNER) ?: true,
            adId = view.context.getString(R.string.nativeId)
        )
    }
}

/**
 * Reads the items at both selected indices and calls mixEmoji only when both have a non-empty
 * unicode and the left item has a date. Only the left item's date is passed. A null list or view
 * model makes the function do nothing.
 */
internal fun createEmoji(
    emojiList: State<List<EmojiMixtureModelItem>?>?,
    leftSelection: MutableIntState,
    rightSelection: MutableIntState,
    vm: AppViewModel?
) {
    val item = emojiList?.value?.get(leftSelection.intValue) ?: return
    val item2 = emojiList?.value?.get(rightSelection.intValue) ?: return
    if (item.emojiUnicode.isNullOrEmpty()) {
        return
    }
    if (item2.emojiUnicode.isNullOrEmpty()) {
        return
    }
    val date = item.date ?: return
    vm?.mixEmoji(item.emojiUnicode!!, item2.emojiUnicode!!, date)
}

/**
 * Only a MixingState.Success is saved, using its url. Loading, error or null states are ignored.
 */
internal fun saveEmoji(mixState: State<MixingState>?, editVm: EditViewModel?) {
    when (val img = mixState?.value) {
        is MixingState.Success -> {
            editVm?.saveSticker(img.url)
        }

        else -> {}
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalSnapperApi::class)
@Composable
private fun EmojiRow(listState: LazyListState, flingBehavior: SnapperFlingBehavior, emojis: List<EmojiMixtureModelItem>) {
    val ctx = LocalContext.current
    LazyRow(
        Modifier
            .fillMaxWidth()
            .sizeIn(minHeight = 50.sdp)
            .wrapContentHeight(),
        listState,
        reverseLayout = false,
        horizontalArrangement = Arrangement.spacedBy(12.sdp),
        verticalAlignment = Alignment.CenterVertically,
        flingBehavior = flingBehavior
    ) {

        // Each item's hashCode is its lazy key. Keys must therefore be distinct across the list so
        // items keep their identity and placement animation when the list changes.
        itemsIndexed(emojis, key = { _, item -> item.hashCode() }) { _, item ->
            Box(
                Modifier
                    .sizeIn(maxWidth = 50.sdp, maxHeight = 50.sdp).clip(shape = RoundedCornerShape(100)).background(
                        Brush.radialGradient(listOf(lightPrimaryLower,getEmojiColors(item.date, ctx).toColor)),
                        shape = RoundedCornerShape(100)
                    )
                    .animateItemPlacement(),
                contentAlignment = Alignment.BottomCenter
            ) {
                // The emoji file is loaded asynchronously, and the face icon shows until it
                // arrives.
                AsyncImage(
                    item.emojiFile,
                    "",
                    Modifier
                        .fillMaxWidth(),
                    placeholder = rememberVectorPainter(Icons.Default.Face)
                )
            }

        }
    }
}

// Background colour of an emoji's bubble: emojis of the same date share one of the app's light colours
private fun getEmojiColors(date: String?, context: Context): Int {
    val colors = listOf(R.color.blueLight, R.color.greenTealLight, R.color.orangeLight, R.color.purpleLight, R.color.redLight)
    // floorMod keeps the index in 0 to 4 even for a negative hash. For example, a hash of -7 gives
    // 3, which is purpleLight. A null date hashes to 0, which gives blueLight.
    return ContextCompat.getColor(context, colors[Math.floorMod(date.hashCode(), colors.size)])
}

/**
 * The Int is read as a packed ARGB colour, as ContextCompat.getColor returns it.
 */
private val Int.toColor: Color
    get() = Color(this)

/**
 * Renders the full screen. Inside an edit-mode view, the null view-model branches apply and both
 * rows are empty.
 */
@Composable
private fun PreviewView() {
    MixEmojieScreen()
}
