// Stand-in for a Compose animation-core internal (one float spec for every vector component).
package spec

class UniformSpecs(@JvmField val value: Float)
