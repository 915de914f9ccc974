// Stand-in for AndroidX WebKit's boundary invocation handler (obfuscated jb.a_2), called members only.
package jb

class a_2(@JvmField val a: Any?)
