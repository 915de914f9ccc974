package com.welvitra.come.model

/**
 * Defaults are evaluated per instance: timestamp is construction time, source "native".
 */
data class BridgeMeta(
    val timestamp: Long? = System.currentTimeMillis(),
    val source: String? = "native",
    val replyTo: String? = null
)
{
    /** A reply's meta: messageId is the id of the message answered (replyTo). */
    constructor(messageId: String?) : this(replyTo = messageId)
}
