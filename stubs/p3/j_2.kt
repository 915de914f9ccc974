// Stand-in for DataStore migrations' MIGRATE_ALL_KEYS marker (obfuscated p3.j_2.a).
package p3

object j_2 {
    @JvmField
    val a: Set<String> = LinkedHashSet()
}
