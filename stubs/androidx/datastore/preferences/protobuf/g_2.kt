// Stand-in for protobuf-lite's ByteString as shaded in AndroidX DataStore (obfuscated g_2), called members only.
package androidx.datastore.preferences.protobuf

class g_2(private val bytes: ByteArray) {
    fun size(): Int = bytes.size

    /** byteAt */
    fun b(index: Int): Byte = bytes[index]
}
