// Stand-in for Firebase Common's heartbeat storage on DataStore Preferences (HeartBeatInfoStorage), under the name its
// callers use (app.action.EntryCache): a set of dates per user agent, capped in count; called members only.
package app.action

import com.google.android.gms.internal.measurement.d4_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EntryCache {
    // The key of the set that holds entryId, or null.
    fun findKey(prefs: q3.b_2, entryId: String): q3.d? {
        for (entry in prefs.a().entries) {
            val values = entry.value
            if (values is Set<*> && values.contains(entryId)) {
                return entry.key as q3.d
            }
        }
        return null
    }

    fun removeFrom(prefs: q3.b_2, entryId: String) {
        val key = findKey(prefs, entryId) ?: return
        val values = HashSet<Any?>(prefs.a()[key] as Set<*>)
        values.remove(entryId)
        prefs.e(key, values)
    }

    fun formatTime(millis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(millis))

    companion object {
        val idKey: q3.d = d4_2.q("last_entry_id")
        val countKey: q3.d = d4_2.q("entry_count")
    }
}
