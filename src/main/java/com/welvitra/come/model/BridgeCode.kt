/*
 * Names bridge result kinds, each carrying its own integer code.
 */
package com.welvitra.come.model

enum class BridgeCode(val code: Int) {
    SUCCESS(0),
    UNKNOWN_ERROR(1),
    INVALID_ACTION(2),
    INVALID_PARAMS(3),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    TIMEOUT(408),
    NOT_IMPLEMENTED(501),
    INTERNAL_ERROR(500)
}
