package app.core

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ResumeCallback(
    private val continuation: ga.i<Any>,
    private val kind: Int
) : b5.n_2 {

    // Kind 0 resumes with the delivered value, any other kind fails with the delivered throwable
    override fun onResult(value: Any) {
        when (kind) {
            0 -> {
                // Every resume is gated by y(), so when it returns true the result is dropped.
                if (!continuation.y()) {
                    continuation.resume(value)
                }
            }
            else -> {
                // A non-Throwable value with a nonzero kind makes this cast throw
                // ClassCastException.
                val throwable = value as Throwable
                if (!continuation.y()) {
                    continuation.resumeWithException(throwable)
                }
            }
        }
    }
}
