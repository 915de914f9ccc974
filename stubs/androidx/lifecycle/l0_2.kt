// Stand-in for an obfuscated androidx.lifecycle/core internal (obfuscated l0_2, API 28+), called
// members only.
package androidx.lifecycle

class l0_2(@JvmField val type: Int)
