// Stand-in for a no-when-branch error (obfuscated k9.e_2), as the decompiled Java code names it.
package k9

class e_2(kind: Int) : RuntimeException()
