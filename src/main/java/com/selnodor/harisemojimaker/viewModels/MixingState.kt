package com.selnodor.harisemojimaker.viewModels

// State of mixing two emojis: the mix's image URL, or a failure
sealed class MixingState {
    object Idle : MixingState()
    object Loading : MixingState()
    data class Success(val url: String) : MixingState()
    /**
     * Error carries no detail, unlike SavingState.Error.
     */
    object Error : MixingState()
}
