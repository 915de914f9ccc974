// Stand-in for Compose UI platform layer types (platform.LayerOwner, platform.LayerHost), types
// only.
package platform

class LayerOwner

class LayerHost
