/*
 * A cancellation exception that records the job it was raised for, treating a null job as
 * NonCancellable when comparing, hashing and printing, and skipping stack capture.
 */
package app.coroutines2

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable

/**
 * Cancellation exception that carries the job it was raised for.
 * A missing job is reported as [NonCancellable].
 */
@Suppress("DEPRECATION")
class JobCancelledException(
    message: String,
    cause: Throwable?,
    @Transient
    @JvmField
    val job: Job?
) : CancellationException(message) {
    init {
        if (cause != null) initCause(cause)
    }

    /**
     * Throwable's constructor calls this, so the empty trace means raising the exception never
     * walks the stack.
     */
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }

    override fun equals(other: Any?): Boolean {
        return other === this ||
                other is JobCancelledException && other.message == message &&
                (other.job ?: NonCancellable) == (job ?: NonCancellable) &&
                other.cause == cause
    }

    /**
     * Agrees with equals: a null job hashes as NonCancellable and a null cause adds 0.
     */
    override fun hashCode(): Int =
        (message!!.hashCode() * 31 + (job ?: NonCancellable).hashCode()) * 31 + cause.hashCode()

    override fun toString(): String = "${super.toString()}; job=${job ?: NonCancellable}"
}
