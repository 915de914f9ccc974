/*
 * Keeps strings in a private SharedPreferences file, encrypted with an AES key held under a fixed
 * keystore alias. putValue encrypts and Base64-encodes each value before passing it to the base
 * store. readString decodes it and passes the whole payload, IV included, to decrypt under the
 * same alias.
 */
package app.datastore

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import app.crypto.KeyStoreCrypto
import javax.crypto.Cipher

class EncryptedDataStore(context: Context) : BaseDataStore() {
    private val prefs =
        context.getSharedPreferences("ReactiveEncryptedDataStorePrefs", Context.MODE_PRIVATE)
    private val keyStore = KeyStoreCrypto(5)
    private val keyAlias = "reactive_encrypted_datastore_alias"

    override fun getPreferences(): SharedPreferences = prefs

    override fun readString(key: String): String? {
        val encryptedBase64 = prefs.getString(key, null) ?: return null
        return try {
            val encryptedPayload = Base64.decode(encryptedBase64, Base64.DEFAULT)
            val decryptedBytes = keyStore.decrypt(keyAlias, encryptedPayload)
            String(decryptedBytes, Charsets.UTF_8)
        } catch (e: Exception) {
            // Malformed Base64 or any failure during decryption yields null instead of an
            // exception.
            null
        }
    }

    override suspend fun putValue(key: String, value: String) {
        val plainBytes = value.toByteArray(Charsets.UTF_8)
        val secretKey = keyStore.getSecretKey(keyAlias)
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        // Calling init without an IV makes the cipher generate a random one on each call. For AES
        // that IV is 16 bytes, so encrypting "hi" gives 16 ciphertext bytes and a 32-byte payload.
        val iv = cipher.iv
        val encrypted = cipher.doFinal(plainBytes)
        // Stored payload is the IV followed by the ciphertext.
        val payload = ByteArray(iv.size + encrypted.size)
        System.arraycopy(iv, 0, payload, 0, iv.size)
        System.arraycopy(encrypted, 0, payload, iv.size, encrypted.size)
        val encoded = Base64.encodeToString(payload, Base64.DEFAULT)
        // The base slot for this key therefore receives the Base64 payload, not the plaintext.
        super.putValue(key, encoded)
    }
}
