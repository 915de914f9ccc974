package app.support

import android.content.Context
import app.bridge.LinkOpener

/**
 * The splash and error screens open links through LinkOpener under this name.
 */
typealias SplashManager = LinkOpener

fun LinkOpener.openWebLink(context: Context, url: String) = openUrl(context, url)
