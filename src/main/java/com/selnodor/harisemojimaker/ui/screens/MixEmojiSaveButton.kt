/*
 * Draws a Done icon button, placed at the centre-end of the surrounding Box, which saves the mixed
 * emoji. On API 33 and above it calls saveEmoji directly. On older versions it first checks
 * WRITE_EXTERNAL_STORAGE. If that permission is granted it saves; if not, it asks for the
 * permission through the launcher. mixEmoji and editViewModel are passed to saveEmoji unchanged,
 * even when they are null.
 */
package com.selnodor.harisemojimaker.ui.screens

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import com.selnodor.harisemojimaker.viewModels.EditViewModel
import com.selnodor.harisemojimaker.viewModels.MixingState

class MixEmojiSaveButton(val view: View,val launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,val mixEmoji: State<MixingState>?,val editViewModel: EditViewModel?):
    @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(appBarScope: BoxScope) {
        IconButton(
            onClick = { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                saveEmoji(mixEmoji,editViewModel)
            } else {
                when(ContextCompat.checkSelfPermission(
                    view.context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )){
                    PackageManager.PERMISSION_GRANTED -> {
                        saveEmoji(mixEmoji,editViewModel)
                    }
                    else ->{
                        // When the permission is missing, this click only starts the request and
                        // does not save anything itself.
                        launcher.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    }
                }
            } },
            modifier = with(appBarScope) { Modifier.align(Alignment.CenterEnd) },
            content = {
                Icon(imageVector = Icons.Default.Done, contentDescription = null)
            },
        )
    }
}
