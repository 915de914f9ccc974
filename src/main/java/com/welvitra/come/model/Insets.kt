package com.welvitra.come.model

/**
 * The system bars' insets around the WebView, in CSS pixels (dp), as the page reads them.
 */
data class Insets(
    val top: Int,
    val bottom: Int,
    val left: Int,
    val right: Int
)
