// Joins the obfuscated name app.types.TypeRef to Kotlin's KClass.
package app.types

typealias TypeRef = kotlin.reflect.KClass<*>
