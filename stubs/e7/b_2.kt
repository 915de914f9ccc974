// Stand-in for kotlinx.coroutines' ClosedSendChannelException (obfuscated e7.b_2).
package e7

class b_2(message: String?) : IllegalStateException(message)
