// Stand-in for Kotlin compiler-generated lambda classes under the obfuscated names their callers use (d9.*): p_2 is
// app.support.ActionCoroutine.
package d9

typealias p_2 = app.support.ActionCoroutine
