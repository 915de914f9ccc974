// Stand-in for Compose's SaveableStateRegistry (saveable.StateRegistry), called members only.
package saveable

/**
 * restored is taken but not kept.
 */
class StateRegistry(restored: MutableMap<String, List<Any?>>)
