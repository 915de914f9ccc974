// Stand-in for Compose UI text's TextAlign (obfuscated n2.k_2; 3 = Center), called members only.
package n2

data class k_2(val value: Int)
