// Stand-in for the Compose runtime's MutableState under the name app.runtime.ContinuationHolder.
package app.runtime

open class ContinuationHolder(value: Any?) : i0.z0_2(value)
