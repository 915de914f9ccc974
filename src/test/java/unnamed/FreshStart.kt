/*
 * Helpers shared by the Robolectric tests. freshStart puts the JVM-wide StandInServer and
 * AppConfig back to a known state. until idles the main looper while polling a condition, and
 * awaitStartWork uses it to wait for the coroutines that MainActivity's StartupViewModel started.
 */
package unnamed

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.ads.StartupViewModel
import com.welvitra.come.MainActivity
import kotlinx.coroutines.job
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** Sets up the JVM-wide server and AppConfig: only [up] answers, nothing else kept; primary.example current, [known] known. */
fun freshStart(up: List<String> = listOf("primary.example", "config.example", "config-cdn.example"), known: List<String> = emptyList()) {
    StandInServer.start()
    // The answering hosts are replaced, not added to; reset passes an empty list, so that none
    // answer.
    StandInServer.up.clear(); StandInServer.up += up
    StandInServer.pagesDown.clear(); StandInServer.domainList.clear(); StandInServer.remoteConfig.clear()
    StandInServer.loginStatus.clear(); StandInServer.rejectLogin = false; StandInServer.corruptLists = false
    StandInServer.requests.clear()
    // Writes private static fields of AppConfig by reflection, with the null receiver standing for
    // static access.
    fun set(name: String, value: Any) = AppConfig::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
    set("domains", known)
    set("currentDomain", "primary.example")
    set("refreshPending", false)
    // Counts are cleared so that every test starts with no failures recorded.
    AppConfig.failureCounts.clear()
}

/** Idles the main looper while background work runs, until [done] holds (at most 15 s). */
fun until(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done() && System.currentTimeMillis() < end) {
        // idle runs what has been posted to the main looper, such as coroutine resumptions on the
        // main thread, and the sleep gives background threads time to progress.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    // The condition is checked once more after the loop, so a condition met right at the deadline
    // still passes.
    assertTrue("timed out", done())
}

/** Idles the main looper until the start work this activity began has ended, so none of it runs into another test. */
fun MainActivity.awaitStartWork() {
    val work = ViewModelProvider(this)[StartupViewModel::class.java].viewModelScope.coroutineContext.job
    // A finished child job drops out of children, so an empty sequence means that all start work
    // has ended.
    until { work.children.none() }
}
