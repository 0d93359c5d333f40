/*
 * Shows an animated splash screen and then leaves it. A logo bounces in, shrinks away, is swapped
 * for a second image and bounces back. Meanwhile a progress bar fills in tenths. After a fixed
 * four-second wait, showOpenInter is called with an ad flag, and its callback navigates on. Three
 * LaunchedEffects drive all of this: one starts the animation and schedules the exit, one steps
 * animationCount once a second, and one relaunches itself on each progress change.
 */
package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.EaseOutBounce
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selnodor.harisemojimaker.R
import com.selnodor.harisemojimaker.enums.ConfigParam
import com.selnodor.harisemojimaker.sealdes.Destinations
import com.selnodor.harisemojimaker.ui.components.showOpenInter
import com.selnodor.harisemojimaker.ui.navs.LocalHomeNavController
import com.selnodor.harisemojimaker.ui.theme.colorPrimary
import com.selnodor.harisemojimaker.ui.theme.typography
import com.selnodor.harisemojimaker.utils.sdp
import com.selnodor.harisemojimaker.utils.textSdp
import com.selnodor.harisemojimaker.viewModels.AppViewModel
import kotlinx.coroutines.delay

@Composable
fun SplashScreen() {
    val view = LocalView.current

    // In edit mode no nav controller or Hilt view model is looked up, so nav, appViewModel,
    // isFirst and adValue stay null and the fallbacks further down apply.
    val nav = if (view.isInEditMode) null else LocalHomeNavController.current

    val appViewModel: AppViewModel? = if (view.isInEditMode) null else hiltViewModel()
    val isFirst = appViewModel?.isFirst?.collectAsStateWithLifecycle()

    // Animation phase: 0 is idle at scale 0, 1 grows, 3 shrinks, 2 grows again; once at 2 nothing
    // moves it further.
    val animationCount = remember { mutableIntStateOf(0) }

    // Keyed on the view model so the splash ad flag is read once per instance rather than on every
    // recomposition.
    val adValue = remember(appViewModel) {
        appViewModel?.isAdEnable(ConfigParam.SPLASH_AD)
    }

    var imageId by remember {
        mutableIntStateOf(R.drawable.img_one)
    }

    // The constant key runs this once per entry into composition. Setting the count to 1 starts
    // the first bounce at once. After 4000 ms the ad call runs, and a null adValue falls back to
    // true.
    LaunchedEffect(true) {
        animationCount.intValue = 1
        delay(4000)

        view.context.showOpenInter(adValue ?: true, "open") {
            // isFirst is read inside the callback, so its latest value decides the destination;
            // with no state it counts as false and leads to Home.
            val isFirstValue = isFirst?.value ?: false
            nav?.navigate(if (isFirstValue) Destinations.LanguageScreen else Destinations.Home) {
                // Removing Splash itself from the back stack keeps Back from returning to this
                // screen.
                popUpTo(Destinations.Splash) { inclusive = true }
            }
        }
    }

    // Phases 1 and 2 target full size, while phases 0 and 3 target zero.
    val animTarget = when (animationCount.intValue) {
        1, 2 -> 1f
        else -> 0f
    }
    // At 600 ms each tween ends before the next 1000 ms phase step, so every grow or shrink
    // completes.
    val bounceAnimSpec: AnimationSpec<Float> = tween(600, easing = EaseOutBounce)
    val scaleAnimation by animateFloatAsState(
        targetValue = animTarget,
        animationSpec = bounceAnimSpec,
        label = "scaleAnimation",
        finishedListener = {
            if (animationCount.intValue == 3 && it == 0.0f) {
                // The image is swapped only when the shrink phase (count 3) has fully reached 0.
                // The change therefore happens while the logo is invisible, and the new image is
                // the one that grows back in phase 2.
                imageId = R.drawable.img_second
            }
        }
    )

    // Relaunched on every count change, which cancels any pending delay. Trace: t=0 count 1, t≈1 s
    // becomes 3, t≈2 s becomes 2, and 2 has no branch, so it stops. The first run with key 0 is
    // cancelled as soon as the count becomes 1.
    LaunchedEffect(animationCount.intValue) {
        delay(1000)
        when (animationCount.intValue) {
            1 -> animationCount.intValue = 3
            3 -> animationCount.intValue = 2
        }
    }

    val progressBar = remember {
        mutableFloatStateOf(0.0f)
    }
    // Keyed on its own value, so each increment relaunches the effect. At 0.1 every 300 ms it
    // takes about ten steps, roughly 3 s, before the value reaches 1.0 and the loop stops, which
    // is earlier than the 4 s exit.
    LaunchedEffect(progressBar.floatValue) {
        if (progressBar.floatValue < 1.0f) {
            delay(300)
            progressBar.floatValue += 0.1f
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .padding(12.sdp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The image is centred by linking all four sides, the title hangs below the image, and
            // the bottom section is pinned to the parent's bottom.
            val (imgRef, textRef, bottomSection) = createRefs()
            Image(
                painter = painterResource(id = imageId),
                contentDescription = "",
                modifier = Modifier
                    .size(200.sdp)
                    .scale(scaleAnimation)
                    .constrainAs(imgRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }

            )
            Text(
                stringResource(R.string.emoji_maker).uppercase(),
                modifier = Modifier.constrainAs(textRef){
                    top.linkTo(imgRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                style = typography.labelLarge.copy(
                    fontSize = 20.textSdp,
                    fontWeight = FontWeight.Black,
                    shadow = Shadow(
                        color = Color.Black.copy(alpha = 0.2f),
                        offset = Offset(0f, 7f), blurRadius = 1f
                    )
                ),

            )


            Column(
                modifier = Modifier
                    .padding(horizontal = 12.sdp)
                    .constrainAs(bottomSection) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(20.sdp),
            ) {

                // A zero gap and an empty stop indicator draw a plain continuous bar.
                LinearProgressIndicator(
                    progress = {
                        progressBar.floatValue
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(10.sdp),
                    color = colorPrimary,
                    trackColor = Color.LightGray,
                    gapSize = 0.dp,
                    drawStopIndicator = {},
                )
                Text(
                    text = stringResource(id = R.string.this_action_may_contains_ads),
                    style = typography.labelSmall.copy(fontWeight = FontWeight.Medium)
                )

            }
        }

    }
}

@Preview(
    showBackground = true,
    showSystemUi = true
)
@Composable
private fun SplashPreview() {
    // Rendered in edit mode, so SplashScreen takes its null paths for navigation and the view
    // model.
    SplashScreen()
}
