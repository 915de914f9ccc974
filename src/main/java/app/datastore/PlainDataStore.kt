/*
 * A base data store backed, with no transformation, by the private ReactiveDataStorePrefs
 * preferences file.
 */
package app.datastore

import android.content.Context
import android.content.SharedPreferences

class PlainDataStore(context: Context) : BaseDataStore() {
    private val prefs =
        context.getSharedPreferences(
            "ReactiveDataStorePrefs",
            Context.MODE_PRIVATE,
        )

    override fun getPreferences(): SharedPreferences = prefs
}
