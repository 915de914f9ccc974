// Bridges the obfuscated name app.suspend.ContinuationImpl to the Kotlin stdlib's ContinuationImpl (internal to
// Kotlin code).
package app.suspend;

import kotlin.coroutines.Continuation;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(Continuation<Object> completion) {
        super(completion);
    }
}
