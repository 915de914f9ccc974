/*
 * A stateless marker object; toString gives its name instead of the default class@hash form.
 */
package unnamed

/** Emitted on AppConfig.domainsExhausted when no known or fallback domain answers. */
object DomainsExhausted {
    override fun toString(): String = "DomainsExhausted"
}
