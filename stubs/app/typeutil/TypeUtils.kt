// Joins app.typeutil.TypeUtils.javaClassOf to the Kotlin stdlib's KClass.java.
package app.typeutil

import kotlin.reflect.KClass

object TypeUtils {
    fun javaClassOf(type: KClass<*>): Class<*> = type.java
}
