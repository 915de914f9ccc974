// Stand-in for Lottie Compose's composition loading (obfuscated l7.b_2), called members only.
package l7

import android.graphics.Rect
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieImageAsset
import org.json.JSONObject

object b_2 {
    /**
     * The task that loads [spec]: the composition is built from the fields of its raw resource's JSON (bounds from
     * w/h, duration from (op - ip) / fr, image assets from assets; layers are not read). The task fails when the
     * resource is missing or does not hold a composition.
     */
    @JvmStatic
    fun A(context: android.content.Context, spec: Any?, cacheKey: String?): b5.q_2 = b5.q_2 {
        // cacheKey is ignored, so each call reads the resource again, where Lottie's factory
        // caches compositions under that key.
        val json = context.resources.openRawResource((spec as app.core.SplashCompositionSpec).resId).bufferedReader().use { it.readText() }
        val root = JSONObject(json)
        val assets = root.optJSONArray("assets")
        val images = (0 until (assets?.length() ?: 0)).map { assets!!.getJSONObject(it) }.filter { !it.has("layers") }
            .associate { it.getString("id") to LottieImageAsset(it.getInt("w"), it.getInt("h"), it.getString("p")) }
        val durationMs = (root.getDouble("op") - root.getDouble("ip")) / root.getDouble("fr") * 1000
        LottieComposition(Rect(0, 0, root.getInt("w"), root.getInt("h")), durationMs.toFloat(), images)
    }
}
