// Stand-in for a Compose animation step state (app.ui.style.StepState), called members only.
package app.ui.style

class StepState(val targetIndex: Int) {
    val effectRef = Counter()

    class Counter {
        private var value = 0

        fun intValue(): Int = value

        fun setIntValue(value: Int) {
            this.value = value
        }
    }
}
