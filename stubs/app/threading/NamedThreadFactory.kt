// Stand-in for the ThinkingData SDK's named thread factory (obfuscated app.threading).
package app.threading

import java.util.concurrent.ThreadFactory

open class NamedThreadFactory(@JvmField val name: String = "ThinkingData") : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, name).apply { isDaemon = true }
}
