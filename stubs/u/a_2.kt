// Stand-in for Compose Foundation's PressGestureScope (obfuscated u.a_2), named only as a lambda receiver.
package u

interface a_2
