/*
 * Declares a class whose constructor takes a nullable DefaultConstructorMarker and keeps nothing.
 */
package app.ranges

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultsMarker(marker :DefaultConstructorMarker?)
