// Helper for the p9.i bridge: the raw failure value of a Kotlin Result, as decompiled coroutine bodies receive it.
package p9;

final class ResultBox {
    private ResultBox() {
    }

    static Object failure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
