/*
 * Returns the same fixed list of three domains, in order, on every call.
 */
package fallback

/** Domains tried when none of the known domains answers. */
object FallbackDomains {
    private val domains = listOf("fallback1.example", "fallback2.example", "fallback3.example")

    fun all(): List<String> = domains
}
