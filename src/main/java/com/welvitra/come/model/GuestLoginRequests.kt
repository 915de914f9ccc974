package com.welvitra.come.model

/**
 * GuestLoginRequest under the names its builder uses: brand is the device info, time the timestamp
 * in seconds, thinkingId the analytics distinct id.
 */
fun GuestLoginRequest(
    deviceId: String,
    brand: String,
    countryCode: String,
    signature: String,
    time: Long,
    thinkingId: String,
) = GuestLoginRequest(
    deviceId = deviceId,
    deviceInfo = brand,
    countryCode = countryCode,
    signature = signature,
    timeStamp = time,
    distinctId = thinkingId,
)
