// Stand-in for flow-operator flows (obfuscated j6.j_2), called members only.
package j6

class j_2(vararg val args: Any?)
