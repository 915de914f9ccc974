// Stand-in for a flow-operator lambda (obfuscated a2.g_2), called members only.
package a2

class g_2(vararg val args: Any?)
