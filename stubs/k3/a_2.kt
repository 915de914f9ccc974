// Stand-in for AndroidX customview's PoolingContainerListenerHolder (obfuscated k3.a_2), called members only.
package k3

class a_2
