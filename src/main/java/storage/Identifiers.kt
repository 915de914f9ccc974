/*
 * A process-wide concurrent map, so threads read and write it without locking.
 */
package storage

import java.util.concurrent.ConcurrentHashMap

/** Identifiers found during this run, by name (Gaid: the advertising id). */
object Identifiers {
    val values = ConcurrentHashMap<String, Any>()
}
