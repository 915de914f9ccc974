// Stand-in for Google Play services' Task API (Task, OnCompleteListener), called members only.
package com.google.android.gms.tasks

abstract class Task<T> {
    abstract val isComplete: Boolean
    abstract val isCanceled: Boolean
    abstract val exception: Exception?
    abstract val result: T
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}
