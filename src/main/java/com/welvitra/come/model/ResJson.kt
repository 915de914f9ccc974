/*
 * Like ApiResponse but untyped: data is Any? and may be null.
 */
package com.welvitra.come.model

data class ResJson(
    val code: Int,
    val msg: String,
    val data: Any?
)
