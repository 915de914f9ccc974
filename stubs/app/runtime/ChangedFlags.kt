// Stand-in for the Compose runtime's updateChangedFlags under the name app.runtime.ChangedFlags.
package app.runtime

object ChangedFlags {
    @JvmStatic
    fun update(flags: Int) = i0.b_2.t(flags)
}
