// Stand-in for a Lottie/animation event sink internal, called members only.
package events

interface EventSink {
    fun onEvent(code: Int)
    fun onFinished()
}
