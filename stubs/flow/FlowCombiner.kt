// Stand-in for a Compose UI holder of the current motion event (flow.FlowCombiner), called members
// only.
package flow

class FlowCombiner(var value: Any? = null)
