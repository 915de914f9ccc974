/*
 * Carries device, country, signature and timestamp fields; distinctId defaults to null.
 */
package com.welvitra.come.model

data class GuestLoginRequest(
    val deviceId: String,
    val deviceInfo: String,
    val countryCode: String,
    val signature: String,
    val timeStamp: Long,
    val distinctId: String? = null
)
