package com.selnodor.harisemojimaker.viewModels

// Result of saving an emoji image: the saved file's path, or the reason it failed
sealed class SavingState {
    object Idle : SavingState()
    /**
     * As a data class, two successes with the same path compare equal.
     */
    data class Success(val path: String) : SavingState()
    class Error(val error: String) : SavingState() // not data: a repeated identical error must still reach the screen
}
