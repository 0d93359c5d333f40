/*
 * Settings screen built with Compose: a gradient column with an app bar, a scrolling list of four
 * option cards and a native ad slot at the bottom. Navigation and the view model are fetched only
 * outside the layout preview; in preview both stay null and every use goes through safe calls.
 * Tapping a card passes its model to onSettingsClick, which picks the action by the card's icon
 * resource.
 */
package com.selnodor.harisemojimaker.ui.screens

import android.content.Context
import android.content.Intent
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.selnodor.harisemojimaker.R
import com.selnodor.harisemojimaker.enums.ConfigParam
import com.selnodor.harisemojimaker.sealdes.Destinations
import com.selnodor.harisemojimaker.ui.components.AppBar
import com.selnodor.harisemojimaker.ui.components.BindNativeAd
import com.selnodor.harisemojimaker.ui.navs.LocalHomeNavController
import com.selnodor.harisemojimaker.ui.theme.cardBg
import com.selnodor.harisemojimaker.ui.theme.colorPrimary
import com.selnodor.harisemojimaker.ui.theme.typography
import com.selnodor.harisemojimaker.utils.sdp
import com.selnodor.harisemojimaker.viewModels.AppViewModel

@Composable
fun SettingsScreen() {
    val view = LocalView.current
    // isInEditMode is true in the Android Studio preview, where there is no nav host or Hilt graph
    // to fetch from.
    val isPreview = view.isInEditMode
    val nav: NavController? = if (isPreview) null else LocalHomeNavController.current
    val viewModel: AppViewModel? = if (isPreview) null else hiltViewModel()

    // remember keeps the list across recompositions. The titles are read once from the view's
    // context, so they change only when the screen is composed anew.
    val items = remember {
        listOf(
            SettingsModel(1, view.context.getString(R.string.change_language), R.drawable.ic_languages),
            SettingsModel(2, view.context.getString(R.string.premium_upgrade), R.drawable.ic_premium),
            SettingsModel(3, view.context.getString(R.string.share_app), R.drawable.ic_share),
            SettingsModel(4, view.context.getString(R.string.privacy_policy), R.drawable.ic_privacy)
        )
    }

    // Three evenly spaced stops: colorPrimary at the top fades to white by the middle, and white
    // fills the rest.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(colorPrimary, Color.White, Color.White)
                )
            )
            .systemBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppBar(
            title = stringResource(R.string.settings).uppercase(),
            onNavigationClick = { nav?.popBackStack() }
        )
        // weight(1f) gives the list all the height left by the app bar and the ad, which keeps the
        // ad at the bottom.
        LazyColumn(
            Modifier.fillMaxWidth().weight(1f),
            contentPadding = PaddingValues(12.sdp),
            verticalArrangement = Arrangement.spacedBy(10.sdp)
        ) {
            // Items are keyed by id, so each of the four ids must be unique.
            items(items, key = { it.id }) { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.sdp))
                        .background(cardBg)
                        .clickable { onSettingsClick(item, nav, view.context) }
                        .padding(12.sdp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.sdp)
                ) {
                    Image(
                        painter = painterResource(item.icon),
                        contentDescription = "",
                        modifier = Modifier.size(24.sdp)
                    )
                    Text(
                        text = item.title,
                        style = typography.labelMedium.copy(fontWeight = FontWeight.SemiBold)
                    )
                }
            }
        }
        // The view model is null only in preview, where != false makes the slot allowed. Otherwise
        // the ad is hidden only when isAdEnable returns false.
        BindNativeAd(
            adAllowed = viewModel?.isAdEnable(ConfigParam.SETTINGS_NATIVE) != false,
            adId = stringResource(R.string.nativeId)
        )
    }
}

// Each entry opens what its name says; share sends the app's store link
private fun onSettingsClick(item: SettingsModel, nav: NavController?, context: Context) {
    // The action is chosen by the icon, not the id. Two entries with the same icon would act
    // alike, and an icon not listed here does nothing.
    when (item.icon) {
        R.drawable.ic_languages -> nav?.navigate(Destinations.LanguageScreen)
        R.drawable.ic_premium -> nav?.navigate(Destinations.Premium)
        R.drawable.ic_privacy -> nav?.navigate(Destinations.PrivacyScreen)
        R.drawable.ic_share -> {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=${context.packageName}"
                )
            }
            // createChooser shows the app picker every time, even when the user has set a default
            // app for text/plain.
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_app)))
        }
    }
}
