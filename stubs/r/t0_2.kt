// Stand-in for a Compose state holder (obfuscated r.t0_2) that code only passes on.
package r

class t0_2
