// Stand-in for a library internal type (obfuscated f4.d) that code only casts to.
package f4

class d
