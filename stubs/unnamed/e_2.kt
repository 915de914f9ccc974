// Stand-in for a decompiled flow/actor suspend lambda (obfuscated unnamed.e_2), called members only.
package unnamed

class e_2(vararg val args: Any?)
