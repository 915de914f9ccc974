/*
 * Runs one of several splash-time side effects from a suspend entry point, picking the branch by
 * kind. The three constructor values are untyped, and each branch casts them to what it needs, so
 * the caller must pair each kind with matching objects or the casts throw. Kind 2 fills in missing
 * Lottie image bitmaps, first from inline base64 data URLs and then from files under an assets
 * folder.
 */
package app.support

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.SoundPool
import android.net.Uri
import android.util.DisplayMetrics
import android.util.Base64
import android.util.Log
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.ads.WebScreenModel
import app.navigation.ScreenMapper
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.utils.Logger
import com.airbnb.lottie.utils.Utils
import java.io.IOException
import java.io.InputStream
import java.net.URLDecoder

// kind 0 plays the splash sound, 1 loads the pending URL, 2 loads Lottie images, any other stores a preference value.
class SplashEffect(
    private val source: Any?,
    private val ctx: Any?,
    private val arg: Any?,
    private val kind: Int,
) {
    /**
     * The casts to generic State, MutableState and Preferences.Key types are unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun invokeSuspend(unit: Unit) {
        when (kind) {
            // The sound plays only while the MutableState flag is true.
            0 -> {
                if ((ctx as MutableState<Boolean>).value) {
                    Log.d("MySplashScreen", "Playing sound")
                    (source as SoundPool).play((arg as IntState).intValue, 1f, 1f, 0, 0, 1f)
                }
            }
            // For kind 1, source is the HomeScreen, ctx holds the pending URL and arg is the model
            // that owns the WebView.
            1 -> {
                val targetUrl = ctx as State<String>
                val screenUrl = (source as HomeScreen).url
                // The home URL comes from the route's "url" query parameter, and
                // ScreenMapper.defaultUrl() is used when that parameter is absent.
                val queryParameter = Uri.parse(ScreenMapper.homeRoute).getQueryParameter("url")
                val homeUrl = URLDecoder.decode(queryParameter ?: ScreenMapper.defaultUrl(), "UTF-8")
                // A load happens only when the screen is on the home URL and a target is pending;
                // an empty target is skipped.
                if (screenUrl == homeUrl && targetUrl.value.isNotEmpty()) {
                    (arg as WebScreenModel).webView.loadUrl(targetUrl.value)
                }
            }
            2 -> {
                for (asset in (source as LottieComposition).images.values) {
                    val fileName = asset.fileName
                    // Only assets with no bitmap yet whose name is a data URL with "base64," after
                    // its first character are decoded inline.
                    if (asset.bitmap == null && fileName.startsWith("data:") && fileName.indexOf("base64,") > 0) {
                        try {
                            // The payload is everything after the first comma, so for
                            // "data:image/png;base64,XYZ" only "XYZ" is decoded.
                            val data = Base64.decode(fileName.substring(fileName.indexOf(',') + 1), Base64.DEFAULT)
                            val options = BitmapFactory.Options()
                            options.inScaled = true
                            // The decoded bitmap is tagged with the default 160 dpi density.
                            options.inDensity = DisplayMetrics.DENSITY_DEFAULT
                            asset.bitmap = BitmapFactory.decodeByteArray(data, 0, data.size, options)
                        } catch (e: IllegalArgumentException) {
                            // On bad base64 the bitmap stays null, so the asset falls through to
                            // the folder lookup below.
                            Logger.warning("data URL did not have correct base64 format.", e)
                        }
                    }
                    val context = ctx as Context
                    val imagesFolder = arg as String?
                    if (asset.bitmap == null && imagesFolder != null) {
                        // If the file cannot be opened, continue skips to the next asset and
                        // leaves this bitmap null.
                        val stream: InputStream = try {
                            context.assets.open(imagesFolder + fileName)
                        } catch (e: IOException) {
                            Logger.warning("Unable to open asset.", e)
                            continue
                        }
                        var bitmap: Bitmap? = null
                        try {
                            val options = BitmapFactory.Options()
                            options.inScaled = true
                            options.inDensity = DisplayMetrics.DENSITY_DEFAULT
                            // use closes the stream even if decoding throws.
                            bitmap = stream.use { BitmapFactory.decodeStream(it, null, options) }
                        } catch (e: IllegalArgumentException) {
                            Logger.warning("Unable to decode image.", e)
                        }
                        // decodeStream returns null for unreadable data, so only a real bitmap is
                        // resized to the asset's declared width and height.
                        if (bitmap != null) {
                            asset.bitmap = Utils.resizeBitmapIfNeeded(bitmap, asset.width, asset.height)
                        }
                    }
                }
            }
            else -> {
                (source as MutablePreferences)[ctx as Preferences.Key<Long>] = arg as Long
            }
        }
    }
}
