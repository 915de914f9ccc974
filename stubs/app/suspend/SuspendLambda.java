// Bridges the obfuscated name app.suspend.SuspendLambda to the Kotlin stdlib's SuspendLambda, which Kotlin code
// cannot extend directly (it is internal there).
package app.suspend;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
