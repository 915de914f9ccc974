// Stand-in for Lottie Compose internals under obfuscated names in app.core (h_2 LottieAnimatable, j_2 draw block,
// o_2 composition result, t_2 default onRetry, u_2 loader block), called members only.
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import kotlinx.coroutines.suspendCancellableCoroutine

/** LottieAnimatable: the progress (0..1) is a state, so reading it in composition follows its changes. */
class h_2 : f5.h_2 {
    private val progress = i0.b_2.o(0f)

    override fun getValue(): Float = progress.getValue() as Float

    /**
     * Plays [composition] once at [speed]. With no composition (or an infinite speed) there is nothing to play
     * and the progress goes straight to its end.
     */
    suspend fun animate(composition: b5.a_2?, speed: Float) {
        // A negative speed jumps to 1 here, while Lottie plays such a speed backwards.
        if (composition == null || speed.isInfinite() || speed <= 0f) {
            // One dispatch first, as a frame would: effects launched in the same pass read the start value.
            yield()
            progress.setValue(1f)
            return
        }
        // Steps by a fixed 16 ms delay, while Lottie steps on the frame clock through
        // withFrameNanos.
        val frameMs = 16L
        val durationMs = composition.b() / speed
        var elapsed = 0f
        while (elapsed < durationMs) {
            progress.setValue((elapsed / durationMs).coerceIn(0f, 1f))
            delay(frameMs)
            elapsed += frameMs
        }
        progress.setValue(1f)
    }
}

/** Draw block of LottieAnimation: scales the composition's bounds to the canvas and draws the current frame. */
class j_2(
    private val bounds: android.graphics.Rect,
    private val matrix: android.graphics.Matrix,
    private val dynamicProperties: b5.k_2,
    private val composition: b5.a_2,
    private val context: android.content.Context,
    private val progress: () -> Float,
    private val drawState: i0.z0_2
) : Function1<Any?, Unit> {
    override fun invoke(drawScope: Any?) {
        // The stand-in composition has no layers, so a frame draws nothing.
        matrix.reset()
    }
}

/** LottieCompositionResult: a state holding the composition once loaded, or the failure. */
class o_2 {
    private val composition = i0.b_2.o(null)

    private val failure = i0.b_2.o(null)

    val isFailure: Boolean get() = failure.getValue() != null

    val isComplete: Boolean
        get() = getValue() != null || isFailure

    fun getValue(): Any? = composition.getValue()

    fun complete(value: b5.a_2) {
        if (!isComplete) {
            composition.setValue(value)
        }
    }

    fun completeExceptionally(e: Throwable) {
        if (!isComplete) {
            failure.setValue(e)
        }
    }
}

/** Default onRetry of rememberLottieComposition: never retries. */
class t_2(arity: Int, completion: Any?, private val kind: Int) : suspend (Int, Throwable) -> Boolean {
    override suspend fun invoke(failCount: Int, previousException: Throwable): Boolean = false
}

/** Loader block of rememberLottieComposition: loads the spec, retrying while onRetry asks to. */
class u_2(
    private val onRetry: suspend (Int, Throwable) -> Boolean,
    private val context: android.content.Context,
    private val spec: SplashCompositionSpec,
    private val resultState: i0.z0_2,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = resultState.getValue() as o_2
        var exception: Throwable? = null
        var failedCount = 0
        while (!result.isComplete && (failedCount == 0 || onRetry(failedCount, exception!!))) {
            try {
                val task = l7.b_2.A(context, spec, "__LottieInternalDefaultCacheKey__")
                val composition = suspendCancellableCoroutine<Any> { continuation ->
                    val callbackTarget = object : ga.i<Any>, kotlin.coroutines.Continuation<Any> by continuation {
                        override fun y(): Boolean = continuation.isCompleted

                        override fun p(value: Any?) = continuation.resumeWith(Result.success(value!!))
                    }
                    task.addListener(ResumeCallback(callbackTarget, 0))
                    task.addFailureListener(ResumeCallback(callbackTarget, 1))
                }
                result.complete(composition as b5.a_2)
            } catch (e: Throwable) {
                exception = e
                failedCount++
            }
        }
        if (!result.isComplete && exception != null) {
            result.completeExceptionally(exception)
        }
    }
}

/** Places a measured child: kind 0 at the origin. */
class PlaceableBlock(private val placeable: r1.Placeable, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(scope: Any?) {
        placeable.placeAt(0, 0)
    }
}
