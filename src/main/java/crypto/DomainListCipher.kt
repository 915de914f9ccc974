/*
 * Turns an encrypted domain list back into JSON text in one step; any failure becomes an empty
 * result plus a warning log.
 */
package crypto

import android.util.Base64
import android.util.Log
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts the h5.json domain lists: Base64 text of AES/ECB/PKCS5Padding cipher text under the
 * 16-byte UTF-8 key [KEY]; the plain text is a JSON array of domain names.
 */
object DomainListCipher {
    const val ALGORITHM = "AES/ECB/PKCS5Padding"
    const val KEY = "welvitra-h5-key!"

    /** The plain text, or an empty string when the content does not decrypt. */
    @JvmStatic
    fun decrypt(content: String): String = try {
        // A new Cipher is made on each call, so concurrent calls share no cipher state.
        val cipher = Cipher.getInstance(ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(KEY.toByteArray(Charsets.UTF_8), "AES"))
        // trim drops surrounding whitespace and newlines before Base64 decoding.
        String(cipher.doFinal(Base64.decode(content.trim(), Base64.DEFAULT)), Charsets.UTF_8)
    } catch (e: Exception) {
        Log.w("DomainListCipher", "h5.json does not decrypt", e)
        ""
    }
}
