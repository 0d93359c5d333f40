/*
 * States of a sticker import: idle, loading, success with an identifier, or error.
 */
package com.selnodor.harisemojimaker.viewModels

sealed class ImportState {
    object Idle : ImportState()
    object Loading : ImportState()
    data class Success(val identifier: String) : ImportState()
    object Error : ImportState()
}
