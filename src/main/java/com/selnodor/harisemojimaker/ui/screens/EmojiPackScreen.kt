/*
 * Draws the emoji pack screen as a full-size column with a vertical gradient from colorPrimary to
 * white, padded clear of the system bars, holding an app bar whose back action pops the home
 * navigation stack. In the editor preview, the navigation controller and view model are left null
 * so the screen can render without a nav host or Hilt.
 */
package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.selnodor.harisemojimaker.R
import com.selnodor.harisemojimaker.ui.components.AppBar
import com.selnodor.harisemojimaker.ui.navs.LocalHomeNavController
import com.selnodor.harisemojimaker.ui.theme.colorPrimary
import com.selnodor.harisemojimaker.viewModels.AppViewModel

@Composable
fun EmojiPackScreen() {
    // isInEditMode is true only in the layout preview, and it decides below whether the real
    // navigation and view model are fetched.
    val isPreview = LocalView.current.isInEditMode
    val appNav: NavController? = when {
        isPreview-> null
        else-> LocalHomeNavController.current
    }
    // hiltViewModel is skipped in the preview because it needs a Hilt-backed owner.
    val viewModel: AppViewModel? = if (isPreview) null else hiltViewModel<AppViewModel>()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(colorPrimary, Color.White, Color.White),
                )
            )
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppBar(
            title = stringResource(R.string.emoji_packs).uppercase(),
            onNavigationClick = { appNav?.popBackStack() },
        )
    }
}


@Preview
@Composable
private fun PreviewView() {
    EmojiPackScreen()
}
