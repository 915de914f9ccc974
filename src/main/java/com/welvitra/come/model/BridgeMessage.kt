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
{
    /** The payload under the name the bridge uses. */
    constructor(id: String, type: String, action: String, meta: BridgeMeta?, params: Any?) :
        this(id, type, action, params, meta)

    val params: Any? get() = payload
}
