package unnamed

/** The domain manager is AppConfig, which keeps the current domain. */
typealias DomainManager = AppConfig

/** Emitted on AppConfig.throttle when no known or fallback domain answers. */
object DomainsExhausted {
    override fun toString(): String = "DomainsExhausted"
}
