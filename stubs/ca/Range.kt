// Stand-in for a Kotlin-ranges internal under an invented name (ca.a_2, a float range end),
// called members only.
package ca

class a_2(val a: Float)
