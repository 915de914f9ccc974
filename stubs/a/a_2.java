// Joins the obfuscated a.a_2.z to the Kotlin stdlib's throwOnFailure (result checks in resumed coroutines).
package a;

public final class a_2 {
    private a_2() {
    }

    public static void z(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
