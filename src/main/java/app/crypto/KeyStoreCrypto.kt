/*
 * Keeps AES keys in the Android keystore by alias and decrypts payloads with them. getSecretKey
 * makes a key the first time an alias is used and returns the stored one afterwards, and decrypt
 * goes through it.
 */
package app.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/** AES keys by alias for the encrypted store, each made once in the Android keystore and kept there. */
class KeyStoreCrypto(flags: Int) {
    /**
     * Synchronized, so lookup and generation act as one step: two threads asking for a new alias
     * get the same key instead of each generating one.
     */
    @Synchronized
    fun getSecretKey(alias: String): SecretKey {
        // The AndroidKeyStore must be loaded, here with a null parameter, before any entry is
        // read.
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        (keyStore.getKey(alias, null) as SecretKey?)?.let { return it }
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        // A key made here is limited to CBC mode with PKCS7 padding, so the Cipher must ask for
        // exactly that transformation, as decrypt does.
        generator.init(
            KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build()
        )
        return generator.generateKey()
    }

    /** The payload is the 16-byte IV followed by the AES/CBC ciphertext. */
    fun decrypt(alias: String, payload: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        // AES blocks are 16 bytes. For a 48-byte payload, bytes 0 to 15 are the IV and bytes 16 to
        // 47 are two blocks of ciphertext; a payload shorter than 16 bytes throws.
        val ivSize = cipher.blockSize
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(alias), IvParameterSpec(payload, 0, ivSize))
        // A wrong key or altered data shows up here as a padding exception.
        return cipher.doFinal(payload, ivSize, payload.size - ivSize)
    }
}
