/*
 * Draws the home screen: a header with the app title and two round icon buttons, a two-column grid
 * of three feature buttons, and a collapsible banner at the bottom. Each button navigates through
 * the home nav controller. The header title and the feature buttons share one view model with the
 * banner, and the crown icon pulses through an endless scale animation.
 */
package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.selnodor.harisemojimaker.R
import com.selnodor.harisemojimaker.enums.ConfigParam
import com.selnodor.harisemojimaker.sealdes.Destinations
import com.selnodor.harisemojimaker.ui.components.BindCollapseBanner
import com.selnodor.harisemojimaker.ui.navs.LocalHomeNavController
import com.selnodor.harisemojimaker.ui.theme.colorPrimary
import com.selnodor.harisemojimaker.ui.theme.typography
import com.selnodor.harisemojimaker.utils.sdp
import com.selnodor.harisemojimaker.utils.textSdp
import com.selnodor.harisemojimaker.viewModels.AppViewModel

@Composable
fun HomeScreen() {
    val view = LocalView.current
    val context = LocalContext.current
    val viewModel: AppViewModel = hiltViewModel()
    // In edit mode, such as a preview, no controller is read. Every click below uses a safe call,
    // so taps then do nothing instead of failing.
    val navController =
        if (view.isInEditMode) null else LocalHomeNavController.current
    // Kept across recompositions with no keys. The titles are read once from the view's context
    // when this list is first built, not through stringResource.
    val homeButtons = remember {
        listOf(
            HomeButtons(
                route = Destinations.CreateEmoji,
                title = view.context.getString(R.string.create_emoji),
                icon = R.drawable.img_create_emojie,
                colorCode = 1096944649220L
            ),
            HomeButtons(
                route = Destinations.CreateMixEmoji,
                title = view.context.getString(R.string.create_mix_emoji),
                icon = R.drawable.img_mix_emoji,
                colorCode = 1096944689924L
            ),
            HomeButtons(
                route = Destinations.MyEmoji(null),
                title = view.context.getString(R.string.my_emojis),
                icon = R.drawable.img_my_emojie,
                colorCode = 1096944648657L
            )
        )
    }
    val infiniteTransition = rememberInfiniteTransition(label = "infinite_transition")
    // The scale runs 1 → 1.5 over 1000 ms and then reverses back to 1, forever. It drives only the
    // crown icon.
    val targetScale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.5f,
        animationSpec = infiniteRepeatable(tween(1000), RepeatMode.Reverse), label = ""
    )
    // The gradient runs from colorPrimary at the top to white across the lower two thirds.
    // systemBarsPadding keeps the content clear of the status and navigation bars.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(colorPrimary, Color.White, Color.White)
                )
            )
            .systemBarsPadding()
            .padding(vertical = 12.sdp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.sdp)
        ) {
            // weight(1f) lets the title take all the free width, which pushes both icons to the
            // end of the row.
            Text(
                text = stringResource(id = R.string.emoji_maker).uppercase(),
                modifier = Modifier.weight(1f),
                style = typography.labelLarge.copy(
                    color = Color.White,
                    fontSize = 18.textSdp,
                    fontWeight = FontWeight.Bold
                )
            )
            // scale comes after size, so the pulse grows the drawing without changing layout
            // space. clip comes before clickable, so the ripple stays circular. The trailing
            // padding insets the image within its 20.sdp touch target.
            Image(
                painter = painterResource(id = R.drawable.ic_crown),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 7.sdp)
                    .size(20.sdp)
                    .scale(targetScale)
                    .clip(CircleShape)
                    .clickable {
                        navController?.navigate(Destinations.Premium)
                    }
                    .padding(2.sdp)
            )
            Image(
                painter = painterResource(id = R.drawable.ic_menu),
                contentDescription = "",
                modifier = Modifier
                    .size(20.sdp)
                    .clip(CircleShape)
                    .clickable {
                        navController?.navigate(Destinations.Settings)
                    }
                    .padding(2.sdp)
            )
        }
        // weight(1f) gives the grid all the height left between the header and the banner. With
        // two fixed columns and three buttons, the third sits alone on a second row.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .padding(top = 10.sdp)
                .fillMaxWidth()
                .weight(1f),
            contentPadding = PaddingValues(12.sdp),
            horizontalArrangement = Arrangement.spacedBy(10.sdp),
            verticalArrangement = Arrangement.spacedBy(10.sdp)
        ) {
            // Lazy grid keys must be unique, so no two buttons may share a route string.
            // HomeButtonItem returns a function that is called here with the grid item scope and
            // the index.
            items(homeButtons.size, key = { homeButtons[it].route.toString() }) { index ->
                HomeButtonItem(
                    items = homeButtons,
                    localView = view,
                    viewModel = viewModel,
                    navController = navController
                )(this, index)
            }
        }
        // Whether the banner is allowed comes from the view model's check for the HOME_COLLAPS
        // flag. The ad unit id comes from a string resource.
        BindCollapseBanner(
            adAllowed = viewModel.isAdEnable(ConfigParam.HOME_COLLAPS),
            adId = context.getString(R.string.home_collaps_banner)
        )
    }
}

@Preview
@Composable
private fun HomePreview() {
    // This renders in edit mode, so navigation is skipped as set up in HomeScreen.
    HomeScreen()
}
