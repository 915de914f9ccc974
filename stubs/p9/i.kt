// Bridges the obfuscated suspend-lambda base p9.i to the Kotlin stdlib's SuspendLambda: h is create, k is
// invokeSuspend (k gets the raw result, as decompiled bodies expect).
package p9

import kotlin.coroutines.Continuation

abstract class i(arity: Int, completion: Continuation<Any?>?) : app.suspend.SuspendLambda(arity, completion) {
    abstract fun h(value: Any?, completion: Continuation<Any?>): Continuation<Any?>

    abstract fun k(result: Any?): Any?

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        h(value, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invokeSuspend(result: Result<Any?>): Any? = k(result.fold({ it }, { ResultBox.failure(it) }))
}
