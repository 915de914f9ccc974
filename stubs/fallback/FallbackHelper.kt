// Stand-in for an androidx.core compat helper used before API 28, called members only.
package fallback

class FallbackHelper(@JvmField val type: Int)
