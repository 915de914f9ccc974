// Obfuscated lambdas under d9: p_2 is app.support.ActionCoroutine.
package d9

typealias p_2 = app.support.ActionCoroutine
