// Stand-in for Compose UI internals (collector adapter, color holder), called members only.
package ui

class CollectorAdapter(@JvmField val kind: Int, @JvmField val target: Any?)

open class ColorHolder(@JvmField val color: Long = 0L)
