// Stand-in for the Kotlin stdlib's ClosedFloatingPointRange<Float> (obfuscated ca.a_2): the 0f..1f range of a progress
// bar's semantics, of which only the end is kept; called members only.
package ca

class a_2(val a: Float)
