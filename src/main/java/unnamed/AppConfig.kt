package unnamed

import android.content.Context
import android.util.Log
import app.ads.DataStoreManager
import cn.thinkingdata.analytics.TDAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import crypto.DomainListCipher
import fallback.FallbackDomains
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import storage.AppStorage
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object AppConfig {
    private val mutex = Mutex()
    //Coroutine/Flow
    private val scope = CoroutineScope(Dispatchers.IO + Job())
    //Network
    private val client = OkHttpClient.Builder()
        .connectTimeout(3, TimeUnit.SECONDS)
        .readTimeout(3, TimeUnit.SECONDS)
        .build()
    @JvmField
    val httpClient: OkHttpClient = client
    private val gson = Gson()
    //Counter Failure
    @JvmField
    val failureCounts = ConcurrentHashMap<String, AtomicInteger>()
    //Domain Repository (In-Memory)
    private var domains = listOf<String>()
    @Volatile
    private var currentDomain = "primary.example"
    // The domain the app starts on: its page stays one of the site's origins after a switch.
    private val startDomain = currentDomain
    private var refreshPending = false
    //Flow Control
    private val exhaustedEvents = MutableSharedFlow<DomainsExhausted>(extraBufferCapacity = 1)
    val domainsExhausted: SharedFlow<DomainsExhausted> = exhaustedEvents.asSharedFlow()
    //Context
    private lateinit var appContext: Context
    private const val TAG = "DomainManager"

    /**
     * Returns the trimmed body only for a 2xx response. Any exception or non-success status yields
     * null, which callers treat as unreachable.
     */
    private fun fetchContent(url: String): String? {
        if (url.isBlank()) return null
        return try {
            val response = httpClient.newCall(
                Request.Builder()
                    .url(url)
                    .header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/121.0.0.0 Safari/537.36")
                    .header("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,*/*;q=0.8")
                    .header("Accept-Language", "en-US,en;q=0.5")
                    .build()
            ).execute()

            // use closes the response on every path, including non-2xx responses.
            response.use {
                if (it.isSuccessful) it.body.string().trim() else null
            }
        } catch (e: Exception) {
            Log.w(TAG, "Failed to fetch URL content", e)
            null
        }
    }
    private fun saveDomains(data: List<String>) {
        try {
            val store = AppStorage.store
            val editor = store.preferences.edit()
            // Stored as a set, so order is lost.
            editor.putStringSet("key_cached_backup_domains", data.toSet())
            editor.apply()
        } catch (e: Exception) {
            Log.e(TAG, "Failed to persist domains", e)
        }
    }

    // Only domains that failed at least three times are reported
    private fun reportBadDomain(count: Int, domain: String) {
        if (count < 3) return
        val json = JSONObject().apply {
            put("domain_name", domain)
        }
        TDAnalytics.track("domain_expired", json)
        Log.i(TAG, "Reported bad domain: $domain json: $json ")
    }

    // Probes all candidates in parallel and returns the first reachable one in list order
    private suspend fun firstReachable(candidates: List<String>): String? = coroutineScope {
        // awaitAll waits for every probe, so this takes as long as the slowest one. firstOrNull
        // keeps list order, not the fastest responder.
        candidates
            .map { domain -> async(Dispatchers.IO) { domain.takeIf { fetchContent("https://$it") != null } } }
            .awaitAll()
            .firstOrNull { it != null }
    }

    /**
     * The mutex makes concurrent callers take turns, so only one probe round runs at a time. The
     * result is an empty string when nothing answered.
     */
    suspend fun findWorkingDomain(failedDomain: String?): String {
        return mutex.withLock {
            // A blank or null domain is not counted. The count rises before the liveness check,
            // even if the current domain then turns out to be reachable.
            failedDomain?.takeIf { it.isNotBlank() }?.let {
                    failureCounts
                        .getOrPut(it) { AtomicInteger(0) }
                        .incrementAndGet()
                }
            val domain = currentDomain
            val isCurrentAlive = withContext(Dispatchers.IO) {
                fetchContent("https://$domain") != null
            }
            if (isCurrentAlive) {
                return@withLock currentDomain
            }
            if (refreshPending) {
                syncDomains()
                refreshPending = false
            }
            // Shuffling before the stable sort puts domains with fewer failures first and tries
            // domains with equal counts in random order.
            val sortedDomains = domains
                .shuffled()
                .sortedBy {
                    failureCounts[it]?.get() ?: 0
                }
            Log.i(TAG, "Candidates: $sortedDomains")
            var winner = firstReachable(sortedDomains)
            Log.i(TAG, "Winner: $winner")
            for ((domain, count) in failureCounts) {
                reportBadDomain(count.get(), domain)
            }
            if (winner == null) {
                // Emergency Fallback
                val fallbacks = FallbackDomains.all()
                winner = firstReachable(fallbacks)
                // Fallbacks join the candidate list whether or not one answered, so later rounds
                // probe them too.
                domains = domains + fallbacks
            }
            if (winner != null) {
                Log.i(TAG, "New valid domain found: $winner")
                currentDomain = winner
                scope.launch { mutex.withLock { syncDomains() } }
                return@withLock winner
            }
            Log.e(TAG, "Critical: All domains failed!")
            exhaustedEvents.emit(DomainsExhausted)
            return@withLock ""
        }
    }
    //Repository / Sync Domains
    suspend fun syncDomains() {
        try {
            val content = withContext(Dispatchers.IO) {
                fetchContent("https://config.example/prod/h5.json")
            }
            if (content.isNullOrBlank()) return
            val decrypted = DomainListCipher.decrypt(content)
            if (decrypted.isBlank()) {
                Log.w(TAG, "Decrypted content is empty")
                return
            }
            val remoteDomains = try {
                @Suppress("UNCHECKED_CAST")
                Gson().fromJson(decrypted, TypeToken.get(List::class.java)) as List<String>
            } catch (e: Exception) {
                Log.w(TAG, "Failed to parse JSON", e)
                null
            }
            Log.i(TAG, "Sync config: $remoteDomains")
            if (remoteDomains.isNullOrEmpty()) {
                return
            }
            // Only entries not already known count. If the remote list adds nothing new, the lists
            // stay unchanged.
            val newDomains = remoteDomains.filter {
                it !in domains
            }
            if (newDomains.isEmpty()) {
                return
            }
            refreshPending = false
            val merged = (newDomains + domains.sortedBy {
                failureCounts[it]?.get() ?: 0
            })
                .shuffled()
            // Keeps ten random entries of new plus known. For example, 4 new and 8 known give 12,
            // and any two are dropped.
            domains = merged
                .take(10)
            saveDomains(domains)
            val active = domains.toSet()
            // Drops failure counts for domains no longer listed.
            failureCounts.keys.retainAll(active)
            Log.i(TAG, "Cache updated & rotated: $domains")
        } catch (e: Exception) {
            Log.w(TAG, "Sync config failed via https://config.example/prod/h5.json", e)
        }
    }

    /** The current site domain (no scheme). */
    @JvmStatic
    val domain: String
        get() = currentDomain

    /**
     * The site's origins: https on the start, current, listed and fallback domains and on the remote config's online and
     * offline domains. Only pages of these origins may use the bridge.
     */
    fun siteOrigins(): Set<String> {
        val prefs = AppStorage.store.preferences
        val configured = listOf(DataStoreManager.KEY_ONLINE_DOMAIN, DataStoreManager.KEY_OFFLINE_DOMAIN)
            .mapNotNull { prefs.getString(it, null) }
        return (listOf(startDomain, currentDomain) + domains + FallbackDomains.all() + configured).map { "https://$it" }.toSet()
    }

    /** The body of a 2xx answer from url, trimmed, or null. */
    @JvmStatic
    fun download(url: String): String? = fetchContent(url)

    /** Called by the API interceptor after a connection failure on host. */
    fun findAvailableDomain(host: String, continuation: Continuation<Any?>): Any? {
        val lookup: suspend () -> Any? = { findWorkingDomain(host) }
        return lookup.startCoroutineUninterceptedOrReturn(continuation)
    }

    /**
     * Start of the app: reads back the domains stored at the last start, merges the downloaded
     * h5.json list into them, and moves to the first healthy domain when the current one fails its
     * health check.
     */
    suspend fun load() {
        val stored = try {
            AppStorage.store.preferences.getStringSet("key_cached_backup_domains", null)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to read stored domains", e)
            null
        }
        mutex.withLock {
            if (!stored.isNullOrEmpty()) {
                domains = (domains + stored.filter { it !in domains }).take(10)
            }
        }
        Log.i(TAG, "Stored domains: $stored")
        // When no list arrives now, the next domain search syncs first.
        if (fetchConfig() == null) {
            refreshPending = true
        }
        if (checkHealth(listOf(currentDomain)) == null) {
            val candidates = mutex.withLock { domains.filter { it != currentDomain }.sortedWith(OrderingComparator(0)) }
            val winner = checkHealth(candidates)
            if (winner != null) {
                mutex.withLock { currentDomain = winner }
                Log.i(TAG, "Healthy domain: $winner")
            } else {
                findWorkingDomain(null)
            }
        }
        Log.i(TAG, "Current domain: $currentDomain, failure counts: $failureCounts")
    }

    /**
     * Downloads h5.json (the current domain's copy, else the CDN copy), decrypts it and merges its
     * new domains in front of the known ones, keeping at most ten, which are stored. Returns the
     * downloaded list, or null when nothing usable arrived; the known list is then unchanged.
     */
    suspend fun fetchConfig(): List<String>? {
        @Suppress("UNCHECKED_CAST")
        val content = withContext(Dispatchers.IO, StartupTask(2, null, 0) as suspend CoroutineScope.() -> String?)
        if (content.isNullOrBlank()) {
            Log.w(TAG, "No h5.json downloaded")
            return null
        }
        val list = try {
            @Suppress("UNCHECKED_CAST")
            (gson.fromJson(DomainListCipher.decrypt(content), TypeToken.get(List::class.java)) as List<String>?)
                ?.filter { it.isNotBlank() }
        } catch (e: Exception) {
            Log.w(TAG, "Failed to read h5.json", e)
            null
        }
        if (list.isNullOrEmpty()) {
            return null
        }
        mutex.withLock {
            val added = list.filter { it !in domains }
            if (added.isNotEmpty()) {
                domains = (added + domains).distinct().take(10)
                saveDomains(domains)
            }
            Log.i(TAG, "Loaded domains: $domains")
        }
        return list
    }

    /**
     * Health-checks the domains five at a time (HEAD /health; each check resets or raises the
     * domain's failure count) and returns the first healthy one, or null.
     */
    suspend fun checkHealth(candidates: List<String>?): String? {
        if (candidates.isNullOrEmpty()) return null
        return coroutineScope { batchDomains(this, candidates) }
    }
}
