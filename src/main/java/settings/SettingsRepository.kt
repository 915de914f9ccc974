/*
 * Each repository makes its own DataStoreHolder, and its data store wraps a MutableStateFlow that
 * starts at q3.b_2(), so two repositories never share preferences.
 */
package settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Settings kept in a preferences data store held in memory; its data emits the stored
 * preferences.
 */
class SettingsRepository {
    val dataStoreHolder = DataStoreHolder()

    class DataStoreHolder {
        private val stored = MutableStateFlow<Preferences>(q3.b_2())

        val dataStore: DataStore<Preferences> = object : DataStore<Preferences> {
            override val data = DataStore.Data<Preferences>(stored)
        }
    }
}
