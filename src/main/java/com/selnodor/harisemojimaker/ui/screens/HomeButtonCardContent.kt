/*
 * Draws a home button's card body: a ConstraintLayout that fills the card holds the button's icon
 * at 80.sdp and its title on a full-width strip, black at 70% opacity, with white, semibold,
 * centred text. createRefs gives each child a reference. constrainAs then places each child with a
 * constraint lambda kept outside the class, and TitleConstraints pins the title strip to the
 * card's bottom and sides.
 */
package com.selnodor.harisemojimaker.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout

import com.selnodor.harisemojimaker.ui.theme.typography
import com.selnodor.harisemojimaker.utils.sdp

/**
 * Card content of a home button: its icon with the title on a dark strip.
 */
internal class HomeButtonCardContent(private val buttons: HomeButtons) {
    /**
     * As an operator invoke, an instance is called like a composable function, as content(scope).
     * The title also serves as the icon's content description.
     */
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val (image, text) = createRefs()
            Image(
                painter = painterResource(id = buttons.icon),
                contentDescription = buttons.title,
                modifier = Modifier
                    .size(80.sdp)
                    .constrainAs(image, IconConstraints),
            )
            // The background comes before the padding, so the dark strip covers the 5.sdp vertical
            // padding as well as the text.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Black.copy(alpha = 0.7f))
                    .padding(vertical = 5.sdp)
                    .constrainAs(text, TitleConstraints),
                text = buttons.title,
                style = typography.labelSmall.copy(
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                ),
            )
        }
    }

}

/**
 * The start and end links together with fillMaxWidth stretch the strip across the parent, and the
 * bottom link keeps it flush with the card's bottom edge.
 */
private val TitleConstraints: ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}
