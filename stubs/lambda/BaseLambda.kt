// Joins the decompiled lambda base class (lambda.BaseLambda) to Kotlin's own.
package lambda

typealias BaseLambda = kotlin.jvm.internal.Lambda<Any?>
