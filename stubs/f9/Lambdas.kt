// Stand-in for DataStore/Compose flow lambdas (obfuscated f9.f, f9.g_2, f9.h_2), called members only.
package f9

class f(vararg val args: Any?)

class g_2(vararg val args: Any?)

class h_2(vararg val args: Any?)
