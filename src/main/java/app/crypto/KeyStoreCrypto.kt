package app.crypto

import android.content.Context
import android.util.Base64
import storage.AppStorage
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES keys by alias for the encrypted store. The Android keystore is not available here, so each
 * key is generated once and kept in the app's private prefs.
 */
class KeyStoreCrypto(flags: Int) {
    private val keys
        get() = AppStorage.context.getSharedPreferences("KeyStoreCryptoKeys", Context.MODE_PRIVATE)

    @Synchronized
    fun getSecretKey(alias: String): SecretKey {
        val stored = keys.getString(alias, null)
        if (stored != null) return SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES")
        val generator = KeyGenerator.getInstance("AES")
        generator.init(256)
        val key = generator.generateKey()
        keys.edit().putString(alias, Base64.encodeToString(key.encoded, Base64.NO_WRAP)).commit()
        return key
    }

    /** The payload is the 16-byte IV followed by the AES/CBC ciphertext. */
    fun decrypt(alias: String, payload: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        val ivSize = cipher.blockSize
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(alias), IvParameterSpec(payload, 0, ivSize))
        return cipher.doFinal(payload, ivSize, payload.size - ivSize)
    }
}
