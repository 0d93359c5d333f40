/*
 * Renders one lazy-grid cell of the home screen. The entry at the given index becomes a white
 * rounded card. Its click goes to a HomeButtonClick built from the held view, view model, nav
 * controller and that entry, and its body is drawn by HomeButtonCardContent. The list and these
 * dependencies are captured once, and invoke is then called for each index.
 */
package com.selnodor.harisemojimaker.ui.screens

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import com.selnodor.harisemojimaker.utils.sdp
import com.selnodor.harisemojimaker.viewModels.AppViewModel

internal class HomeButtonItem(
    private val items: List<Any>,
    private val localView: View,
    private val viewModel: AppViewModel,
    private val navController: NavController?
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // Entries must be HomeButtons and the index must be within the list, or the cast or lookup
        // throws.
        val item = items[index] as HomeButtons
        Box(
            contentAlignment = Alignment.Center
        ) {
            // Two unclipped shadows in the entry's color are stacked on the card: first a 10.sdp
            // one with its color copied to 0.4 alpha, then a 5.sdp one at full alpha, both sharing
            // the card's 15.sdp corner shape.
            Card(
                onClick = HomeButtonClick(
                    localView,
                    viewModel,
                    navController,
                    item
                ),
                shape = RoundedCornerShape(15.sdp),
                colors = CardDefaults.cardColors(
                    containerColor = Color.White
                ),
                content = {
                    HomeButtonCardContent(
                        item
                    )(this)
                }, modifier = Modifier
                    .height(160.sdp)
                    .shadow(
                        elevation = 10.sdp,
                        shape = RoundedCornerShape(15.sdp),
                        clip = false,
                        ambientColor = Color(item.colorCode).copy(0.4f),
                        spotColor = Color(item.colorCode).copy(0.4f)
                    )
                    .shadow(
                        elevation = 5.sdp,
                        shape = RoundedCornerShape(15.sdp),
                        clip = false,
                        ambientColor = Color(item.colorCode),
                        spotColor = Color(item.colorCode)
                    )
            )
        }
    }
}
