// Stand-in for Google Play services' Task (com.google.android.gms:play-services-tasks), not available
// here; the Firebase Remote Config stand-in returns it. Its tasks are complete when made.
package com.google.android.gms.tasks

abstract class Task<TResult> {
    abstract val isSuccessful: Boolean
    abstract val result: TResult

    abstract fun addOnCompleteListener(listener: OnCompleteListener<TResult>): Task<TResult>
}
