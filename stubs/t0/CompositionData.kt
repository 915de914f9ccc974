// Stand-in for Compose runtime tooling internals (obfuscated t0.*: composition data over the
// composer's slot table, source location), called members only.
package t0

class c_2(val d: i0.r_2)

class h_2(val a: Int, val b: Int?)
