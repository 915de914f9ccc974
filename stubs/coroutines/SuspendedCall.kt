// Joins the obfuscated name coroutines.SuspendedCall to kotlinx.coroutines' CancellableContinuation.
package coroutines

typealias SuspendedCall = kotlinx.coroutines.CancellableContinuation<Any?>
