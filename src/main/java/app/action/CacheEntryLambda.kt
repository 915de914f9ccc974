/*
 * Runs one of two actions chosen by kind, and each reads its untyped constructor arguments as the
 * types that branch needs. Kind 0 is an update callback over a q3.b_2 preferences object. It
 * records an entry id under a set key and moves the id between sets when it matches the last
 * recorded id. It also keeps a running count, and when the count would reach 30 it first evicts
 * the smallest stored string. Any other kind registers a SoundLoadListener on a SoundPool, starts
 * loading the splash sound and wraps the pool in an ActionResult.
 */
package app.action

import android.content.Context
import android.media.SoundPool
import app.effect.ActionResult
import app.support.SoundLoadListener
import app.util.CoroutineUtils
import com.edch.ykx.R
import com.google.android.gms.internal.measurement.d4_2

class CacheEntryLambda(val cache: Any, val id: Any, val token: Any, val setKey: Any, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        when (this.kind) {
            0 -> {
                val store: EntryCache = this.cache as EntryCache
                val entryId: String = this.id as String
                val keyName: String = this.token as String
                val key: q3.d = this.setKey as q3.d
                val prefs: q3.b_2 = input as q3.b_2
                // A match with the last recorded id means the entry is already counted, so only
                // its set membership can change and the count stays as it is.
                if ((CoroutineUtils.get(prefs, EntryCache.idKey, "") as String) == entryId) {
                    val existingKey: q3.d? = store.findKey(prefs, entryId)
                    // The entry is moved only when it sits in a set whose name differs from
                    // keyName; an entry found in no set, or already under keyName, is left alone.
                    if ((existingKey != null) && (existingKey.a != keyName)) {
                        synchronized(store, {
                            store.removeFrom(prefs, entryId)
                            val ids: MutableSet<Any?> = HashSet<Any?>(CoroutineUtils.get(prefs, key, HashSet<Any?>()) as Collection<*>)
                            ids.add(entryId)
                            prefs.e(key, ids)
                        })
                    }
                } else {
                    val countKey: q3.d = EntryCache.countKey
                    var count: Long = CoroutineUtils.get(prefs, countKey, 0L) as Long
                    // Example: a stored count of 29 gives 29 + 1 == 30, so one value is evicted
                    // and count drops to 28 before being written back as 29 below. Counts already
                    // above 29 never match, so they keep growing without eviction.
                    if ((count + 1L) == 30L) {
                        // Limit reached: drop the smallest stored value across all sets
                        synchronized(store, {
                            val currentCount: Long = CoroutineUtils.get(prefs, countKey, 0L) as Long
                            var oldestKeyName: String = ""
                            var oldestSet: Set<*> = HashSet<Any?>()
                            var oldest: String? = null
                            for (entry in prefs.a().entries) {
                                if (entry.value is Set<*>) {
                                    val values: Set<String> = entry.value as Set<String>
                                    for (candidate in values) {
                                        // Strings compare lexicographically, so the set holding
                                        // the smallest value is chosen; on ties the first value
                                        // seen is kept.
                                        if ((oldest == null) || (oldest.compareTo(candidate) > 0)) {
                                            oldestKeyName = (entry.key as q3.d).a
                                            oldest = candidate
                                            oldestSet = values
                                        }
                                    }
                                }
                            }
                            val remaining: MutableSet<Any?> = HashSet<Any?>(oldestSet)
                            remaining.remove(oldest)
                            val oldestKey: q3.d = d4_2.q(oldestKeyName)
                            prefs.e(oldestKey, remaining)
                            count = currentCount - 1L
                            prefs.d(EntryCache.countKey, count)
                        })
                    }
                    // Both paths of this branch reach this point, with count being either the
                    // stored value or the value lowered by eviction.
                    val ids: MutableSet<Any?> = HashSet<Any?>(CoroutineUtils.get(prefs, key, HashSet<Any?>()) as Collection<*>)
                    ids.add(entryId)
                    prefs.e(key, ids)
                    prefs.d(EntryCache.countKey, count + 1L)
                    prefs.d(EntryCache.idKey, entryId)
                }
            }
            else -> {
                val soundPool: SoundPool = this.cache as SoundPool
                val context: Context = this.id as Context
                val loadedState: i0.e1_2 = this.token as i0.e1_2
                val pending: i0.z0_2 = this.setKey as i0.z0_2
                soundPool.setOnLoadCompleteListener(SoundLoadListener(loadedState, pending))
                // The load runs asynchronously, and the listener set just above receives its
                // completion.
                soundPool.load(context, R.raw.splash, 1)
                return ActionResult(1, soundPool)
            }
        }
        return null
    }
}
