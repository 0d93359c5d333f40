/*
 * A save icon button for a top app bar, written as a composable function object that takes the
 * bar's BoxScope and pins itself to the center-end. On click it renders the current StickerView to
 * a bitmap and passes it to the view model's saveSticker. Below Android 13 it first checks the
 * write-storage permission and, if that is missing, launches the supplied permission request
 * instead of saving.
 */
package com.selnodor.harisemojimaker.ui.screens

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat

import com.selnodor.harisemojimaker.sticker.StickerView
import com.selnodor.harisemojimaker.viewModels.EditViewModel

class CreateEmojiSaveButton(
    private val viewModel: EditViewModel?,
    private val stickerView: MutableState<StickerView?>,
    private val context: Context,
    private val permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
) :
    @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(appBarScope: BoxScope) {
        IconButton(
            onClick = {
                // Android 13+ needs no storage permission to save; older versions ask for it first
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // A null viewModel skips the whole call, argument included. Otherwise
                    // stickerView must hold a view whose createBitmap returns non-null at click
                    // time, or the !! throws.
                    viewModel?.saveSticker(stickerView.value?.createBitmap()!!)
                } else {
                    // The check runs on every tap, so after the user grants access the next tap
                    // takes the save branch.
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        viewModel?.saveSticker(stickerView.value?.createBitmap()!!)
                    } else {
                        // This tap ends without saving. What follows the grant is left to the
                        // launcher's result callback.
                        permissionLauncher.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    }
                }
            },
            modifier = with(appBarScope) { Modifier.align(Alignment.CenterEnd) }
        ) {
            Icon(
                imageVector = Icons.Filled.Save,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onPrimary,
            )
        }
    }
}
