// Stand-in for Google Play services' Tasks (com.google.android.gms:play-services-tasks), not available
// here: a task already completed with its result; a listener added to it runs at once.
package com.google.android.gms.tasks

object Tasks {
    @JvmStatic
    fun <TResult> forResult(result: TResult): Task<TResult> = object : Task<TResult>() {
        override val isSuccessful: Boolean = true
        override val result: TResult = result

        override fun addOnCompleteListener(listener: OnCompleteListener<TResult>): Task<TResult> {
            listener.onComplete(this)
            return this
        }
    }
}
