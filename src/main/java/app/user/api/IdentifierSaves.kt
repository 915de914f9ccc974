/*
 * Persist af_id and fcm_token to AppStorage.store, writing null as an empty string.
 */
package app.user.api

import storage.AppStorage

suspend fun saveAfId(value: String?) {
    AppStorage.store.putValue("af_id", value ?: "")
}

suspend fun saveFcmToken(value: String?) {
    AppStorage.store.putValue("fcm_token", value ?: "")
}
