// Stand-in for androidx.collection's ArrayMap (obfuscated collections.CompactMap), called members
// only.
package collections

class CompactMap<K, V>(capacity: Int) : HashMap<K, V>(capacity)
