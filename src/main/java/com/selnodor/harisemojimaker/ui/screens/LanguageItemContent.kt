/*
 * Draws one row of a lazy language list: the model's flag drawable and language name. The row is
 * highlighted with colorPrimary and white text while the shared selectedLanguage state equals the
 * row's model. Tapping the row writes that model into the state through LanguageSelectAction.
 * Every row reads selectedLanguage.value while composing, so a change recomposes them and the
 * highlight moves to the tapped row. The comparison uses ==, so any rows whose models are equal
 * highlight together.
 */
package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.selnodor.harisemojimaker.models.LanguageModel
import com.selnodor.harisemojimaker.ui.theme.colorPrimary
import com.selnodor.harisemojimaker.ui.theme.colorText
import com.selnodor.harisemojimaker.ui.theme.typography
import com.selnodor.harisemojimaker.utils.sdp

internal class LanguageItemContent(
    private val items: List<LanguageModel>,
    private val selectedLanguage: MutableState<LanguageModel?>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val model = items[index]
        // Keyed on the state object and the model, so the same click action is kept across
        // recompositions and rebuilt only when either key changes.
        val onSelect = remember(selectedLanguage, model) {
            LanguageSelectAction(
                selectedLanguage,
                model
            )
        }
        // clickable and background come before padding, so both the tap target and the highlight
        // cover the padded area as well as the content.
        Row(
            modifier = Modifier.fillMaxWidth()
                .clickable(onClick = onSelect)
                .background(
                    color = if (selectedLanguage.value == model) colorPrimary else Color.Transparent
                )
                .padding(vertical = 10.sdp, horizontal = 12.sdp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.sdp)
        ) {
            Image(
                painter = painterResource(model.flag),
                contentDescription = "",
                modifier = Modifier.size(30.sdp)
            )
            // weight(1f) gives the name all width left after the 30.sdp flag and the 10.sdp
            // spacing.
            Text(
                text = model.language,
                modifier = Modifier.weight(1f),
                style = typography.labelSmall.copy(
                    color = if (selectedLanguage.value == model) Color.White else colorText,
                    fontWeight = FontWeight.SemiBold
                )
            )
        }
    }
}
