/*
 * Holds shared composable lambdas used as fixed UI pieces: an empty box body, a back arrow image
 * and a radio selection dot. Each is a value on one object, so callers pass the same lambda
 * instance on every use.
 */
package com.selnodor.harisemojimaker.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.selnodor.harisemojimaker.R
import com.selnodor.harisemojimaker.ui.theme.colorPrimary

/**
 * The indicator lambda runs inside AnimatedVisibility content and draws a primary-coloured circle
 * filling its parent, inset 3dp per side. The back icon leaves contentDescription empty.
 */
internal object ComposableSingletons {
  // Empty box content
  internal val emptyBoxContent: @Composable BoxScope.() -> Unit = {
  }

  // Back arrow icon
  internal val backIcon: @Composable () -> Unit = {
      Image(
          painter = painterResource(R.drawable.ic_back),
          contentDescription = ""
      )
  }

  // Filled circle indicator
  internal val radioIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize().padding(3.dp).background(colorPrimary, CircleShape)
    )
  }
}
