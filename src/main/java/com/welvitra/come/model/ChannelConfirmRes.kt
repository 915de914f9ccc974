/*
 * Holds three non-null strings: activity, message and attributionParent.
 */
package com.welvitra.come.model

data class ChannelConfirmRes(
    val activity: String,
    val message: String,
    val attributionParent: String
)
