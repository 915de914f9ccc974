// d9.o_2 is a suspend lambda (kind 0: play the splash sound once it is loaded; 3-argument form: set a preference).
package d9

import android.media.SoundPool
import app.util.CoroutineUtils
import kotlin.coroutines.Continuation

/**
 * Each instance carries kind and up to three captured values. invoke copies the instance with h,
 * stores the first argument on the copy as receiver, and runs k on the copy, so the original is
 * never changed.
 */
class o_2 : p9.i, Function2<Any?, Any?, Any?> {
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?
    var receiver: Any? = null

    /**
     * The two-value form is always kind 1 and leaves third null.
     */
    constructor(key: Any?, value: Any?, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 1
        first = key
        second = value
        third = null
    }

    constructor(a: Any?, b: Any?, c: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        first = a
        second = b
        third = c
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (h(p1, p2 as Continuation<Any?>) as o_2).k(Unit)
    }

    override fun h(value: Any?, completion: Continuation<Any?>): Continuation<Any?> =
        o_2(first, second, third, completion, kind).also { it.receiver = value }

    override fun k(result: Any?): Any? {
        CoroutineUtils.throwOnFailure(result)
        when (kind) {
            0 -> {
                val soundPool = first as SoundPool
                // Comparing with == true skips playback when the value is null or false.
                if ((second as i0.z0_2).getValue() == true) {
                    // Plays the sound id from third at full volume on both sides, with priority 0,
                    // no loop and normal rate.
                    soundPool.play((third as i0.e1_2).getIntValue(), 1f, 1f, 0, 0, 1f)
                }
            }
            else -> (receiver as q3.b_2).d(first as q3.d, second)
        }
        return Unit
    }
}
