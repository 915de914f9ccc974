// Stand-in for AndroidX SavedStateRegistryOwner (obfuscated h4.e_2), called members only.
package h4

interface e_2
