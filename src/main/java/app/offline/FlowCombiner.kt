/*
 * Serves OFFLINE_HOST's pages from the app's assets: with path prefix "/", a request for
 * /index.html reads assets/index.html. routeRegistry is typed Any, so callers must cast it.
 */
package app.offline

import android.content.Context
import androidx.webkit.WebViewAssetLoader

/**
 * The web screen's local routes: the offline host's pages come from the app's assets.
 */
class FlowCombiner(context: Context, kind: Int) {
    val routeRegistry: Any = WebViewAssetLoader(
        OFFLINE_HOST,
        "/" to WebViewAssetLoader.AssetsPathHandler(context)
    )

    companion object {
        const val OFFLINE_HOST = "offline.app.example"
    }
}
