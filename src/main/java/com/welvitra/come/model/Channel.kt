/*
 * Wraps one nullable string, fb_key, which callers must check for null.
 */
package com.welvitra.come.model

data class Channel(val fb_key: String?)
