/*
 * Shows a language picker: a title, a scrollable list of seven fixed languages whose rows share
 * one selection state, a Done button, and a native ad box at the bottom. The selection starts from
 * the view model's stored language. Tapping rows only changes that local selection. Pressing Done
 * stores the choice, applies the locale through MainActivity, and then navigates: to the privacy
 * screen on first run, otherwise to a fresh Home. In previews no view model or nav controller is
 * obtained, so every call that goes through them does nothing.
 */
package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selnodor.harisemojimaker.R
import com.selnodor.harisemojimaker.activities.MainActivity
import com.selnodor.harisemojimaker.ads.enums.EnumAdType
import com.selnodor.harisemojimaker.enums.ConfigParam
import com.selnodor.harisemojimaker.models.LanguageModel
import com.selnodor.harisemojimaker.sealdes.Destinations
import com.selnodor.harisemojimaker.ui.components.BindNativeAd
import com.selnodor.harisemojimaker.ui.navs.LocalHomeNavController
import com.selnodor.harisemojimaker.ui.theme.ColorPrimary
import com.selnodor.harisemojimaker.ui.theme.GRAY
import com.selnodor.harisemojimaker.ui.theme.typography
import com.selnodor.harisemojimaker.utils.sdp
import com.selnodor.harisemojimaker.utils.textSdp
import com.selnodor.harisemojimaker.viewModels.AppViewModel

@Composable
fun LanguageScreen() {
    val view = LocalView.current
    // No navigation or view model in edit mode (previews)
    val isPreview = view.isInEditMode
    val nav = if (isPreview) null else LocalHomeNavController.current

    val vm = if (isPreview) null else hiltViewModel<AppViewModel>()
    // Both states are null in preview, so the first-run check below is then false and the Home
    // branch is taken, where the null nav skips navigation.
    val isFirstState = vm?.isFirst?.collectAsStateWithLifecycle()
    val languageState = vm?.selectedLanguage?.collectAsStateWithLifecycle()

    // Keyed on the stored language, so the local selection is rebuilt whenever the view model
    // emits a new value. Row taps change only this state until Done is pressed.
    val selectLanguageState = remember(languageState?.value) {
        mutableStateOf(languageState?.value)
    }

    // Remembered without keys, so the list is built once and keeps the same order across
    // recompositions.
    val items = remember {
        listOf(
            LanguageModel("English", "en", R.drawable.flg_en),
            LanguageModel("Arabic", "ar", R.drawable.flg_ar),
            LanguageModel("Chinese", "zh", R.drawable.flg_zh),
            LanguageModel("German", "de", R.drawable.flg_de),
            LanguageModel("Hindi", "hi", R.drawable.flg_hi),
            LanguageModel("Portuguese", "pt", R.drawable.flg_pt),
            LanguageModel("Russian", "ru", R.drawable.flg_ru)
        )
    }

    Column(
        Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .padding(12.sdp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.select_language),
            style = typography.labelLarge.copy(
                fontSize = 18.textSdp,
                fontWeight = FontWeight.Bold
            )
        )

        // The weight lets this grey panel take the height left over after the title and the ad
        // box.
        Column(
            modifier = Modifier
                .padding(top = 20.sdp)
                .fillMaxWidth()
                .weight(1f)
                .background(GRAY)
                .padding(bottom = 12.sdp),
            verticalArrangement = Arrangement.spacedBy(10.sdp),
            horizontalAlignment = Alignment.Start
        ) {
            // Weighted inside the panel so the list scrolls within the remaining height and the
            // Done button below stays on screen.
            LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
                items(items.size) {
                    // LanguageItemContent returns a lambda that is called with this LazyItemScope
                    // and the row index. Every row gets the same list and the same shared
                    // selection state.
                    LanguageItemContent(
                        items = items,
                        selectedLanguage = selectLanguageState
                    ).invoke(this, it)
                }
            }

            // Order on click: store the language, apply its locale code, then navigate.
            Button(
                onClick = {
                    vm?.updateLanguage(selectLanguageState.value!!)
                    MainActivity.setLocale(view.context, selectLanguageState.value?.langCode!!)
                    if (isFirstState?.value == true) {
                        // First run goes forward to the privacy screen, and the language screen
                        // stays on the back stack.
                        nav?.navigate(Destinations.PrivacyScreen)
                    } else {
                        // With popUpTo Home inclusive, any existing Home entry and everything
                        // above it are removed, so only one Home remains after navigating.
                        nav?.navigate(Destinations.Home) {
                            popUpTo(Destinations.Home) { inclusive = true }
                        }
                    }

                },
                colors = ButtonDefaults.buttonColors(containerColor = ColorPrimary),
                modifier = Modifier
                    .padding(horizontal = 12.sdp)
                    .fillMaxWidth(),
                content = { Text(stringResource(R.string.done)) }
            )
        }
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart){
            // Falls back to true when there is no view model, as in previews, so the ad slot is
            // still laid out.
            val available = vm?.isAdEnable(ConfigParam.LANG_AD) ?: true
            BindNativeAd(Modifier, EnumAdType.Large, available, stringResource(R.string.lang_native))
        }

    }

}

@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun LanguagePreview() {
    LanguageScreen()
}
