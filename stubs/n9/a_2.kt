// Joins the obfuscated name n9.a_2 to the Kotlin stdlib's Continuation.
package n9

typealias a_2 = kotlin.coroutines.Continuation<Any?>
