// Reaches the Kotlin stdlib's createFailure (internal to Kotlin code) for p9.i: the raw value a failed Result holds,
// as coroutine bodies under obfuscated names receive it.
package p9;

final class ResultBox {
    private ResultBox() {
    }

    static Object failure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
