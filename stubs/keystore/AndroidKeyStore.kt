// Stand-in for the device's Android keystore (the "AndroidKeyStore" security provider), which Robolectric lacks: a
// KeyStore giving secret keys by alias and an AES KeyGenerator that makes a key under a KeyGenParameterSpec's alias.
// Keys are kept as plain Base64 in a properties file; the host registers the provider and names the file.
package keystore

import android.security.keystore.KeyGenParameterSpec
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Base64
import java.util.Date
import java.util.Enumeration
import java.util.Properties
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

class AndroidKeyStore(private val file: () -> File) : Provider("AndroidKeyStore", "1.0", "device keystore stand-in") {
    init {
        putService(Maker("KeyStore", "AndroidKeyStore") { Store() })
        putService(Maker("KeyGenerator", "AES") { Generator() })
    }

    private inner class Maker(type: String, algorithm: String, val make: () -> Any) :
        Service(this, type, algorithm, AndroidKeyStore::class.java.name, null, null) {
        override fun newInstance(constructorParameter: Any?): Any = make()
    }

    private fun stored() = Properties().apply { file().takeIf { it.exists() }?.inputStream()?.use { load(it) } }

    /** Keys are read from the file at each call, as the device's keystore answers each call. */
    private inner class Store : KeyStoreSpi() {
        /**
         * Accepts any stream and password, where AndroidKeyStore rejects a non-null one with
         * IllegalArgumentException.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        /**
         * The key comes back as a SecretKeySpec whose getEncoded gives the raw bytes, where a
         * device key gives null there.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? =
            stored().getProperty(alias)?.let { SecretKeySpec(Base64.getDecoder().decode(it), "AES") }
        override fun engineContainsAlias(alias: String): Boolean = unsupported()
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = unsupported()
        override fun engineGetCertificate(alias: String): Certificate? = unsupported()
        override fun engineGetCreationDate(alias: String): Date? = unsupported()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) = unsupported()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = unsupported()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = unsupported()
        override fun engineDeleteEntry(alias: String) = unsupported()
        override fun engineAliases(): Enumeration<String> = unsupported()
        override fun engineSize(): Int = unsupported()
        override fun engineIsKeyEntry(alias: String): Boolean = unsupported()
        override fun engineIsCertificateEntry(alias: String): Boolean = unsupported()
        override fun engineGetCertificateAlias(cert: Certificate): String? = unsupported()
        override fun engineStore(stream: OutputStream, password: CharArray?) = unsupported()
    }

    /** As on a device, a key is made only under a KeyGenParameterSpec, and kept under its alias. */
    private inner class Generator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        private var random = SecureRandom()

        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as? KeyGenParameterSpec ?: throw InvalidAlgorithmParameterException("a KeyGenParameterSpec is needed")
            if (random != null) this.random = random
        }
        override fun engineInit(random: SecureRandom?) = throw IllegalStateException("a KeyGenParameterSpec is needed")
        override fun engineInit(keysize: Int, random: SecureRandom?) = engineInit(random)

        override fun engineGenerateKey(): SecretKey {
            val spec = spec ?: throw IllegalStateException("not initialized")
            // Only the spec's alias and key size are used: purposes, block modes, padding and
            // authentication settings, which the device enforces, are ignored. A spec with no key
            // size gives 16 bytes, matching the device's 128-bit default.
            val key = ByteArray(if (spec.keySize > 0) spec.keySize / 8 else 16).also { random.nextBytes(it) }
            val keys = stored()
            keys.setProperty(spec.keystoreAlias, Base64.getEncoder().encodeToString(key))
            file().apply { parentFile.mkdirs() }.outputStream().use { keys.store(it, null) }
            return SecretKeySpec(key, "AES")
        }
    }

    private fun unsupported(): Nothing = throw UnsupportedOperationException("not kept by this stand-in")
}
