/*
 * Carries an access token and an integer loginStatus; uid defaults to null.
 */
package com.welvitra.come.model

data class GuestLoginResponse(
    val accessToken: String,
    val loginStatus: Int,
    val uid: String? = null
)
