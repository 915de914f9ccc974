// Stand-in for the type ActionCoroutine's label 1 captures (obfuscated f4.d). Nothing starts label 1, so no caller
// tells which library the type comes from; type only.
package f4

class d
