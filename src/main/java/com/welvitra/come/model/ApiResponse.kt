/*
 * Generic response envelope: an integer code, a message and a typed payload.
 */
package com.welvitra.come.model

data class ApiResponse<T>(
    val code: Int,
    val msg: String,
    val data: T
)
