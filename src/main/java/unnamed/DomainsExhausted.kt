package unnamed

/** Emitted on AppConfig.throttle when no known or fallback domain answers. */
object DomainsExhausted {
    override fun toString(): String = "DomainsExhausted"
}
