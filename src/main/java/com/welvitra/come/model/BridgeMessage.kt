package com.welvitra.come.model

/**
 * payload and meta default to null, so only id, type and action are required.
 */
data class BridgeMessage(
    val id: String,
    val type: String,
    val action: String,
    val payload: Any? = null,
    val meta: BridgeMeta? = null
)
