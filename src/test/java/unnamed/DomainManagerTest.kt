/*
 * Robolectric tests of AppConfig's domain handling against the in-process StandInServer, whose up
 * set decides which hosts answer. They cover the start path through MainActivity,
 * findWorkingDomain's failure counting, ordering and fallbacks, and the DomainsExhausted signal.
 * They also cover fetchConfig's ten-domain limit and its saved copy in AppStorage prefs, reloading
 * that list at the next start, and how ChainInterceptor routes and retries API calls. Server and
 * AppConfig state are JVM-wide, so each test first calls reset, which runs freshStart.
 */
package unnamed

import app.user.api.UserApi
import cn.thinkingdata.analytics.TDAnalytics
import com.welvitra.come.MainActivity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer
import storage.AppStorage
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class DomainManagerTest {
    /**
     * Unlike freshStart's default, no host answers after this, and each test then adds the hosts
     * it wants to StandInServer.up.
     */
    private fun reset(vararg known: String) = freshStart(emptyList(), known.toList())

    @Suppress("UNCHECKED_CAST")
    private fun known() = AppConfig::class.java.getDeclaredField("domains").apply { isAccessible = true }.get(null) as List<String>

    /**
     * The backup list saved in prefs, or null when none has been saved; tests compare it as a set
     * because a string set keeps no order.
     */
    private fun stored() = AppStorage.store.preferences.getStringSet("key_cached_backup_domains", null)

    /**
     * A domain with no entry in failureCounts reads as 0.
     */
    private fun count(domain: String) = AppConfig.failureCounts[domain]?.get() ?: 0

    @Before
    fun start() {
        StandInServer.start()
        // Setting up AppStorage before every test makes the prefs that stored() reads available.
        AppStorage.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun primaryDownStartMovesToAListedHealthyDomainAndTheApiFollows() {
        reset()
        // primary.example stays down, so the start cannot keep it and has to look for another
        // domain.
        StandInServer.up += listOf("config-cdn.example", "a.example", "b.example")
        StandInServer.domainList += listOf("a.example", "b.example")
        // setup takes the activity through create, start and resume, and awaitStartWork idles
        // until the start coroutines have ended.
        Robolectric.buildActivity(MainActivity::class.java).setup().get().awaitStartWork()
        val host = AppConfig.domain
        // Both listed domains answer and neither has failed, so either may win; the message shows
        // the host that did.
        assertTrue(host, host == "a.example" || host == "b.example")
        // The last bind request reached the new host, so API calls follow AppConfig.domain once it
        // changes.
        assertEquals(host, StandInServer.received("/afid/bind").last().host)
        // the list came from the CDN copy once the current domain's copy failed
        assertTrue(StandInServer.requests.any { it.host == "config-cdn.example" && it.path.endsWith("/h5.json") })
        // The start domain that did not answer is counted once.
        assertEquals(1, count("primary.example"))
    }

    @Test
    fun workingDomainSearchCountsFailuresKeepsLiveCurrentAndPrefersFewestFailures() = runBlocking {
        reset("a.example", "b.example", "c.example")
        // Events from earlier tests are dropped, so only this test's domain_expired events are
        // checked.
        TDAnalytics.tracked.clear()
        // Starting counts: a at 4, c at 2, and b, with no entry, at 0.
        AppConfig.failureCounts["a.example"] = AtomicInteger(4)
        AppConfig.failureCounts["c.example"] = AtomicInteger(2)
        StandInServer.up += listOf("primary.example", "a.example", "b.example", "c.example")
        // the current domain answers: it stays, the reported domain's count still rises
        assertEquals("primary.example", AppConfig.findWorkingDomain("a.example"))
        // Even though primary answered, a.example still goes from 4 to 5.
        assertEquals(5, count("a.example"))
        StandInServer.up -= "primary.example"
        // With primary down, the candidates stand at b 0, c 2 and a 5, so b, with the fewest
        // failures, is chosen.
        assertEquals("b.example", AppConfig.findWorkingDomain("primary.example"))
        // The domain that answered also becomes the current domain.
        assertEquals("b.example", AppConfig.domain)
        // the page of the start domain may still use the bridge
        assertTrue("https://primary.example" in AppConfig.siteOrigins())
        assertEquals(1, count("primary.example"))
        val expired = TDAnalytics.tracked.filter { it.first == "domain_expired" }.map { it.second!!.getString("domain_name") }
        // Only a.example is reported, the one whose count reached 5; primary.example at 1 and
        // c.example, which started at 2, are not.
        assertEquals(listOf("a.example"), expired)
    }

    @Test
    fun fallbacksAnswerWhenKnownDomainsFailAndNothingAnsweringEmitsDomainsExhausted() = runBlocking {
        reset("a.example")
        // Only the second fallback host answers, while a.example and primary.example stay down.
        StandInServer.up += "fallback2.example"
        assertEquals("fallback2.example", AppConfig.findWorkingDomain("primary.example"))

        reset("a.example")
        // UNDISPATCHED runs the coroutine up to its first suspension at once, so it is already
        // collecting when findWorkingDomain emits.
        val exhausted = async(start = CoroutineStart.UNDISPATCHED) { AppConfig.domainsExhausted.first() }
        // An empty string means that no domain answered.
        assertEquals("", AppConfig.findWorkingDomain("primary.example"))
        assertEquals(DomainsExhausted, withTimeout(2_000) { exhausted.await() })
        // A failed search leaves the current domain as it was.
        assertEquals("primary.example", AppConfig.domain)
        // Each fallback host was probed at its root path.
        for (fallback in listOf("fallback1.example", "fallback2.example", "fallback3.example")) {
            assertTrue(fallback, StandInServer.requests.any { it.host == fallback && it.path == "/" })
        }
    }

    @Test
    fun fetchConfigKeepsTenAndAListThatDoesNotDecryptChangesNothing() = runBlocking {
        reset()
        StandInServer.up += "primary.example"
        StandInServer.domainList += (1..12).map { "n$it.example" }
        // fetchConfig returns the full list it downloaded, 12 domains here.
        assertEquals(12, AppConfig.fetchConfig()?.size)
        val kept = known()
        // Only 10 of the 12 are kept, and the same 10 are saved to prefs.
        assertEquals(10, kept.size)
        assertEquals(kept.toSet(), stored())

        // With lists corrupted, x.example is served but cannot be read, so fetchConfig gives null
        // and neither the known list nor the saved set changes.
        StandInServer.corruptLists = true
        StandInServer.domainList.clear()
        StandInServer.domainList += "x.example"
        assertNull(AppConfig.fetchConfig())
        assertEquals(kept, known())
        assertEquals(kept.toSet(), stored())
    }

    @Test
    fun storedListIsReadBackAtNextStartAndHealthChecksGoFiveAtATime() = runBlocking {
        reset()
        val six = listOf("a.example", "b.example", "c.example", "d.example", "e.example", "f.example")
        StandInServer.up += "primary.example"
        StandInServer.domainList += six
        AppConfig.fetchConfig()
        // All six are saved, within the limit of ten.
        assertEquals(six.toSet(), stored())

        // a new start: nothing in memory, no list to download, only f answers and it has failed before
        reset()
        StandInServer.up += "f.example"
        AppConfig.failureCounts["f.example"] = AtomicInteger(1)
        // load starts from the saved six, because reset cleared memory but not prefs.
        AppConfig.load()
        assertEquals("f.example", AppConfig.domain)
        // f.example answered, and its count of 1 is back to 0.
        assertEquals(0, count("f.example"))
        assertEquals(1, count("primary.example"))
        // f sorts last, in the second batch of five, so every domain of the first batch was checked
        for (d in six - "f.example") assertEquals(d, 1, count(d))
        // load also restores the known list from prefs, though not necessarily in the same order.
        assertEquals(six.toSet(), known().toSet())
    }

    @Test
    fun apiRequestsGoToTheCurrentHostAndMoveOnlyOnConnectionFailures() = runBlocking {
        reset("b.example")
        StandInServer.up += "b.example"
        // The first request goes to primary.example, which is down, so the call moves to b.example
        // and is sent again there.
        UserApi.bindFcmToken("t1")
        val binds = StandInServer.received("/fcmToken/bind")
        assertEquals("primary.example", binds.first().host)
        assertEquals("b.example", binds.last().host)
        // The request sent again still carries the token.
        assertTrue(binds.last().body.contains("\"t1\""))
        assertEquals("b.example", AppConfig.domain)

        StandInServer.requests.clear()
        // answers of 502 and above are retried once on the same host, lower ones are returned as they are
        val codes = ArrayDeque<Int>()
        val seen = ArrayList<String>()
        // ChainInterceptor(0) runs first; the second interceptor stands in for the network,
        // answering with the next queued code and recording the host each attempt reached.
        val client = OkHttpClient.Builder().addInterceptor(ChainInterceptor(0)).addInterceptor { chain ->
            seen += chain.request().url.host
            // removeFirst throws when more attempts are made than answers were queued, so an extra
            // retry fails the test.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(codes.removeFirst())
                .message("m").body("".toResponseBody()).build()
        }.build()
        fun call(vararg answers: Int): Int {
            codes.clear(); codes += answers.toList(); seen.clear()
            // The URL names other.example, but seen records b.example, so the interceptor sends
            // the request to the current domain.
            return client.newCall(Request.Builder().url("https://other.example/api").build()).execute().use { it.code }
        }
        // For 502 then 200, there is one retry on b.example, and its 200 is returned.
        assertEquals(200, call(502, 200))
        assertEquals(listOf("b.example", "b.example"), seen)
        // 500 is below 502, so it is returned after a single attempt.
        assertEquals(500, call(500))
        assertEquals(1, seen.size)
        val error = runCatching { call(503, 504) }.exceptionOrNull()
        // For 503 then 504, the retry fails too, so the call throws an IOException with the
        // message Bad Gateway after exactly two attempts.
        assertTrue(error is IOException && error.message == "Bad Gateway")
        assertEquals(2, seen.size)
        assertFalse(StandInServer.requests.any { it.path == "/" }) // no domain search
        // Server errors do not change the current domain.
        assertEquals("b.example", AppConfig.domain)
    }
}
