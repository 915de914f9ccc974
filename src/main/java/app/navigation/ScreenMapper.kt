package app.navigation

import android.net.Uri
import android.util.Log
import app.support.HomeScreen
import app.support.NetworkErrorScreen
import unnamed.AppConfig
import v4.Screen
import java.net.URLEncoder

object ScreenMapper
{
    fun baseUrl(): String
    {
        return "https://" + AppConfig.domain
    }

    /** The home page when a home route carries no url: the current domain's root. */
    fun defaultUrl(): String = baseUrl()

    // The base URL is encoded so its "://" and "/" stay inside the single url query value.
    @JvmField
    val homeRoute = "/home?url=" + URLEncoder.encode(baseUrl(), "UTF-8")

    fun getScreen(route: String): Screen
    {
        val uri: Uri = Uri.parse(route)
        Log.d("ScreenMapper", "getScreen: ${route} e ${uri.getQueryParameter("url")} path: ${uri.path}")
        // Unknown paths fall through to DefaultScreen(0) instead of failing.
        when (uri.path)
        {
            "/splash" -> { return DefaultScreen(1) }
            "/home" -> {
                // A home route without a url parameter opens baseUrl().
                val url = uri.getQueryParameter("url") ?: baseUrl()
                Log.d("ScreenMapper", "url ${url}")
                return HomeScreen(url)

            }
            "/networkError" -> {return NetworkErrorScreen()}
            else -> {return DefaultScreen(0)}
        }
    }
}
