/*
 * Produces a default value chosen by selector, acting as a no-argument provider. Each selector
 * from 0 to 28 maps to a fixed kind of result: an HTTP client, null, a constant, a newly built
 * theme or state object, or an exception. Any other selector builds an HTTP client with three
 * interceptors.
 */
package unnamed

import effects.DefaultEffect
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import layout.Dimension
import app.user.api.AuthHeaderInterceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import runtime.Errors
import saveable.StateRegistry
import snapshot.StateObserver
import styles.DefaultStyle
import text.DefaultText
import theme.ColorDefaults
import theme.DefaultTheme
import theme.TextStyles
import theme.ThemeLambda
import theme.ThemeShapes
import theme.ThemeStyles

class FactoryFunction(
    val selector: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (selector) {
            0 -> {
                // Builds an HTTP/1.1-only client with 15-second connect, read and write timeouts.
                val builder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                builder.connectTimeout(15, unit)
                builder.readTimeout(15, unit)
                builder.writeTimeout(15, unit)
                builder.protocols(listOf(Protocol.HTTP_1_1))
                builder.build()
            }
            1 -> {
                null
            }
            2 -> {
                null
            }
            3 -> {
                // Selectors 3, 4 and 22 throw instead of returning, so reading a value that was
                // never provided fails immediately.
                throw IllegalStateException("LocalSecureStore not provided")
            }
            4 -> {
                throw IllegalStateException("LocalStore not provided")
            }
            5 -> {
                null
            }
            6 -> {
                null
            }
            7 -> {
                DefaultStyle.instance
            }
            8 -> {
                // nextInt(2147418112) yields 0 to 2147418111, so the result lies between 65536 and
                // 2147483647, which is Int.MAX_VALUE, and cannot overflow.
                Random.nextInt(2147418112) + 65536
            }
            9 -> {
                ColorDefaults.defaultColors()
            }
            10 -> {
                true
            }
            11 -> {
                true
            }
            12 -> {
                Dimension(48)
            }
            13 -> {
                false
            }
            14 -> {
                DefaultTheme.instance
            }
            15 -> {
                ThemeStyles()
            }
            16 -> {
                ThemeShapes()
            }
            17 -> {
                Dimension(0)
            }
            18 -> {
                DefaultText.instance
            }
            19 -> {
                TextStyles()
            }
            20 -> {
                Unit
            }
            21 -> {
                Errors.fail("Unexpected call to default provider")
            }
            22 -> {
                throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            }
            23 -> {
                // The observer is started before it is returned, so callers receive one that is
                // already running.
                val observer = StateObserver(ThemeLambda(13))
                observer.start()
                observer
            }
            24 -> {
                StateRegistry(LinkedHashMap())
            }
            25 -> {
                null
            }
            26 -> {
                DefaultEffect.instance
            }
            27 -> {
                null
            }
            28 -> {
                null
            }
            else -> {
                // This branch is reached for any selector outside 0 to 28, negative ones included.
                // The BODY level logs headers and bodies.
                val httpLoggingInterceptor = HttpLoggingInterceptor()
                httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                val builder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                builder.connectTimeout(10, unit)
                builder.readTimeout(10, unit)
                builder.writeTimeout(10, unit)
                // Application interceptors run in the order they were added, so the logging
                // interceptor sees each request before the other two and each response after them.
                builder.addInterceptor(httpLoggingInterceptor)
                val interceptor = AuthHeaderInterceptor()
                builder.addInterceptor(interceptor)
                val chainInterceptor = ChainInterceptor(0)
                builder.addInterceptor(chainInterceptor)
                builder.build()
            }
        }
    }
}
