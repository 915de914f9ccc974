// Stand-in for the item type of the list that DispatchTask kind 11 takes its oldest item from (bridge.BridgeContext).
// Nothing builds that task, so no caller tells which library the type comes from; type only.
package bridge

class BridgeContext
