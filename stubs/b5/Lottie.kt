// Stand-in for Lottie core under decompiled names (b5.a_2 LottieComposition, b5.k_2 dynamic properties, b5.n_2
// listener, b5.q_2 task), called members only.
package b5

typealias a_2 = com.airbnb.lottie.LottieComposition

/** LottieDynamicProperties: none are set in this app. */
class k_2

/** LottieListener */
interface n_2 {
    fun onResult(value: Any)
}

/**
 * LottieTask: runs its loader once when created and keeps the composition or the failure; listeners added later
 * are told at once.
 */
class q_2(loader: () -> a_2) {
    private var value: a_2? = null
    private var error: Throwable? = null

    /**
     * Loads on the calling thread, whereas Lottie's task by default loads on a background
     * executor.
     */
    init {
        try {
            value = loader()
        } catch (e: Throwable) {
            error = e
        }
    }

    fun addListener(listener: n_2): q_2 {
        value?.let { listener.onResult(it) }
        return this
    }

    fun addFailureListener(listener: n_2): q_2 {
        error?.let { listener.onResult(it) }
        return this
    }
}
