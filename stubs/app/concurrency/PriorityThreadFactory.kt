// Stand-in for the ThinkingData SDK's thread factory (obfuscated app.concurrency), called members
// only.
package app.concurrency

import java.util.concurrent.ThreadFactory

class PriorityThreadFactory(@JvmField val kind: Int) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, "ThinkingData-$kind").apply { isDaemon = true }
}
