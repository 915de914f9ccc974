// Stand-in for a Compose UI queued item type (bridge.BridgeContext), type only.
package bridge

class BridgeContext
